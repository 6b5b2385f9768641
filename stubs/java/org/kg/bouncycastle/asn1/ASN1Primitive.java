// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): a view of a bcprov primitive.
package org.kg.bouncycastle.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;

/**
 * bcprov's ASN1Primitive and ASN1Sequence cannot be subclassed outside their package (their
 * abstract encoding methods are package-private), so these two types hold the bcprov object
 * instead. They implement bcprov's ASN1Encodable, so they can be put into any bcprov structure.
 * Objects read from encoded data are handed out as the org.kg types the callers cast to.
 */
public class ASN1Primitive implements ASN1Encodable {
    final org.bouncycastle.asn1.ASN1Primitive bc;

    ASN1Primitive(org.bouncycastle.asn1.ASN1Primitive bc) {
        this.bc = bc;
    }

    public static ASN1Primitive fromByteArray(byte[] data) throws IOException {
        return wrap(org.bouncycastle.asn1.ASN1Primitive.fromByteArray(data));
    }

    @Override
    public org.bouncycastle.asn1.ASN1Primitive toASN1Primitive() {
        return bc;
    }

    public byte[] getEncoded() throws IOException {
        return bc.getEncoded();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ASN1Encodable && bc.equals(((ASN1Encodable) o).toASN1Primitive());
    }

    @Override
    public int hashCode() {
        return bc.hashCode();
    }

    @Override
    public String toString() {
        return bc.toString();
    }

    /** A top-level object: sequences become ASN1Sequence, anything else a plain ASN1Primitive. */
    static ASN1Primitive wrap(org.bouncycastle.asn1.ASN1Primitive p) {
        if (p == null) {
            return null;
        }
        if (p instanceof org.bouncycastle.asn1.ASN1Sequence) {
            return new ASN1Sequence((org.bouncycastle.asn1.ASN1Sequence) p);
        }
        return new ASN1Primitive(p);
    }

    /** An element of a sequence, as the org.kg type of the same kind. */
    static ASN1Encodable element(ASN1Encodable e) {
        if (e == null || e instanceof ASN1Primitive) {
            return e;
        }
        org.bouncycastle.asn1.ASN1Primitive p = e.toASN1Primitive();
        if (p instanceof org.bouncycastle.asn1.ASN1ObjectIdentifier) {
            return new ASN1ObjectIdentifier(((org.bouncycastle.asn1.ASN1ObjectIdentifier) p).getId());
        }
        if (p instanceof org.bouncycastle.asn1.ASN1OctetString) {
            return new DEROctetString(((org.bouncycastle.asn1.ASN1OctetString) p).getOctets());
        }
        if (p instanceof org.bouncycastle.asn1.ASN1BitString) {
            org.bouncycastle.asn1.ASN1BitString bits = (org.bouncycastle.asn1.ASN1BitString) p;
            return new DERBitString(bits.getBytes(), bits.getPadBits());
        }
        if (p instanceof org.bouncycastle.asn1.ASN1UTCTime) {
            // toString() gives the time text exactly as encoded.
            return new ASN1UTCTime(p.toString());
        }
        if (p instanceof org.bouncycastle.asn1.ASN1Integer) {
            return new DERInteger(((org.bouncycastle.asn1.ASN1Integer) p).getValue());
        }
        if (p instanceof org.bouncycastle.asn1.DERIA5String) {
            return new DERIA5String(((org.bouncycastle.asn1.DERIA5String) p).getString());
        }
        return wrap(p);
    }
}
