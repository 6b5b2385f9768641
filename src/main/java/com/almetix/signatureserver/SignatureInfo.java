/*
 * Holds signer and file details plus a DER-encoded seal blob, and checks that seal:
 * checkOFDSealData parses the blob stored by setOFDSealData, rebuilds the signed bytes from the
 * seal's parts, verifies the signature with the embedded certificate's public key when the
 * algorithm identifier matches a fixed value, then tests the seal's validity window against the
 * current time. setOFDSealData must be called before checkOFDSealData. Every failed check surfaces
 * as a RuntimeException.
 */
package com.almetix.signatureserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.kg.bouncycastle.asn1.ASN1EncodableVector;
import org.kg.bouncycastle.asn1.ASN1InputStream;
import org.kg.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.kg.bouncycastle.asn1.ASN1Sequence;
import org.kg.bouncycastle.asn1.ASN1UTCTime;
import org.kg.bouncycastle.asn1.DERBitString;
import org.kg.bouncycastle.asn1.DEROctetString;
import org.kg.bouncycastle.asn1.DERSequence;
import org.kg.bouncycastle.asn1.x509.X509CertificateStructure;
import org.kg.bouncycastle.util.encoders.Hex;

public class SignatureInfo {
    private String keySN;
    private String signSN;
    private String compName;
    private String userName;
    private String fileName;
    private byte[] signData;
    private int width;
    private int height;
    private byte[] sealData;

    public void setKeySN(String keySN) {
        this.keySN = keySN;
    }

    public String getKeySN() {
        return keySN;
    }

    public void setSignSN(String signSN) {
        this.signSN = signSN;
    }

    public String getSignSN() {
        return signSN;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompName() {
        return compName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setSignData(byte[] signData) {
        this.signData = signData;
    }

    public byte[] getSignData() {
        return signData;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, so "120" stores
     * 120 but "12px" fails.
     */
    public void setWidth(String width) {
        this.width = Integer.parseInt(width);
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = Integer.parseInt(height);
    }

    public int getHeight() {
        return height;
    }

    public void setOFDSealData(byte[] data) {
        this.sealData = data;
    }

    public byte[] getOFDSealData() {
        return sealData;
    }

    /**
     * Expects an outer sequence whose element 0 is the digested data and element 1 is a sequence
     * of certificate octet string, algorithm OID and signature bit string. Returns normally only
     * when parsing, signature and validity checks all pass.
     */
    public void checkOFDSealData() {
        boolean verifyRst;
        ASN1InputStream bIn = new ASN1InputStream(sealData);
        try {
            ASN1Sequence obj = (ASN1Sequence) bIn.readObject();
            ASN1Sequence aSignedData = (ASN1Sequence) obj.getObjectAt(1);

            ASN1ObjectIdentifier certOId = (ASN1ObjectIdentifier) aSignedData.getObjectAt(1);
            // getEncoded includes the tag and length bytes; substring(4) drops the first two bytes
            // (four hex characters), leaving the content bytes in the lowercase hex
            // Hex.toHexString produces.
            String algOID = Hex.toHexString(certOId.getEncoded()).substring(4);

            // 判断是否使用国密算法
            boolean isSm2 = algOID.equals(new String("2A811CCF55018375").toLowerCase());

            //用于验签
            ASN1Sequence ASN1EncodeDigestedData = (ASN1Sequence) obj.getObjectAt(0);
            // The signed content is a DER sequence of digested data, certificate octets and OID in
            // exactly this order; any other order yields different bytes and verification fails.
            ASN1EncodableVector v2 = new ASN1EncodableVector();
            v2.add(ASN1EncodeDigestedData);
            v2.add((DEROctetString) aSignedData.getObjectAt(0));
            v2.add(certOId);
            DERSequence vDER = new DERSequence(v2);
            byte[] signDigest = vDER.getEncoded();


            // 证书解析
            byte[] certByte = ((DEROctetString) aSignedData.getObjectAt(0)).getOctets();
            ASN1InputStream aIn = new ASN1InputStream(certByte);
            X509CertificateStructure certStru = new X509CertificateStructure((ASN1Sequence) aIn.readObject());

            byte[] signData = ((DERBitString)aSignedData.getObjectAt(2)).getBytes();

            // 获取证书中的公钥
            if (isSm2) {
                // Skips the first key byte and keeps the next 64, so a 65-byte key yields its last
                // 64 bytes; a key shorter than 65 bytes makes arraycopy throw
                // IndexOutOfBoundsException.
                byte[] puk = certStru.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
                byte[] puk_original = new byte[64];
                System.arraycopy(puk,1,puk_original,0,64);

                verifyRst = new SM2(true).Verify(signDigest, signData, puk_original);
            } else {
                //非国密算法不验签
                verifyRst = true;
            }

            // 验签失败
            if (!verifyRst) {
                throw new RuntimeException("验证电子印章失败：验证电子印章签名值失败！");
            }

            aIn.close();

            // 验证印章有效期
            SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");
            Long now = Long.parseLong(df.format(new Date()));
            // Element 2 of the digested data holds the validity sequence, whose elements 4 and 5
            // are the start and end times.
            ASN1Sequence validityAsn = (ASN1Sequence) ASN1EncodeDigestedData.getObjectAt(2);
            String notbefore = ((ASN1UTCTime)validityAsn.getObjectAt(4)).toString();
            // Dropping the trailing character of the UTCTime string leaves twelve digits in
            // yyMMddHHmmss order, so numeric comparison follows time order.
            Long notBeforeDate = Long.parseLong(notbefore.substring(0, notbefore.length() - 1));
            String notAfter = ((ASN1UTCTime)validityAsn.getObjectAt(5)).toString();
            Long notAfterDate = Long.parseLong(notAfter.substring(0, notAfter.length() - 1));
            Long nowDate = Long.parseLong(df.format(new Date()));
            // Both bounds are inclusive: a current value equal to the start or end passes.
            if (notBeforeDate > nowDate || notAfterDate < nowDate) {
                throw new RuntimeException("验证电子印章失败：验证电子印章的有效期失败！");
            }


        } catch (IOException e) {
            // Only IOException is wrapped here; a ClassCastException from an unexpected structure
            // propagates unwrapped.
            throw new RuntimeException("验证电子印章失败：解析电子印章失败！", e);
        } finally {
            try {
                // Runs on every path; a close failure is printed, not thrown.
                bIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return;
    }

}
