package com.almetix.iapppdf.ui.viewer;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPField;
import com.sydanor.pdf.core.SPFields;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.core.SPSignature;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.Annotation;
import com.almetix.iapppdf.SPReaderViews;
import com.almetix.iapppdf.signature.Asn1EncodingFile;
import com.almetix.iapppdf.signature.SignatureUtil;
import com.almetix.iapppdf.util.AlmetixConstant;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;
import com.almetix.iapppdf.util.ToastUtils;
import com.almetix.signatureserver.OfdServerSignInfo;
import com.almetix.signatureserver.SignatureServer;

import java.io.ByteArrayInputStream;

public class IAppPDFView extends SPReaderViews implements AlmetixConstant {
    View mHandwritingToolbar;
    SPView mView;
    private boolean isSupportEbenT7Mode;
    private boolean isVectorSign = false;
    int handwritingPage = -1;

    /**
     * Gets the page number and the page coordinates of the insert point and
     * appends a voice annotation there.
     *
     * @param annotation
     *			for sound annot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     */
    public void doSaveSoundAnnot(Annotation annotation, float x, float y) {
        Log.d("IAppPDFView", "doSaveSoundAnnot(): called");
        String title = annotation.getCurDateTime();
        byte[] audioData = annotation.getSoundData();
        String soundName = annotation.getUnType();
        int dwVersion = (int) annotation.getSoundBitspersample();
        int dwSampleRate = (int) annotation.getSoundRate();
        int dwChannel = (int) annotation.getSoundChannels();
        String userName = annotation.getAuthorName();

        // The page index is taken from the view point first, because the conversion to page
        // coordinates needs it. pt is converted in place.
        int pageNo = mView.pageIndexFromPoint(x, y);
        PointF pt = new PointF(x, y);
        mView.coordinateViewToUser(pageNo, pt);

        // The page number is written back onto the caller's annotation as a string.
        annotation.setPageNo(String.valueOf(pageNo));
        insertSoundAnnotation(soundName, pageNo, pt.x, pt.y, userName, audioData, dwSampleRate, dwChannel, dwVersion, title);
    }

    /**
     * For pdf doc,get the rect(PageNumber,Coordinateleft,Coordinatetop,
     * Coordinateright, Coordinatebottom),using for doSaveTextAnnot(), add to
     * append Text annotation.
     *
     * @param annotation
     *			for TextAnnot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     */
    public void doSaveTextAnnot(Annotation annotation, float x, float y) {
        Log.d("IAppPDFView", "doSaveTextAnnot(): called");

        if (mDocType == SPView.DocType.PDF) {
            int pageNo = mView.pageIndexFromPoint(x, y);
            SPPage pdfPage = mDoc.getPages().getPage(pageNo);
            SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
            annot.setTitle(annotation.getAuthorName());
            annot.setCreationDate(annotation.getCurDateTime());
            annot.setContents(annotation.getAnnoContent());
            PointF pt = new PointF(x, y);
            mView.coordinateViewToUser(pageNo, pt);
            float rect[] = new float[4];
            // The rect is 20 x 18 page units centred on the point. A point at (100, 200) gives
            // [90, 191, 110, 209].
            rect[0] = pt.x - 10;
            rect[1] = pt.y - 9;
            rect[2] = pt.x + 10;
            rect[3] = pt.y + 9;
            annot.setRect(rect);
            annot.setRotation(pdfPage.getRotation());
            // RGB components in the 0..1 range: red and green full, blue off.
            annot.setColor(new float[] { 1, 1, 0 });
            annot.setBorderWidth(0);
            annot.setAnnotID(null);

            annot.updateAppearance();

            pdfPage.free();
            mDoc.refreshPage(pageNo, false);
            mView.refresh(pageNo);
        } else if (mDocType == SPView.DocType.OFD) {
            ToastUtils.showToast(mContext, "暂不支持ofd文档插入文本注释功能。");
        }
    }

