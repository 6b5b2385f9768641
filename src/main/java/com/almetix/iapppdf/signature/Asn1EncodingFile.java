/*
 * Builds two DER-encoded ASN.1 SEQUENCE structures for a seal signature, each returned as a byte
 * array. The five-argument constructor supplies the fields that getToSignData packs: a seal object
 * read from the stream, the date, a signature code, a path string, certificate bytes and a fixed
 * object identifier. The two-argument constructor supplies the fields for getDatFileData, which
 * nests previously encoded to-be-signed bytes with a signature value. getDatFileData re-parses
 * toSignData as DER, so it accepts output of the getToSignData form.
 */
package com.almetix.iapppdf.signature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.kg.bouncycastle.asn1.ASN1EncodableVector;
import org.kg.bouncycastle.asn1.ASN1InputStream;
import org.kg.bouncycastle.asn1.ASN1Primitive;
import org.kg.bouncycastle.asn1.DERBitString;
import org.kg.bouncycastle.asn1.DERIA5String;
import org.kg.bouncycastle.asn1.DERInteger;
import org.kg.bouncycastle.asn1.DERObjectIdentifier;
import org.kg.bouncycastle.asn1.DEROctetString;
import org.kg.bouncycastle.asn1.DEROutputStream;
import org.kg.bouncycastle.asn1.DERSequence;

public class Asn1EncodingFile {
    private InputStream sealIs;
    private byte[] cer;
    private byte[] sigCode;
    private String propertyPath;
    private String date;
    private byte[] toSignData;

    private byte[] signature = null;

    public Asn1EncodingFile(InputStream sealIs, byte[] sigCode,
                            byte[] cer, String propertyPath, String date) {
        this.sealIs = sealIs;
        this.sigCode = sigCode;
        this.cer = cer;
        this.propertyPath = propertyPath;
        this.date = date;
    }

    public Asn1EncodingFile(byte[] toSignData, byte[] signature) {
        this.toSignData = toSignData;
        this.signature = signature;
    }

    /**
     * Produces SEQUENCE { toSignData as a parsed ASN.1 object, BIT STRING signature }, so the
     * inner structure is embedded as itself rather than wrapped in an OCTET STRING.
     */
    public byte[] getDatFileData() throws IOException {
        byte[] retByte;
        DEROutputStream deros = null;
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            deros = new DEROutputStream(baos);
            ASN1EncodableVector derChildDatEv = new ASN1EncodableVector();
            // fromByteArray throws IOException when toSignData is not a complete DER encoding, and
            // that exception propagates to the caller.
            derChildDatEv.add(ASN1Primitive.fromByteArray(toSignData));
            // The 0 is the count of unused bits in the last byte, so every bit of every signature
            // byte counts as data.
            derChildDatEv.add(new DERBitString(signature, 0));
            DERSequence derDatSeqBody = new DERSequence(derChildDatEv);
            deros.writeObject(derDatSeqBody);
            deros.flush();
        } finally {
            deros.close();
        }
        // ByteArrayOutputStream keeps its contents after close, so reading them after the finally
        // block is valid.
        retByte = baos.toByteArray();
        return retByte;
    }

    /**
     * Element order is fixed by the add calls: INTEGER 1, seal object, date, sigCode, path,
     * certificate, OID. Reordering them changes the encoding any signature is computed over.
     */
    public byte[] getToSignData() throws IOException {
        byte[] retByte;
        DEROutputStream deros = null;
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            deros = new DEROutputStream(baos);

            ASN1EncodableVector derChildZxzdEv = new ASN1EncodableVector();
            derChildZxzdEv.add(new DERInteger(1L));
            // Only the first ASN.1 object in sealIs is read; if the stream is empty, readObject
            // gives null and the sequence has six elements instead of seven.
            ASN1InputStream asnis3 = new ASN1InputStream(sealIs);
            ASN1Primitive derSigObjRes3 = asnis3.readObject();
            if (derSigObjRes3 != null) {
                derChildZxzdEv.add(derSigObjRes3);
            }
            // Closing the ASN.1 wrapper also closes sealIs, so the seal can be read only once per
            // instance.
            asnis3.close();
            // getBytes uses the default charset, so the date bytes depend on the platform
            // encoding.
            byte[] dateByte = date.getBytes();
            DERBitString sigTime = new DERBitString(dateByte, 0);
            derChildZxzdEv.add(sigTime);

            DERBitString sigValue = new DERBitString(sigCode, 0);
            derChildZxzdEv.add(sigValue);

            String path = propertyPath;
            DERIA5String caValue = new DERIA5String(path);
            derChildZxzdEv.add(caValue);

            // The certificate is stored as raw bytes in an OCTET STRING, not parsed as a
            // certificate structure.
            DEROctetString keyID = new DEROctetString(cer);
            derChildZxzdEv.add(keyID);

            DERObjectIdentifier oid = new DERObjectIdentifier("1.2.156.10197.1.501");
            derChildZxzdEv.add(oid);

            DERSequence derZxzdSeqBody = new DERSequence(derChildZxzdEv);
            deros.writeObject(derZxzdSeqBody);
            deros.flush();
        } finally {
            deros.close();
        }
        retByte = baos.toByteArray();
        return retByte;
    }
}
