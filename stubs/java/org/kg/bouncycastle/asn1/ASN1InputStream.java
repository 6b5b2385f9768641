// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): reads through bcprov's ASN1InputStream.
package org.kg.bouncycastle.asn1;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ASN1InputStream extends FilterInputStream {

    public ASN1InputStream(InputStream is) {
        super(new org.bouncycastle.asn1.ASN1InputStream(is));
    }

    public ASN1InputStream(byte[] input) {
        super(new org.bouncycastle.asn1.ASN1InputStream(input));
    }

    /** The next object, or null at the end of the stream. Sequences come back as ASN1Sequence. */
    public ASN1Primitive readObject() throws IOException {
        return ASN1Primitive.wrap(((org.bouncycastle.asn1.ASN1InputStream) in).readObject());
    }
}
