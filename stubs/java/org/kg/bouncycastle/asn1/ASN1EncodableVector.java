// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's ASN1EncodableVector.
package org.kg.bouncycastle.asn1;

/** add(ASN1Encodable) comes from bcprov; every org.kg type is a bcprov ASN1Encodable. */
public class ASN1EncodableVector extends org.bouncycastle.asn1.ASN1EncodableVector {

    public ASN1EncodableVector() {
        super();
    }
}
