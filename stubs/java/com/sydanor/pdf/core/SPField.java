// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/** A form field; its widget annotation ties it to a page and a rectangle. */
public class SPField {
    private final SPFields mFields;
    private final SPFields.FieldType mType;
    private String mName = "";
    private String mValue = "";
    private SPAnnotation mWidget;
    private SPSignature mSignature;
    private boolean mSigned;

    SPField(SPFields fields, SPFields.FieldType type) {
        this.mFields = fields;
        this.mType = type;
    }

    void setWidget(SPAnnotation widget) {
        mWidget = widget;
    }

    public SPField getNext() {
        return mFields.fieldAfter(this);
    }

    public long getType() {
        return mType.ordinal();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name == null ? "" : name;
        mFields.getDocument().setModified();
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value == null ? "" : value;
        mFields.getDocument().setModified();
    }

    /** -1 until the field is placed on a page. */
    public int getPageIndex() {
        return mWidget == null ? -1 : mWidget.getPageIndex();
    }

    public SPRect getRect() {
        return mWidget == null ? null : mWidget.getRect();
    }

    public boolean isReadOnly() {
        return mSigned;
    }

    public boolean isInvisible() {
        return false;
    }

    boolean isSigned() {
        return mSigned;
    }

    /** The signature of a signature field, null for other fields. */
    public SPSignature createSignature() {
        if (mType != SPFields.FieldType.SIGNATURE) {
            return null;
        }
        if (mSignature == null) {
            mSignature = new SPSignature(this);
        }
        return mSignature;
    }
}
