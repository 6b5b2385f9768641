// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's ASN1ObjectIdentifier.
package org.kg.bouncycastle.asn1;

public class ASN1ObjectIdentifier extends org.bouncycastle.asn1.ASN1ObjectIdentifier {

    public ASN1ObjectIdentifier(String identifier) {
        super(identifier);
    }
}
