// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's DEROctetString.
package org.kg.bouncycastle.asn1;

public class DEROctetString extends org.bouncycastle.asn1.DEROctetString {

    public DEROctetString(byte[] string) {
        super(string);
    }
}
