/*
 * Moves through the document's outline nodes using native handles. getNext and getChild each ask
 * native code for a related node handle and return null when it is zero, and each new node carries
 * the same document handle for page and position lookups. Every query first checks that the node
 * handle is not zero.
 */
package com.almetix.ireader.core;

public class KgOfdOutline {

    private long mOutlineHandle;
    private long mDocHandle;

    public KgOfdOutline(long handle, long docHandle) {
        mOutlineHandle = handle;
        mDocHandle = docHandle;
    }

    public KgOfdOutline getNext() {

        KgOfdOutline outline = null;
        if (mOutlineHandle != 0) {
            long handle = next(mOutlineHandle);
            if (handle != 0) {
                outline = new KgOfdOutline(handle, mDocHandle);
            }

        }

        return outline;

    }

    public KgOfdOutline getChild() {

        KgOfdOutline outline = null;
        if (mOutlineHandle != 0) {
            long handle = down(mOutlineHandle);
            if (handle != 0) {
                outline = new KgOfdOutline(handle, mDocHandle);
            }
        }
        return outline;
    }

    public String getOutlineTitle() {
        if (mOutlineHandle != 0) {
            return getTitle(mOutlineHandle);
        }
        return null;
    }

    public int getPageIndex() {

        int ret = 0;
        if (mOutlineHandle != 0) {
            // Converts the 1-based native page number to a 0-based index. A zero handle also gives
            // 0, which looks the same as the first page.
            ret = (int)getPageno(mDocHandle, mOutlineHandle) - 1;
        }

        return ret;
    }

    public int[] getPosition() {

        int[] pos = null;
        if (mOutlineHandle != 0) {
            // Stays null when the node handle is zero; otherwise the array comes straight from
            // native code.
            pos = getPos(mDocHandle, mOutlineHandle);
        }
        return pos;
    }

    public native long next(long outlineHandle);
    public native long down(long oulineHandle);
    public native String getTitle(long outlineHandle);
    public native long getPageno(long docHandle, long outlineHandle);
    public native int[] getPos(long docHandle, long outlineHandle);
}
