// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

import java.nio.charset.Charset;

public class PdfString extends PdfObject {
    private final byte[] mBytes;
    private boolean mHexWriting;

    public PdfString(String value) {
        super(STRING);
        this.mBytes = value == null ? new byte[0] : value.getBytes(Charset.forName("ISO-8859-1"));
    }

    public PdfString(byte[] bytes, boolean hexWriting) {
        super(STRING);
        this.mBytes = bytes == null ? new byte[0] : bytes.clone();
        this.mHexWriting = hexWriting;
    }

    public boolean isHexWriting() {
        return mHexWriting;
    }

    @Override
    public byte[] getBytes() {
        return mBytes.clone();
    }

    @Override
    public String toString() {
        return new String(mBytes, Charset.forName("ISO-8859-1"));
    }
}
