// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): DER output through bcprov's ASN1OutputStream.
package org.kg.bouncycastle.asn1;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OutputStream;

public class DEROutputStream {
    private final ASN1OutputStream out;

    public DEROutputStream(OutputStream os) {
        out = ASN1OutputStream.create(os, ASN1Encoding.DER);
    }

    public void writeObject(ASN1Encodable obj) throws IOException {
        out.writeObject(obj);
    }

    public void flush() throws IOException {
        out.flush();
    }

    /** Also closes the underlying stream. */
    public void close() throws IOException {
        out.close();
    }
}
