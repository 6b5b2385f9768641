// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): a view of a bcprov sequence.
package org.kg.bouncycastle.asn1;

import org.bouncycastle.asn1.ASN1Encodable;

public class ASN1Sequence extends ASN1Primitive {

    ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence bc) {
        super(bc);
    }

    /** The element at index, as the org.kg type of its kind (ASN1Sequence, DEROctetString, ...). */
    public ASN1Encodable getObjectAt(int index) {
        return element(((org.bouncycastle.asn1.ASN1Sequence) bc).getObjectAt(index));
    }

    public int size() {
        return ((org.bouncycastle.asn1.ASN1Sequence) bc).size();
    }
}
