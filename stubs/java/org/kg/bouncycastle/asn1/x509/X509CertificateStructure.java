// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's X509CertificateStructure.
package org.kg.bouncycastle.asn1.x509;

import org.kg.bouncycastle.asn1.ASN1Sequence;

/** getSubjectPublicKeyInfo() and the other getters come from bcprov. */
public class X509CertificateStructure extends org.bouncycastle.asn1.x509.X509CertificateStructure {

    public X509CertificateStructure(ASN1Sequence seq) {
        super((org.bouncycastle.asn1.ASN1Sequence) seq.toASN1Primitive());
    }
}
