// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

/** A stream: its dictionary entries plus the data bytes. */
public class PdfStream extends PdfDictionary {
    private final byte[] mData;

    public PdfStream(byte[] data) {
        super(STREAM);
        this.mData = data == null ? new byte[0] : data.clone();
        put(new PdfName("Length"), new PdfNumber(mData.length));
    }

    @Override
    public byte[] getBytes() {
        return mData.clone();
    }
}
