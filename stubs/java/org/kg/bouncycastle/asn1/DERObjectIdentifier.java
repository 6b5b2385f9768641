// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): an object identifier (bcprov ASN1ObjectIdentifier).
package org.kg.bouncycastle.asn1;

public class DERObjectIdentifier extends ASN1ObjectIdentifier {

    public DERObjectIdentifier(String identifier) {
        super(identifier);
    }
}
