// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

/** Base of the PDF object model. Type codes: 1 boolean, 2 number, 3 string, 4 name, 5 array, 6 dictionary, 7 stream, 8 null, 10 reference. */
public abstract class PdfObject {
    public static final int BOOLEAN = 1;
    public static final int NUMBER = 2;
    public static final int STRING = 3;
    public static final int NAME = 4;
    public static final int ARRAY = 5;
    public static final int DICTIONARY = 6;
    public static final int STREAM = 7;
    public static final int NULL = 8;
    public static final int INDIRECT = 10;

    private final int mType;

    protected PdfObject(int type) {
        this.mType = type;
    }

    public int type() {
        return mType;
    }

    public boolean isArray() {
        return mType == ARRAY;
    }

    public boolean isDictionary() {
        return mType == DICTIONARY;
    }

    public boolean isStream() {
        return mType == STREAM;
    }

    /** The bytes of the object as written in a PDF file. */
    public byte[] getBytes() {
        return toString().getBytes(java.nio.charset.Charset.forName("ISO-8859-1"));
    }
}
