/*
 * Wraps one native signature handle, such as the one signatureFromPoint creates. Each getter
 * forwards the caller's document handle together with the stored handle to the matching native
 * method and returns its text, certificate bytes or verify result unchanged.
 */
package com.almetix.ireader.core;

public class KgOfdSignature {

    /**
     * Never changed after construction, so every getter queries the same native signature; no
     * method here releases or clears it.
     */
    private long mNativeSig;

    public KgOfdSignature(long handle) {
        mNativeSig = handle;
    }

    /**
     * type is passed straight to native verify, which decides both its meaning and the long
     * result.
     */
    public long sigVerify(long docHandle, int type) {
        return verify(docHandle, mNativeSig, type);
    }
    /**
     * Returns the certificate as a byte array exactly as native code provides it.
     */
    public byte[] getSigCertData(long docHandle) {
        return getCertData(docHandle, mNativeSig);
    }
    /**
     * The document handle must be the one this signature was found in, because native code
     * receives both handles together.
     */
    public String getSigName(long docHandle) {
        return getName(docHandle, mNativeSig);
    }
    public String getSigLibVersion(long docHandle) {
        return getLibversion(docHandle, mNativeSig);
    }
    public String getSigVersion(long docHandle) {
        return getVersion(docHandle, mNativeSig);
    }
    public String getSigFlag(long docHandle) {
        return getFlag(docHandle, mNativeSig);
    }
    public String getSigType(long docHandle) {
        return getType(docHandle, mNativeSig);
    }
    public String getSigStartDate(long docHandle) {
        return getStartDate(docHandle, mNativeSig);
    }
    public String getSigEndDate(long docHandle) {
        return getEndDate(docHandle, mNativeSig);
    }
    public String getSigMethod(long docHandle) {
        return getSignMethod(docHandle, mNativeSig);
    }
    public String getSigCompany(long docHandle) {
        return getCompany(docHandle, mNativeSig);
    }
    public String getSigSignedDate(long docHandle) {
        return getSignedDate(docHandle, mNativeSig);
    }
    public String getSigSigner(long docHandle) {
        return getSigner(docHandle, mNativeSig);
    }

    public native long verify(long docHandle, long sigHandle, int type);
    public native byte[] getCertData(long docHandle, long sigHandle);
    public native String getName(long docHandle, long sigHandle);
    public native String getCompany(long docHandle, long sigHandle);
    public native String getLibversion(long docHandle, long sigHandle);
    public native String getVersion(long docHandle, long sigHandle);
    public native String getFlag(long docHandle, long sigHandle);
    public native String getType(long docHandle, long sigHandle);
    public native String getStartDate(long docHandle, long sigHandle);
    public native String getEndDate(long docHandle, long sigHandle);
    public native String getSignMethod(long docHandle, long sigHandle);
    public native String getSignedDate(long docHandle, long sigHandle);
    public native String getSigner(long docHandle, long sigHandle);
}