    /**
     * Get the rect(PageNumber,Coordinateleft,Coordinatetop,
     * Coordinateright, Coordinatebottom),using for doSaveTextAnnot(), add to
     * append Text annotation.
     *
     * @param annotation
     *			for TextAnnot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     * @param size
     *			extra half width and half height of the annotation rect
     */
    public void doSaveTextAnnot(Annotation annotation, float x, float y, int size) {
        Log.d("IAppPDFView", "doSaveTextAnnot(): called");

        int pageNo = mView.pageIndexFromPoint(x, y);
        SPPage pdfPage = mDoc.getPages().getPage(pageNo);
        SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
        annot.setTitle(annotation.getAuthorName());
        annot.setCreationDate(annotation.getCurDateTime());
        annot.setContents(annotation.getAnnoContent());
        PointF pt = new PointF(x, y);
        mView.coordinateViewToUser(pageNo, pt);
        float rect[] = new float[4];
        // Each half side grows by size. size = 5 gives a 30 x 28 rect around the point. Unlike the
        // three-argument overload, this one does not check the document type.
        rect[0] = pt.x - (size + 10);
        rect[1] = pt.y - (size + 9);
        rect[2] = pt.x + (size + 10);
        rect[3] = pt.y + (size + 9);
        annot.setRect(rect);
        annot.setRotation(pdfPage.getRotation());
        annot.setColor(new float[] { 1, 1, 0 });
        annot.setBorderWidth(0);
        annot.setAnnotID(null);

        annot.updateAppearance();

        pdfPage.free();
        mDoc.refreshPage(pageNo, false);
        mView.refresh(pageNo);
    }

