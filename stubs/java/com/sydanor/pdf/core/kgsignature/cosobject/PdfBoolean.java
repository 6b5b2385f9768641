// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

public class PdfBoolean extends PdfObject {
    private final boolean mValue;

    public PdfBoolean(boolean value) {
        super(BOOLEAN);
        this.mValue = value;
    }

    public boolean booleanValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue ? "true" : "false";
    }
}
