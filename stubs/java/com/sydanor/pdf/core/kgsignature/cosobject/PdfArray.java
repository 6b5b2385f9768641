// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

import java.util.ArrayList;

public class PdfArray extends PdfObject {
    private final ArrayList<PdfObject> mList = new ArrayList<PdfObject>();

    public PdfArray() {
        super(ARRAY);
    }

    public void add(PdfObject obj) {
        mList.add(obj);
    }

    public int size() {
        return mList.size();
    }

    public PdfObject getPdfObject(int index) {
        return mList.get(index);
    }

    public ArrayList<PdfObject> getArrayList() {
        return mList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < mList.size(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(mList.get(i) instanceof PdfName ? "/" + mList.get(i) : mList.get(i).toString());
        }
        return sb.append(']').toString();
    }
}
