// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/** The page list of an {@link SPDocument}. */
public class SPPages {
    private final SPDocument mDoc;

    SPPages(SPDocument doc) {
        this.mDoc = doc;
    }

    public long getCount() {
        return mDoc.pageCount();
    }

    /** The page at the zero-based index, or null when out of range. */
    public SPPage getPage(int index) {
        return mDoc.pageAt(index);
    }

    public SPPage getPage(long index) {
        return mDoc.pageAt((int) index);
    }
}
