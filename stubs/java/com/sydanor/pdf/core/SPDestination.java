// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/** A link/bookmark target: page index and optional rectangle. */
public class SPDestination {
    public static final float DEST_USE_DEFAULT = -32768f;

    public enum DestType {
        GOTO,
        URI,
        UNKNOWN
    }

    private final DestType mType;
    private final int mPageIndex;
    private final SPRect mRect;

    public SPDestination(DestType type, int pageIndex, SPRect rect) {
        this.mType = type;
        this.mPageIndex = pageIndex;
        this.mRect = rect;
    }

    public long getType() {
        return mType.ordinal();
    }

    public int getGotoPageIndex() {
        return mPageIndex;
    }

    public SPRect getGotoPageRect() {
        return mRect != null ? mRect : new SPRect(DEST_USE_DEFAULT, DEST_USE_DEFAULT, DEST_USE_DEFAULT, DEST_USE_DEFAULT);
    }
}
