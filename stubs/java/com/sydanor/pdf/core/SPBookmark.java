// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/** An outline entry; the stand-in reads no outline, so documents have none. */
public class SPBookmark {
    private final String mTitle;
    private final SPDestination mDest;
    SPBookmark mChild;
    SPBookmark mNext;

    public SPBookmark(String title, SPDestination dest) {
        this.mTitle = title;
        this.mDest = dest;
    }

    public String getTitle() {
        return mTitle;
    }

    public SPDestination getDest() {
        return mDest;
    }

    public SPBookmark getChild() {
        return mChild;
    }

    public SPBookmark getNext() {
        return mNext;
    }
}