    /**
     * For pdf doc,get the rect(PageNumber,Coordinateleft,Coordinatetop,
     * Coordinateright, Coordinatebottom),using for doSaveFreeTextAnnot(), add
     * to append Type annotation.
     *
     * @param annotation
     *			for TypeTextAnnot info
     * @param x
     *			X of the InsertPoint in View
     * @param y
     *			Y of the InsertPoint in View
     */
    public void doSaveFreeTextAnnot(Annotation annotation, float x, float y) {
        Log.d("IAppPDFView", "doSaveFreeTextAnnot(): called");
        if (mDocType == SPView.DocType.PDF) {
            int pageNo = mView.pageIndexFromPoint(x, y);
            SPPage pdfPage = mDoc.getPages().getPage(pageNo);
            SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_FREE_TEXT);

            annot.setTitle(annotation.getAuthorName());
            annot.setCreationDate(annotation.getCurDateTime());
            annot.setContents(annotation.getAnnoContent());

            // do convert the view coordinate to pdf coordinate
            PointF pt = new PointF(x, y);
            mView.coordinateViewToUser(pageNo, pt);
            float rect[] = new float[4];

            // The tap point becomes the lower-left corner of a 12 x 12 box.
            rect[0] = pt.x;
            rect[1] = pt.y;
            rect[2] = pt.x + 12f;
            rect[3] = pt.y + 12f;
            annot.setRect(rect);

            // color
            int color = annotation.getAnnotFontColor();
            // The ARGB int is split into 0..1 channel floats and alpha is dropped. 0xFFFF8000
            // becomes (1.0, about 0.502, 0.0).
            annot.setFontColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
            // fontsize
            annot.setFontSize(annotation.getAnnotFontSize());
            annot.setRotation(pdfPage.getRotation());

            annot.setBorderWidth(0);
            annot.setFreeTextLineFeed(0);
            annot.setAnnotID(null);

            annot.updateAppearance();

            pdfPage.free();
            mDoc.refreshPage(pageNo, false);
            mView.refresh(pageNo);
        } else if (mDocType == SPView.DocType.OFD) {
            ToastUtils.showToast(mContext, "暂不支持ofd文档插入打字机注释功能。");
        }
    }

    /**
     * Saves the handwriting, as vector data or as an image
     *
     * @param isRefresh
     *			isRefresh View dynamicly
     * @param isScreenCut
     *			passed on to the image handwriting save
     * @param handWriteView
     *			the view holding the handwriting
     */
    public void doSaveHandwriteInfo(boolean isRefresh, boolean isScreenCut, PDFHandWriteView handWriteView) {
        Log.d("IAppPDFView", "doSaveHandwriteInfo(): called");

        // The vector path is taken only when a vector mode flag is set and the pen type is 0.
        // Every other case saves the strokes as an image. OFD documents in vector mode get only a
        // toast and return, with no image fallback.
        if (isSupportEbenT7Mode || isVectorSign) {
            if(handWriteView.getPenType()==0) {
                if (mDocType == SPView.DocType.PDF) {
                    doSaveVectorHandwriteInfo(isRefresh,handWriteView,null,-1);
                } else if (mDocType == SPView.DocType.OFD) {
                    ToastUtils.showToast(mContext, "暂不支持ofd文档插入矢量批注功能。");
                }
                return;
            }
        }
        doSaveImageHandwriteInfo(isRefresh, isScreenCut, handWriteView ,null,-1);
    }

    /**
     *  保存矢量批注
     * @param isRefresh 是否刷新
     * @param handWriteView 画布区域
     * @param areaRect 批注范围
     * @param pageI 指定在某一页签名
     */
    private void doSaveVectorHandwriteInfo(final boolean isRefresh, final PDFHandWriteView handWriteView, final Rect areaRect, final int pageI) {
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before the background work starts, and dismissed in
                // onPostExecute.
                dialog = ProgressDialog.show(mContext, "", "正在保存...");
            }

            @Override
            protected Void doInBackground(Void... params) {
                RectF rectF = handWriteView.getAdjustiveCoordinatesRect(1f);
                int pageNo;
                if (pageI != -1) { // 指定在某一页签名
                    pageNo = pageI;
                } else { // 否则取笔迹左上角所在页
                    pageNo = mView.pageIndexFromPoint(rectF.left, rectF.top);
                }
                // Kept in a field so onPostExecute can refresh the same page. It is reset to -1
                // once the save finishes.
                handwritingPage = pageNo;

                // Java's % keeps the sign, so 450 becomes 90 but -90 stays -90 and does not match
                // the 90/270 check below.
                long rotate = mDoc.getPageRotate(pageNo) % 360;
                DisplayMetrics metrics = new DisplayMetrics();
                // This is the display density scale (for example 2.0), not dots per inch.
                float densityDpi =getResources().getDisplayMetrics().density;
                SPRect pageRect = mDoc.getPageBounds(pageNo, SPBoxEnum.MEDIA);

                float scale = 1;
                // For pages turned a quarter turn the width/height ratio is passed on as the
                // scale. For example, a 612 x 792 page at 90 degrees gives a scale of about 0.773.
                // All other rotations keep 1.
                if (rotate == 90 || rotate == 270) {
                    scale = pageRect.width()/ pageRect.height();
                }
                float scale1 = scale;
                // With an explicit area, the larger of the two ratios wins. A 200 x 100 stroke box
                // in a 100 x 100 area gives max(2, 1) = 2. The area must have non-zero width and
                // height, or the float division yields Infinity or NaN.
                if (areaRect != null) {
                    float scaleW = rectF.width() / areaRect.width();
                    float scaleH = rectF.height() / areaRect.height();
                    scale1 = Math.max(scaleW, scaleH);
                }
                PointF start,end;
                // With an explicit area, the annotation rect follows that area. Otherwise it
                // follows the stroke bounds. The vector data below is always built from the stroke
                // bounds.
                if (areaRect != null) {
                    start = new PointF(areaRect.left, areaRect.bottom);
                    end = new PointF(areaRect.right, areaRect.top);
                } else {
                    start = new PointF(rectF.left, rectF.bottom);
                    end = new PointF(rectF.right, rectF.top);
                }


                mView.coordinateViewToUser(pageNo, start);
                mView.coordinateViewToUser(pageNo, end);
                // Conversion to page space can flip either axis, so the corners are swapped
                // afterwards. This keeps the rect ordered as lower-left to upper-right, with x0 <=
                // x1 and y0 <= y1.
                if (start.x > end.x) { // 保证起点坐标不大于终点坐标
                    float tmp = start.x;
                    start.x = end.x;
                    end.x = tmp;
                }
                if (start.y > end.y) {
                    float tmp = start.y;
                    start.y = end.y;
                    end.y = tmp;
                }
                String vector = handWriteView.getVertorInfo(mView.getWidth(), densityDpi, mView.getZoom(), pageRect.width(), rectF.left, rectF.bottom, rectF.right, rectF.top, scale1,(int)rotate);
                SPPage pdfPage = mDoc.getPages().getPage(pageNo);
                // If the page cannot be opened, nothing is added. The dialog, toolbar removal and
                // listener callback still run in onPostExecute.
                if (pdfPage != null) {
                    SPAnnotation annot = pdfPage.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);

                    annot.setBlendMode("Multiply");
                    annot.setTitle(getUserName());

                    annot.setUniqueName(mUniqueName);
                    annot.setRect(new float[]{start.x, start.y, end.x, end.y});
                    annot.setVertorData(start.x, start.y, end.x, end.y, vector);
                    annot.setAnnotID(null);
                    annot.updateAppearance();
                    // The page handle is freed only after all annotation calls. The document page
                    // is then rebuilt off the UI thread, while the view refresh waits for
                    // onPostExecute.
                    pdfPage.free();
                    mDoc.refreshPage(pageNo, false);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                dialog.dismiss();
                if (isRefresh) {
                    // View updates must happen on the UI thread, so the refresh is done here
                    // rather than in doInBackground.
                    mView.refresh(handwritingPage);
                }
                // The strokes are cleared and the toolbar removed only when a toolbar is attached.
                if (mHandwritingToolbar != null) {
                    handWriteView.doClearHandwriteInfo();
                    // 移除操作条
                    mLayout.removeView(mHandwritingToolbar);
                    mHandwritingToolbar = null;
                }
                handwritingPage = -1;
                if (mOnHandwritingSavedListener != null) {
                    mOnHandwritingSavedListener.onHandwritingSaved(null);
                }
            }
        }.execute();
    }

    public void testAddWaterMark() {
        ViewGroup group=new ViewGroup(mContext) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int count=getChildCount();
                for(int i=0;i<count;i++) {
                    View view=getChildAt(i);
                    view.setVisibility(VISIBLE);
                    view.layout(0, 0, getWidth(), getHeight());
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int count=getChildCount();
                for(int i=0;i<count;i++) {
                    View view=getChildAt(i);
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        RelativeLayout relative=new RelativeLayout(mContext);
        relative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        View child=new View(mContext);
        DisplayMetrics metrics=new DisplayMetrics();
        metrics= getResources().getDisplayMetrics();
        // The child is sized to the full display in pixels, with no margins.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels);
        layoutParams.setMargins(0, 0, 0, 0);
        child.setLayoutParams(layoutParams);
        child.setBackgroundDrawable(SPLayoutUtil.getTextAnnotBG(mContext));
        mLayout.addView(child);
    }

    public void hideLongPressRect(boolean isHideLongPressRect) {
        this.isHideLongPressRect = isHideLongPressRect;
    }

    public void hideAnnotToast(boolean isHideAnnotToast) {
        this.isHideAnnotToast = isHideAnnotToast;
    }

    private void doSaveLocalDigitallySign(float x, float y, float w, float h, int pageNo, String path) {
        float rect[] = new float[4];
        rect[0] = x;
        rect[1] = y;
        rect[2] = x + w;
        rect[3] = y + h;
        // When signing yields null, no field is created and only an error toast is shown.
        byte[] bs = SignatureUtil.getInstance().sign("123".getBytes());
        if (bs != null) {
            SPFields mFields = mDoc.getFields();
            SPField field = mFields.createFormField(SPFields.FieldType.SIGNATURE);
            // Numbering follows the current signature count. If getSignatureCount() returns 2, the
            // name is "Signature3".
            field.setName("Signature" + (mFields.getSignatureCount() + 1L));
            SPPage mPage = mDoc.getPages().getPage(pageNo);
            // The field's widget annotation is placed on the page before its rect and image
            // appearance are set.
            SPAnnotation annot = mPage.addField(field);
            annot.setRect(rect);
            annot.setBlendMode("Multiply");
            annot.setImageAppearance(SPAnnotation.Appearance_Type.SIG, SPAnnotation.Image_Type.JPEG, path);
            SPSignature mSign = field.createSignature();
            // If no signature object is created, the field and its image appearance stay in the
            // document and the page is still refreshed.
            if (mSign != null) {
                mSign.setName(SignatureUtil.getInstance().getSubjectName());
                String password = "";
                String savePath = "";
                mSign.signSavePKCS7(password, savePath);
            }
            mDoc.refreshPage(pageNo, false);
            mView.refresh(pageNo);
        } else {
            ToastUtils.showToast(mContext, SPStringConstant.SIGNATURE_ERROR);
        }
    }

    /**
     * Static entry point that hands the bytes to the shared SignatureUtil instance and returns its
     * result as is.
     */
    public static byte[] pdfSignature(byte[] bytes) {
        Log.d("IAppPDFView", "====pdfSignature");
        byte[] ret = SignatureUtil.getInstance().sign(bytes);
        return ret;
    }

    /**
     * Static entry point that reports the length from the shared SignatureUtil instance.
     */
    public static int getPDFSignatureLength() {
        Log.d("IAppPDFView", "====getPDFSignatureLength");
        int length = SignatureUtil.getInstance().getLength();
        return length;
    }

    public static byte[] ofdSignature(byte[] eFDRdatas, byte[] dateForMat, byte[] code, byte[] cerSn, byte[] issuer) {
        System.out.println("====ofd signature called!");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(eFDRdatas);
        // These byte arrays are decoded with the platform default charset.
        String dateForMat1 = new String(dateForMat);
        String issuer1 = new String(issuer);
        byte[] datFileValue = null;
        try {
            String authCode = OfdServerSignInfo.getInstance().getAuthcode();
            String keySn = OfdServerSignInfo.getInstance().getKeysn();
            String cerUrlPath = OfdServerSignInfo.getInstance().getCerUrlPath();
            String signUrlPath = OfdServerSignInfo.getInstance().getSignUrlPath();

            // If any server setting is missing, null is returned before any server call is made.
            if (authCode == null || keySn == null || cerUrlPath == null || signUrlPath == null) {
                return null;
            }
            // The certificate arrives Base64-encoded and is decoded before building the data to be
            // signed.
            String b64_cer = SignatureServer.ofdServerGetCer(cerUrlPath, keySn, authCode);
            byte[] certData = Base64.decode(b64_cer, Base64.DEFAULT);

            byte[] tempDat = new Asn1EncodingFile(inputStream, code, certData, dateForMat1, issuer1).getToSignData();

            // The server signs the encoded to-be-signed data, not the raw eFDRdatas bytes.
            String b64_SignatureValue = SignatureServer.ofdServerSign(signUrlPath, keySn, authCode, tempDat);
            byte[] signatureValue = Base64.decode(b64_SignatureValue, Base64.DEFAULT);
            // 处理sm2
            signatureValue = SignatureUtil.getInstance().ofdDealSignData(signatureValue);
            // The result is assigned only after every step succeeds. Any exception along the way
            // leaves it null.
            datFileValue = new Asn1EncodingFile(tempDat, signatureValue).getDatFileData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datFileValue;
    }

    public static byte[] ofdGetSignMethod() {
        System.out.println("====ofd getSignMethod called!");
        return "1.2.156.10197.1.501".getBytes();    // sm2
    }

    /**
     * 对ofd文档进行电子签章
     *
     * @param seal      印章数据
     * @param pageIndex 盖章的页索引
     * @param pox       盖章的x坐标
     * @param poy       盖章的y坐标
     */
    public void doSaveOFDSeal(byte[] seal, int pageIndex, int pox, int poy) {
        // Only PDF is rejected here. Every other document type is passed to mOfdDoc.
        if (mDocType == SPView.DocType.PDF) {
            ToastUtils.showToast(mContext, "该方法仅支持对ofd文档做电子签章操作。");
            return;
        }
        mOfdDoc.docSign(seal, pageIndex, pox, poy);
    }
}
