// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/**
 * The signature of one signature field. The stand-in engine has no PKCS#7 signer, so signing
 * fails and the field stays unsigned.
 */
public class SPSignature {
    private final SPField mField;
    private String mName;

    SPSignature(SPField field) {
        this.mField = field;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** Returns -1: no PKCS#7 signing engine is available in the stand-in. */
    public long signSavePKCS7(String password, String savePath) {
        return -1;
    }
}
