// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): an INTEGER (bcprov ASN1Integer).
package org.kg.bouncycastle.asn1;

import java.math.BigInteger;

public class DERInteger extends org.bouncycastle.asn1.ASN1Integer {

    public DERInteger(long value) {
        super(value);
    }

    public DERInteger(BigInteger value) {
        super(value);
    }
}
