/*
 * Wraps one annotation held by the native OFD library as a long handle. Each getter passes the
 * caller's document handle together with that stored handle to a native method, so callers must
 * supply the handle of the document the annotation came from. deleteAnnot removes the annotation
 * natively and then clears the stored handle, so any later call passes zero.
 */
package com.almetix.ireader.core;

public class KgOfdAnnotation {

    private long mNativeAnnot;

    public KgOfdAnnotation(long handle) {
        mNativeAnnot = handle;
    }

    public String getTitle(long docHandle) {
        return getCreator(docHandle, mNativeAnnot);
    }

    public String getCreationDate(long docHandle) {
        return getLastModDate(docHandle, mNativeAnnot);
    }

    public String getPicData(long docHandle) {
        return getLastModDate(docHandle, mNativeAnnot);
    }

    public long deleteAnnot(long docHandle) {
        long ret = delete(docHandle, mNativeAnnot);
        System.out.println("====annot delete result: " + ret);
        // The handle is zeroed whatever the native result is, so this wrapper no longer refers to
        // the removed annotation.
        mNativeAnnot = 0;
        return ret;
    }

    public int[] getAnnotRect(long docHandle) {
        return getRect(docHandle, mNativeAnnot);
    }

    public int getPageIndex(long docHandle) {
        // The native page number starts at 1, so subtracting one gives a 0-based index; for
        // example, native page 3 becomes index 2.
        return (int) getPageno(docHandle, mNativeAnnot) - 1;
    }

    public String getAnnotType(long docHandle) {
        return getType(docHandle, mNativeAnnot);
    }

    public String getAnnotSubType(long docHandle) {
        return getSubType(docHandle, mNativeAnnot);
    }

    public native String getCreator(long docHandle, long annotHandle);

    public native String getLastModDate(long docHandle, long annotHandle);

    public native long getPictureData(long docHandle, long annotHandle);

    public native long getPageno(long docHandle, long annotHandle);

    public native String getType(long docHandle, long annotHandle);

    public native String getSubType(long docHandle, long annotHandle);

    public native int[] getRect(long docHandle, long annotHandle);

    public native long delete(long docHandle, long annotHandle);

}
