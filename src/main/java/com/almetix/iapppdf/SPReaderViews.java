package com.almetix.iapppdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.almetix.iapppdf.util.ToastUtils;
import com.almetix.ireader.core.KgOfdDocument;
import com.elnovex.eink.api.PennableLayout;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPDocument;
import com.sydanor.pdf.core.SPField;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.viewer.OnPageChangeListener;
import com.sydanor.pdf.viewer.OnPageLoadFinishListener;
import com.sydanor.pdf.viewer.OnViewMovedListener;
import com.sydanor.pdf.viewer.SPView;

/**
 * 阅读器容器：持有文档和阅读视图，并承载批注、手写、签名等浮层。
 * The document view and every overlay live in mLayout, a RelativeLayout that fills this view.
 */
public class SPReaderViews extends FrameLayout {

    /** Told when handwriting has been saved into the document. */
    public interface OnHandwritingSavedListener {
        void onHandwritingSaved(String info);
    }

    public static String mUserName = "";
    protected static String mUniqueName = "";

    protected Context mContext;
    protected RelativeLayout mLayout;
    protected SPDocument mDoc;
    protected KgOfdDocument mOfdDoc;
    protected SPView.DocType mDocType;
    protected SPView mDocView;
    protected PennableLayout mPennableLayout;
    protected OnHandwritingSavedListener mOnHandwritingSavedListener;
    /** The next tap on the page places a text annotation. */
    protected boolean isAnnotation;
    /** The next tap on the page places a sound annotation. */
    protected boolean isSound;
    /** No toast when an annotation is tapped. */
    protected boolean isHideAnnotToast;
    /** No selection rectangle on a long press. */
    protected boolean isHideLongPressRect;
    private View mOverlay;
    private OnPageChangeListener mOnPageChangeListener;
    private OnPageLoadFinishListener mOnPageLoadFinishListener;
    private OnViewMovedListener mOnViewMovedListener;

    public SPReaderViews(Context context) {
        super(context);
        mContext = context;
        mLayout = new RelativeLayout(context);
        addView(mLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDocType(SPView.DocType docType) {
        mDocType = docType;
    }

    public void setDocument(SPDocument doc) {
        mDoc = doc;
    }

    public void setDocument(KgOfdDocument doc) {
        mOfdDoc = doc;
    }

    public SPDocument getDocument() {
        return mDoc;
    }

    /**
     * Builds the reading view for the current document type, puts it at the bottom of mLayout
     * (replacing an earlier one) and shows the document from the first page.
     */
    public SPView showDocument() {
        if (mDocView != null) {
            mLayout.removeView(mDocView);
            mDocView = null;
        }
        if (mDocType == SPView.DocType.PDF && mDoc != null) {
            mDocView = new SPView(mContext, mDoc, mUserName);
        } else if (mDocType == SPView.DocType.OFD && mOfdDoc != null) {
            mDocView = new SPView(mContext, mOfdDoc, mUserName);
        } else {
            return null;
        }
        if (mOnPageChangeListener != null) {
            mDocView.setOnPageChangeListener(mOnPageChangeListener);
        }
        if (mOnPageLoadFinishListener != null) {
            mDocView.setOnPageLoadFinishListener(mOnPageLoadFinishListener);
        }
        if (mOnViewMovedListener != null) {
            mDocView.setOnViewMovedListener(mOnViewMovedListener);
        }
        mLayout.addView(mDocView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDocView.showDocument(SPView.ReadMode.SERIAL, mDocType);
        return mDocView;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        if (mDocView != null) {
            mDocView.setOnPageChangeListener(onPageChangeListener);
        }
    }

    public void setOnPageLoadFinishListener(OnPageLoadFinishListener onPageLoadFinishListener) {
        mOnPageLoadFinishListener = onPageLoadFinishListener;
        if (mDocView != null) {
            mDocView.setOnPageLoadFinishListener(onPageLoadFinishListener);
        }
    }

    public void setOnViewMovedListener(OnViewMovedListener onViewMovedListener) {
        mOnViewMovedListener = onViewMovedListener;
        if (mDocView != null) {
            mDocView.setOnViewMovedListener(onViewMovedListener);
        }
    }

    public void setOnHandwritingSavedListener(OnHandwritingSavedListener listener) {
        mOnHandwritingSavedListener = listener;
    }

    /** Shows a panel (annotation, handwriting or signing view) over the document; one at a time. */
    public void showOverlay(View overlay) {
        onBackPressed();
        mOverlay = overlay;
        mLayout.addView(overlay);
    }

    /** Closes the open panel. Returns true when one was open. */
    public boolean onBackPressed() {
        if (mOverlay != null) {
            mLayout.removeView(mOverlay);
            mOverlay = null;
            return true;
        }
        return false;
    }

    /**
     * Result of the signing panel: the vector strokes in the "SignResult" extra, sized
     * "FormWidth" x "FormHeight", go into signature field fieldId (1-based among the document's
     * fields) as its appearance. A non-zero resultCode is a cancel.
     */
    public void onExecuteSignResult(int fieldId, int resultCode, Intent data) {
        onBackPressed();
        if (resultCode != 0 || data == null || mDoc == null) {
            return;
        }
        String vector = data.getStringExtra("SignResult");
        SPField field = mDoc.getFields().getRootField();
        for (int i = 1; field != null && i < fieldId; i++) {
            field = field.getNext();
        }
        if (field == null || field.getPageIndex() < 0 || vector == null) {
            ToastUtils.showToast(mContext, com.almetix.iapppdf.util.SPStringConstant.SIGNATURE_ERROR);
            return;
        }
        SPRect rect = field.getRect();
        SPAnnotation annot = mDoc.getPages().getPage(field.getPageIndex())
                .addAnnotation(com.sydanor.pdf.core.SPAnnotSubtype.SP_ANNOT_STAMP);
        annot.setTitle(mUserName);
        annot.setVertorData(rect.llx, rect.lly, rect.urx, rect.ury, vector);
        annot.updateAppearance();
        mDoc.refreshPage(field.getPageIndex(), false);
        if (mDocView != null) {
            mDocView.refresh(field.getPageIndex());
        }
    }

    /** Copies the fields of a PDF annotation into the app-level Annotation. */
    protected Annotation spAnnot2Annotaion(SPAnnotation annot) {
        Annotation a = new Annotation();
        SPRect rect = annot.getRect();
        a.setAnnotId(annot.getAnnotID());
        a.setAuthorName(annot.getTitle());
        a.setPageNo(String.valueOf(annot.getPageIndex()));
        a.setX(String.valueOf(rect.llx));
        a.setY(String.valueOf(rect.lly));
        a.setWidth(String.valueOf(rect.width()));
        a.setHeight(String.valueOf(rect.height()));
        a.setCreateTime(annot.getCreationDate());
        a.setAnnoContent(annot.getContents());
        a.setUnType(String.valueOf(annot.getType()));
        a.setUniqueName(annot.getUniqueName());
        a.setAnnotFontColor(annot.getFontColor());
        a.setAnnotFontSize((int) annot.getFontSize());
        return a;
    }
}
