// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

/** A PDF name; toString gives it without the leading slash. */
public class PdfName extends PdfObject {
    private final String mName;
    private final boolean mStringUTF;

    public PdfName(String name) {
        this(name, false);
    }

    public PdfName(String name, boolean stringUTF) {
        super(NAME);
        this.mName = name.startsWith("/") ? name.substring(1) : name;
        this.mStringUTF = stringUTF;
    }

    /** True when the name was stored as UTF text rather than as a PDF name token. */
    public boolean isStringUTF() {
        return mStringUTF;
    }

    @Override
    public String toString() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PdfName && ((PdfName) o).mName.equals(mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }
}
