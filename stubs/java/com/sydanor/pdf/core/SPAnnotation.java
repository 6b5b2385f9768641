// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

import android.graphics.Color;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfArray;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfDictionary;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfName;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfNumber;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfObject;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfString;

import java.util.ArrayList;
import java.util.List;

/**
 * One annotation of a page, kept in memory. The page holds them in insertion order and
 * {@link #getNext()} walks that list. Nothing is drawn into the rendered page.
 */
public class SPAnnotation {

    public enum Appearance_Type {
        STANDARD,
        SIG
    }

    public enum Image_Type {
        JPEG,
        PNG,
        BMP
    }

    private static int sNextObjNumber = 1;

    private final SPPage mPage;
    private final SPAnnotSubtype mSubtype;
    private final int mObjNumber;
    private float[] mRect = new float[4];
    private String mContents = "";
    private String mTitle = "";
    private String mAnnotID;
    private String mUniqueName = "";
    private String mCreationDate;
    private String mAnnotInfo;
    private String mBlendMode;
    private String mStampAP;
    private String mVectorData;
    private float[] mColor;
    private float mBorderWidth = 1f;
    private float mFontSize = 12f;
    private int mFontColor = Color.BLACK;
    private int mFreeTextLineFeed;
    private long mRotation;
    private boolean mInvisible;
    private boolean mLock;
    private boolean mReadOnly;
    private float[][] mInkList;
    private byte[] mSoundData;
    private byte[] mFormAp;
    private String mImagePath;
    private Appearance_Type mAppearanceType;
    private Image_Type mImageType;
    private String mSealBaseInfo;
    private byte[] mSealCert;
    private byte[] mSealSign;
    private String mSealTime;
    private final SPField mField;

    SPAnnotation(SPPage page, SPAnnotSubtype subtype, SPField field) {
        synchronized (SPAnnotation.class) {
            mObjNumber = sNextObjNumber++;
        }
        this.mPage = page;
        this.mSubtype = subtype;
        this.mField = field;
    }

    private void modified() {
        mPage.getDocument().setModified();
    }

    public SPAnnotation getNext() {
        return mPage.annotationAfter(this);
    }

    public void delete() {
        mPage.removeAnnotation(this);
    }

    public long getType() {
        return mSubtype.ordinal();
    }

    /** The PDF /Subtype name; seals and signatures are widgets of the signature field. */
    public String getSubtype() {
        switch (mSubtype) {
            case SP_ANNOT_TEXT: return "Text";
            case SP_ANNOT_FREE_TEXT: return "FreeText";
            case SP_ANNOT_LINE: return "Line";
            case SP_ANNOT_SQUARE: return "Square";
            case SP_ANNOT_CIRCLE: return "Circle";
            case SP_ANNOT_STAMP: return mSealBaseInfo != null ? "GoldGrid:AddSeal" : "Stamp";
            case SP_ANNOT_INK: return "Ink";
            case SP_ANNOT_SOUND: return "Sound";
            case SP_ANNOT_WIDGET: return "Widget";
            default: return "";
        }
    }

    /** The field type name (/FT) of a widget annotation, "" for others. */
    public String getAnnotFTName() {
        if (mField == null) {
            return "";
        }
        return mField.getType() == SPFields.FieldType.SIGNATURE.ordinal() ? "Sig" : "Tx";
    }

    public PdfObject getAnnotObjectContents() {
        PdfDictionary dict = new PdfDictionary();
        dict.put(new PdfName("Subtype"), new PdfName(getSubtype()));
        PdfArray rect = new PdfArray();
        for (float v : mRect) {
            rect.add(new PdfNumber(v));
        }
        dict.put(new PdfName("Rect"), rect);
        dict.put(new PdfName("Contents"), new PdfString(mContents));
        dict.put(new PdfName("T"), new PdfString(mTitle));
        if (mUniqueName != null) {
            dict.put(new PdfName("NM"), new PdfString(mUniqueName));
        }
        return dict;
    }

    public int getObjNumber() {
        return mObjNumber;
    }

    public int getPageIndex() {
        return mPage.getIndex();
    }

    public SPRect getRect() {
        return new SPRect(mRect[0], mRect[1], mRect[2], mRect[3]);
    }

    public void setRect(float[] rect) {
        mRect = new float[]{rect[0], rect[1], rect[2], rect[3]};
        modified();
    }

    SPField getField() {
        return mField;
    }

    public String getContents() {
        return mContents;
    }

    public void setContents(String contents) {
        mContents = contents == null ? "" : contents;
        modified();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        modified();
    }

