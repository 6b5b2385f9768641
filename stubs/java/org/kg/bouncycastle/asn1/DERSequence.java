// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's DERSequence.
package org.kg.bouncycastle.asn1;

public class DERSequence extends org.bouncycastle.asn1.DERSequence {

    public DERSequence(org.bouncycastle.asn1.ASN1EncodableVector v) {
        super(v);
    }
}
