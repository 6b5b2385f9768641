// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature.cosobject): small working PDF object model.
package com.sydanor.pdf.core.kgsignature.cosobject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A PDF dictionary keeping its entries in insertion order. */
public class PdfDictionary extends PdfObject {
    private final LinkedHashMap<PdfName, PdfObject> mMap = new LinkedHashMap<PdfName, PdfObject>();

    public PdfDictionary() {
        super(DICTIONARY);
    }

    protected PdfDictionary(int type) {
        super(type);
    }

    public void put(PdfName key, PdfObject value) {
        mMap.put(key, value);
    }

    public PdfObject get(PdfName key) {
        return mMap.get(key);
    }

    public Set<PdfName> getKeys() {
        return mMap.keySet();
    }

    public Set<Map.Entry<PdfName, PdfObject>> getKeyValSet() {
        return mMap.entrySet();
    }

    /** Copies the entries of the other dictionary (e.g. a stream's) into this one. */
    public void merge(PdfDictionary other) {
        mMap.putAll(other.mMap);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<<");
        for (Map.Entry<PdfName, PdfObject> e : mMap.entrySet()) {
            sb.append('/').append(e.getKey()).append(' ');
            sb.append(e.getValue() instanceof PdfName ? "/" + e.getValue() : e.getValue().toString());
        }
        return sb.append(">>").toString();
    }
}
