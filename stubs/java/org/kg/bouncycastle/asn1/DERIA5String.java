// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's DERIA5String.
package org.kg.bouncycastle.asn1;

public class DERIA5String extends org.bouncycastle.asn1.DERIA5String {

    public DERIA5String(String string) {
        super(string);
    }
}
