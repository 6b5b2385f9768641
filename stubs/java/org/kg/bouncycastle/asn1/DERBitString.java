// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's DERBitString.
package org.kg.bouncycastle.asn1;

public class DERBitString extends org.bouncycastle.asn1.DERBitString {

    public DERBitString(byte[] data, int padBits) {
        super(data, padBits);
    }
}
