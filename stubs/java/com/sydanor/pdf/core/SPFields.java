// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The form fields of a document, kept in memory in creation order. */
public class SPFields {

    public enum FieldType {
        UNKNOWN,
        TEXT,
        SIGNATURE
    }

    private final SPDocument mDoc;
    private final List<SPField> mFields = new ArrayList<SPField>();

    SPFields(SPDocument doc) {
        this.mDoc = doc;
    }

    public SPField getRootField() {
        synchronized (mFields) {
            return mFields.isEmpty() ? null : mFields.get(0);
        }
    }

    SPField fieldAfter(SPField field) {
        synchronized (mFields) {
            int i = mFields.indexOf(field);
            return i >= 0 && i + 1 < mFields.size() ? mFields.get(i + 1) : null;
        }
    }

    public SPField createFormField(FieldType type) {
        SPField field = new SPField(this, type);
        synchronized (mFields) {
            mFields.add(field);
        }
        mDoc.setModified();
        return field;
    }

    public long getSignatureCount() {
        long count = 0;
        synchronized (mFields) {
            for (SPField f : mFields) {
                if (f.getType() == FieldType.SIGNATURE.ordinal()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Rectangles of the placed fields, by page index. */
    public TreeMap<Integer, ArrayList<SPRect>> getFieldsRects() {
        return collectRects(false, false);
    }

    /** Rectangles of the signature fields not yet signed, by page index. */
    public TreeMap<Integer, ArrayList<SPRect>> getUnsignedFieldsRects(boolean includeInvisible) {
        return collectRects(true, includeInvisible);
    }

    private TreeMap<Integer, ArrayList<SPRect>> collectRects(boolean unsignedOnly, boolean includeInvisible) {
        TreeMap<Integer, ArrayList<SPRect>> map = new TreeMap<Integer, ArrayList<SPRect>>();
        synchronized (mFields) {
            for (SPField f : mFields) {
                if (f.getPageIndex() < 0 || f.getRect() == null) {
                    continue;
                }
                if (unsignedOnly && (f.getType() != FieldType.SIGNATURE.ordinal() || f.isSigned())) {
                    continue;
                }
                if (!includeInvisible && f.isInvisible()) {
                    continue;
                }
                ArrayList<SPRect> list = map.get(f.getPageIndex());
                if (list == null) {
                    list = new ArrayList<SPRect>();
                    map.put(f.getPageIndex(), list);
                }
                list.add(f.getRect());
            }
        }
        return map;
    }

    SPDocument getDocument() {
        return mDoc;
    }
}
