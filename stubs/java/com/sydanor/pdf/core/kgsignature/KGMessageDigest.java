// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature): small working replacement.
package com.sydanor.pdf.core.kgsignature;

import org.bouncycastle.crypto.digests.SM3Digest;

/** Incremental SM3 digest (the Chinese national hash used by the seal format). */
public class KGMessageDigest {
    private final SM3Digest mDigest = new SM3Digest();

    public void update(byte[] data) {
        if (data != null) {
            mDigest.update(data, 0, data.length);
        }
    }

    /** Returns the digest of everything updated so far and resets. */
    public byte[] digest() {
        byte[] out = new byte[mDigest.getDigestSize()];
        mDigest.doFinal(out, 0);
        return out;
    }
}