    public String getAnnotID() {
        return mAnnotID;
    }

    public void setAnnotID(String annotID) {
        mAnnotID = annotID;
        modified();
    }

    public String getUniqueName() {
        return mUniqueName;
    }

    public void setUniqueName(String uniqueName) {
        mUniqueName = uniqueName;
        modified();
    }

    public String getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(String creationDate) {
        mCreationDate = creationDate;
    }

    public void setAnnotInfo(String info) {
        mAnnotInfo = info;
        modified();
    }

    public void setBlendMode(String blendMode) {
        mBlendMode = blendMode;
    }

    public void setColor(float[] color) {
        mColor = color == null ? null : color.clone();
        modified();
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        modified();
    }

    public void setBorderWidth(int width) {
        setBorderWidth((float) width);
    }

    public int getFontColor() {
        return mFontColor;
    }

    public void setFontColor(float r, float g, float b) {
        mFontColor = 0xFF000000 | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
        modified();
    }

    public float getFontSize() {
        return mFontSize;
    }

    public void setFontSize(float size) {
        mFontSize = size;
        modified();
    }

    public void setFontSize(int size) {
        setFontSize((float) size);
    }

    public void setFreeTextLineFeed(int lineFeed) {
        mFreeTextLineFeed = lineFeed;
    }

    public void setRotation(long rotation) {
        mRotation = rotation;
    }

    public void setInvisible(boolean invisible) {
        mInvisible = invisible;
        modified();
    }

    public void setLock(boolean lock) {
        mLock = lock;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
    }

    public void setInkList(float[][] inkList, int[] arcCount, int inkCount) {
        float[][] list = new float[inkCount][];
        for (int i = 0; i < inkCount; i++) {
            int n = Math.min(arcCount[i] * 2, inkList[i].length);
            list[i] = new float[n];
            System.arraycopy(inkList[i], 0, list[i], 0, n);
        }
        mInkList = list;
        modified();
    }

    /**
     * Removes the ink points within radius of (x, y) from this ink annotation. Returns the number
     * of points removed, -1 when this holds no ink.
     */
    public int deletePenNearPoint(float x, float y, int radius) {
        if (mInkList == null) {
            return -1;
        }
        int removed = 0;
        List<float[]> kept = new ArrayList<float[]>();
        for (float[] arc : mInkList) {
            float[] tmp = new float[arc.length];
            int n = 0;
            for (int i = 0; i + 1 < arc.length; i += 2) {
                float dx = arc[i] - x;
                float dy = arc[i + 1] - y;
                if (dx * dx + dy * dy <= radius * radius) {
                    removed++;
                } else {
                    tmp[n++] = arc[i];
                    tmp[n++] = arc[i + 1];
                }
            }
            if (n > 0) {
                float[] a = new float[n];
                System.arraycopy(tmp, 0, a, 0, n);
                kept.add(a);
            }
        }
        mInkList = kept.toArray(new float[kept.size()][]);
        if (removed > 0) {
            modified();
        }
        return removed;
    }

    /** Stores the edited ink points; the in-memory ink list is already current. */
    public void updatePenPoint() {
        modified();
    }

    public void setAnnotSound(byte[] data, int offset, int size, int flag) {
        mSoundData = new byte[size];
        System.arraycopy(data, offset, mSoundData, 0, size);
        modified();
    }

    public void setFormApByAbsoluteCoordinate(float x1, float y1, float x2, float y2, byte[] content) {
        mRect = new float[]{Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2)};
        mFormAp = content == null ? null : content.clone();
        modified();
    }

    public void setVertorData(float llx, float lly, float urx, float ury, String vectorData) {
        mRect = new float[]{llx, lly, urx, ury};
        mVectorData = vectorData;
        modified();
    }

    public void setStampAP(String ap) {
        mStampAP = ap;
        modified();
    }

    public void setImageAppearance(Appearance_Type appearanceType, Image_Type imageType, String imagePath) {
        mAppearanceType = appearanceType;
        mImageType = imageType;
        mImagePath = imagePath;
        modified();
    }

    /** Keeps the seal data on the annotation; the stand-in writes no signature into the file. */
    public void insertKGSeal(String baseInfo, byte[] cert, byte[] sign, String time) {
        mSealBaseInfo = baseInfo;
        mSealCert = cert == null ? null : cert.clone();
        mSealSign = sign == null ? null : sign.clone();
        mSealTime = time;
        modified();
    }

    /** The appearance is not drawn by the stand-in renderer; nothing to regenerate. */
    public void updateAppearance() {
    }
}
