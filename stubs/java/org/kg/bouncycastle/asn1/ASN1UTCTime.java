// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's ASN1UTCTime.
package org.kg.bouncycastle.asn1;

public class ASN1UTCTime extends org.bouncycastle.asn1.ASN1UTCTime {

    public ASN1UTCTime(String time) {
        super(time);
    }
}
