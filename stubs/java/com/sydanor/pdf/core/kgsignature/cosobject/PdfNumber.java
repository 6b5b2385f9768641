// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

public class PdfNumber extends PdfObject {
    private final double mValue;
    private final boolean mInteger;

    public PdfNumber(int value) {
        super(NUMBER);
        this.mValue = value;
        this.mInteger = true;
    }

    public PdfNumber(double value) {
        super(NUMBER);
        this.mValue = value;
        this.mInteger = false;
    }

    public int intValue() {
        return (int) mValue;
    }

    public double doubleValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mInteger ? String.valueOf((long) mValue) : String.valueOf(mValue);
    }
}
