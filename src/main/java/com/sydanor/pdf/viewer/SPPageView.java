/*
 * Shows one page of an SPView document and captures freehand ink drawn on it. draw paints a white
 * page and lets SPPageViewNode paint the page content. It then layers form-field and
 * unsigned-signature highlights, search hits and the ink bitmap on top, and starts a background
 * rebuild of that bitmap from the stored strokes when the bitmap is missing. touch_down,
 * touch_move and touch_up feed samples to addPoint, which smooths them into cubic Bézier segments;
 * addBezier stamps these into the bitmap and records them as stroke points in zoom-1 page-relative
 * pixels. The eraser methods either clear ink or, when a PDF page has no pending ink, edit saved
 * stamp annotations; saveHandwriting turns strokes into a stamp's appearance stream and saveBitmap
 * exports them as a JPEG. setBounds must run before drawing or inking, since mBounds and
 * mFitBounds are read throughout.
 */
package com.sydanor.pdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.handwriting.SPBezier;
import com.sydanor.pdf.handwriting.SPControlTimedPoints;
import com.sydanor.pdf.handwriting.SPHandwritingImageInfo;
import com.sydanor.pdf.handwriting.SPStrokeTimedPoint;
import com.sydanor.pdf.handwriting.SPTimedPoint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * One instance per page index. Its ink state is touched both on the UI thread and inside
 * AsyncTasks. renderHandwritingBitmap and the bitmap release in draw synchronize on this instance,
 * so one does not recycle the bitmap while the other draws into it.
 */
class SPPageView {
    private final static String LOG_TAG = "SPPageView";
    /**
     * Pixel gap between stacked pages; setBounds treats page n as shifted by GAP * n, an amount
     * that does not scale with zoom.
     */
    private static final int GAP = 5;

    private SPView mDocumentView;
    private SPPageViewNode mViewNode;

    /**
     * Page index, used as the key into SPView's per-page maps of field and search-hit rectangles
     * and for document page lookups.
     */
    int mIndex;
    /**
     * Zoom at which the overlay rectangles were last computed; starting at 0 makes the first
     * visible updateVisibility call recompute them as long as the view zoom is non-zero.
     */
    float mZoom;

    /**
     * Touch handlers subtract its left and top to get page-relative coordinates, and draw places
     * the ink bitmap at its top-left corner.
     */
    RectF mBounds;//main memory: contexts edit,display
    /**
     * Set by setBounds; its width and height size the ink bitmap, so ink is kept at zoom 1 and
     * scaled when drawn.
     */
    private RectF mFitBounds;//main memory: fit weight or height
    private float mPageWidth;
    private float mPageHeight;
    /**
     * Factor from page units to zoom-1 pixels, as getPageWidth and getPageHeight show;
     * renderHandwritingBitmap also multiplies stored widths by it.
     */
    private float mAspectRatio;

    private final Paint mFillPaint = fillPaint();
    private final Paint mFillAlphaPaint = fillAlphaPaint();
    private final Paint mHighlightPaint = highlightTextAlphaPaint();
    private final Paint mNextTextHightlight = nextTextHightlight();
    /**
     * Scratch pair of corners, upper-left then lower-right, filled and converted in place for each
     * field rectangle; shared by updateVisibility's background task and
     * setNeedsRepaintUnsignedRect.
     */
    private float mPoints[][] = new float[2][2];
    private final Paint mUnsignedPaint = fillUnsignedPaint();
    /**
     * Replaced as a whole list by setNeedsRepaintUnsignedRect rather than edited, so a reader
     * holding the old reference keeps a complete list.
     */
    private volatile ArrayList<RectF> mUnsignedRect = new ArrayList<RectF>();
    /**
     * Field highlights in view coordinates for the current zoom; emptied when the zoom changes and
     * swapped for a freshly built list in onPostExecute.
     */
    private ArrayList<RectF> mFieldsRect = new ArrayList<RectF>();
    private boolean isRenderNow = false;

    /**
     * Ink layer the size of mFitBounds; null at first and after an off-screen draw,
     * saveHandwriting or clear, and draw then rebuilds it from mBezierStrokes.
     */
    public Bitmap mHandwritingBitmap;
    /**
     * Brush image for pen types 1 and 2, loaded on the first touch_down that needs it and then
     * kept.
     */
    private Bitmap mPenTypeBitmap;
    private Canvas mHandwritingCanvas;

    /**
     * Alpha 0 with DST_IN scales the covered destination by zero alpha, so every rectangle drawn
     * with it becomes transparent.
     */
    private Paint mEraserPaint = initEraserCanvas();//rubber brush
    /**
     * Half the side of the erased square in zoom-1 pixels: 10 gives a 20 by 20 square around each
     * eraser sample.
     */
    private int mEraserWidth = 10;//rubber width
    /**
     * Area erased during the current gesture: reset on eraser down, grown by union on move and up,
     * and tested against stroke points on up.
     */
    Region region = new Region();


    public int mColor = Color.BLACK;// default color
    /**
     * Selects how drawPoint marks the bitmap: 0 draws round points, 1 stamps mPenTypeBitmap, and 2
     * and 3 only change alpha. It is stored on each stroke, so a rebuild uses the pen each stroke
     * was drawn with.
     */
    public int mPenType = 0;
    /**
     * Latest background rebuild of the ink bitmap; draw cancels it when the page leaves the
     * screen, and renderHandwritingBitmap checks its cancelled flag at each point.
     */
    private AsyncTask<Void, Void, Void> mRenderTask;
    private Paint mPaint = strokePaint();
    public float mMinWidth = 0;//min brush width
    /**
     * Besides capping width, it scales pressure into stroke width in addPoint, pads dirty
     * rectangles by twice its value and, through getPenWidth, pads the saved annotation rectangle.
     */
    public float mMaxWidth = 3;//max brush width
    /**
     * Finished strokes in zoom-1 page-relative pixels; the source for rebuilding, erasing, saving
     * and exporting the ink.
     */
    public LinkedList<SPStrokeTimedPoint> mBezierStrokes = new LinkedList<>();
    /**
     * Read only by touch_down, to seed mDirtyRect around the first point of ink after the page
     * became empty.
     */
    private boolean mIsEmpty = true;      // if empty the no ink.
    private float mLastWidth;
    /**
     * Updated only during touch moves and touch up, by resetDirtyRect and expandDirtyRect.
     */
    public RectF mDirtyStrokeRect = new RectF();//strok region
    /**
     * Union of drawn ink padded by 2 * mMaxWidth, in zoom-1 pixels; used as the crop in saveBitmap
     * and as the annotation rectangle in saveHandwriting.
     */
    private RectF mDirtyRect = new RectF();//brush width include region
    /**
     * Samples fed to addPoint for the current stroke; touch_down resets it to 0 and the first
     * sample moves it to 2 because that sample fills two slots.
     */
    private int mPointCount;
    /**
     * Stroke being drawn: created by touch_down, appended to by addBezier and moved into
     * mBezierStrokes by touch_up, which leaves it null. touch_down must therefore start every
     * stroke before moves reach addBezier.
     */
    private SPStrokeTimedPoint mBezierStroke;


    /**
     * Ring of the four latest samples, indexed by mPointCount % 4.
     */
    private SPTimedPoint[] mWrithingPoints = new SPTimedPoint[4];
    /**
     * Reused curve and point objects, so smoothing allocates nothing per sample;
     * calculateCurveControlPoints overwrites the midpoints, the centre and the control pair passed
     * to it on every call.
     */
    private SPBezier mBezierCurve = new SPBezier(null, null, null, null);
    private SPTimedPoint mMidPoint1 = new SPTimedPoint(0, 0, 0, 0, 0);
    private SPTimedPoint mMidPoint2 = new SPTimedPoint(0, 0, 0, 0, 0);
    private SPTimedPoint mCenterPoint = new SPTimedPoint(0, 0, 0, 0, 0);
    private SPTimedPoint mControlPoint1 = new SPTimedPoint(0, 0, 0, 0, 0);
    private SPTimedPoint mControlPoint2 = new SPTimedPoint(0, 0, 0, 0, 0);
    /**
     * Two control pairs keep the first call's result intact while addPoint makes the second call
     * for the next triple.
     */
    private SPControlTimedPoints mControlPoints = new SPControlTimedPoints(mControlPoint1, mControlPoint2);
    /**
     * Page-relative position of the touch-down, the fixed corner of mDirtyStrokeRect.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    private SPTimedPoint mControlPoint3 = new SPTimedPoint(0, 0, 0, 0, 0);
    private SPTimedPoint mControlPoint4 = new SPTimedPoint(0, 0, 0, 0, 0);
    private SPControlTimedPoints mControlPoints2 = new SPControlTimedPoints(mControlPoint3, mControlPoint4);
    /**
     * Factor applied to widths when stamping in addBezier, reset to the aspect ratio after each
     * stamp; initTransformCTM sets it to aspect ratio times mZoom for the device matrix.
     */
    private float mRealZoom = 1;

    /**
     * Scratch for Matrix.getValues in transformPoint.
     */
    private float[] mMatrix = new float[9];

    /**
     * Built and inverted by initTransformCTM, so applying mDevCTM and then mPageCTM maps bitmap
     * pixels back to PDF user space.
     */
    private Matrix mPageCTM;
    private Matrix mDevCTM;

    public RectF mEraserRect = new RectF();

    private boolean isDeletePenPoint = false;
    /**
     * Looked up by isSameAnnot through each entry's annotation object number.
     */
    private ArrayList<SPDeleteAnnotInfo> mAnnotInfos = new ArrayList<>();
    /**
     * Page bounds the search rectangles were last scaled to, the base for the next rescale.
     */
    private RectF mSearchTextBounds;
    private RectF mLastBounds;

    /**
     * Starts with one root SPPageViewNode over the unit rectangle, and with mZoom at 0 so overlay
     * rectangles are computed on the first visible update.
     */
    SPPageView(SPView mDocumentView, int index, SPCacheBitmapTool tool) {
        this.mDocumentView = mDocumentView;
        this.mIndex = index;
        mViewNode = new SPPageViewNode(mDocumentView, new RectF(0, 0, 1, 1), this, 1, null, tool);
        mZoom = 0;
        //ofd uses a thinner pen
        if (this.mDocumentView.mDocType == SPView.DocType.OFD) {
            mMaxWidth = 1;
        }

    }

    public RectF getBounds() {
        return mBounds;
    }

    public RectF get1fBounds() {
        return mFitBounds;
    }

    /**
     * Page units times aspect ratio times scale, e.g. 842 * 0.5 * 2 = 842 pixels.
     */
    public float getPageHeight(float scale) {
        return mPageHeight * mAspectRatio * scale;
    }

    public float getPageWidth(float scale) {
        return mPageWidth * mAspectRatio * scale;
    }

    /**
     * Edges are rounded to whole pixels, e.g. 10.5 becomes 11.
     */
    public int getTop() {
        return Math.round(mBounds.top);
    }

    public int getBottom() {
        return Math.round(mBounds.bottom);
    }

    public int getLeft() {
        return Math.round(mBounds.left);
    }

    public int getRight() {
        return Math.round(mBounds.right);
    }

    public void draw(Canvas canvas) {
        // Off-screen pages do no painting; they cancel a pending rebuild and free the ink bitmap,
        // which draw rebuilds once the page is visible again. cancel(false) does not interrupt a
        // running task, but the per-point check in renderHandwritingBitmap ends it early.
        if (!isVisible()) {
            if (null != mRenderTask && mRenderTask.getStatus() != AsyncTask.Status.FINISHED) {
                Log.i(LOG_TAG, "====test draw renderTask cancel");
                mRenderTask.cancel(false);
            }
            // Synchronized with renderHandwritingBitmap so the bitmap is not recycled while a
            // background rebuild is drawing into it.
            synchronized (this) {
                if (null != mHandwritingBitmap) {
                    mHandwritingBitmap.recycle();
                    mHandwritingCanvas = null;
                    mHandwritingBitmap = null;
                    System.gc();
                }
            }
            return;
        }

        // White page background under the rendered content.
        canvas.drawRect(mBounds, mFillPaint);
        mViewNode.draw(canvas);

        if (mDocumentView.isHighLightField) {
            // Rectangles come from mFieldsRect, built by updateVisibility for the current zoom;
            // the map check only decides whether this page has fields.
            if (mDocumentView.mFieldsRect.containsKey(mIndex)) {
                for (int i = 0; i < mFieldsRect.size(); i++) {
                    RectF rect = mFieldsRect.get(i);
                    canvas.drawRect(rect, mFillAlphaPaint);
                }
            }
            // Reads the volatile list once, so a background replacement cannot swap lists during
            // the loop.
            ArrayList<RectF> unsignedRect = mUnsignedRect;
            for (int i = 0; i < unsignedRect.size(); i++) {
                RectF rect = unsignedRect.get(i);
                canvas.drawRect(rect, mFillAlphaPaint);
                //text sign here
                canvas.drawText("在此处签名", rect.left, rect.bottom, mUnsignedPaint);
                // The dash is set only while outlining the rectangle and removed afterwards, so
                // the label of the next rectangle is drawn without it.
                DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                mUnsignedPaint.setPathEffect(effect);
                canvas.drawRect(rect, mUnsignedPaint);
                mUnsignedPaint.setPathEffect(null);
            }
        }

        if (null != mHandwritingBitmap) {
            // The bitmap holds zoom-1 pixels, so it is scaled by the current zoom and then moved
            // to the page's corner; at zoom 2 with mBounds.left 40, its pixel x 10 lands at 60.
            float scale = mDocumentView.getZoom();
            if (scale != 1) {
                Log.i(LOG_TAG, "====test draw scale bitmap " + mIndex);
                Log.i(LOG_TAG, "====test draw scale bitmap " + mDocumentView.getZoom());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(mBounds.left, mBounds.top);
                canvas.drawBitmap(mHandwritingBitmap, matrix, null);
                Log.i(LOG_TAG, "====test draw scale bitmap");
            } else {
                canvas.drawBitmap(mHandwritingBitmap, mBounds.left, mBounds.top, null);
                Log.i(LOG_TAG, "====test draw normal bitmap");
            }
        } else {
            // With strokes but no bitmap, a background task rebuilds it and invalidates the view
            // on completion, so the next draw takes the bitmap branch.
            if (mBezierStrokes.size() != 0) {
                mRenderTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        Log.i(LOG_TAG, "====test draw renderTask doInBackground");
                        renderHandwritingBitmap();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        mDocumentView.invalidate();
                    }
                };
                mRenderTask.execute();
            }
        }
        if (mDocumentView.mSearchTextRect.containsKey(mIndex)) {
            // A non-zero highLightColor replaces the paint's colour with its RGB at alpha 50;
            // otherwise the default green of highlightTextAlphaPaint is used.
            if (mDocumentView.highLightColor != 0) {
                int red = Color.red(mDocumentView.highLightColor);
                int green = Color.green(mDocumentView.highLightColor);
                int blue = Color.blue(mDocumentView.highLightColor);
                mHighlightPaint.setARGB(50, red, green, blue);
            }

            ArrayList<RectF> rectS = mDocumentView.mSearchTextRect.get(mIndex);

            for (int i = 0, size = rectS.size(); i < size; i++) {
                RectF rect = rectS.get(i);
                canvas.drawRect(rect, mHighlightPaint);
            }
        }

        // The current match is drawn over the others with alpha 100, twice as opaque as the search
        // hits.
        if (null != mDocumentView.mCurrRect) {
            if (mDocumentView.highLightColor != 0) {
                int red = Color.red(mDocumentView.highLightColor);
                int green = Color.green(mDocumentView.highLightColor);
                int blue = Color.blue(mDocumentView.highLightColor);
                mNextTextHightlight.setARGB(100, red, green, blue);
            }
            canvas.drawRect(mDocumentView.mCurrRect, mNextTextHightlight);
        }
    }

    private Paint initEraserCanvas() {
        Paint paint = new Paint();
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
        return paint;

    }

    /**
     * Runs while fields initialise, after mColor and mPenType are set, so mPaint starts black with
     * pen type 0 and alpha 255.
     */
    private Paint strokePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Alpha per pen type matches the values drawPoint sets before each stamp.
        switch (mPenType) {
            case 0:
                paint.setAlpha(255);
                break;
            case 1:
                //bitmap
                paint.setAlpha(100);
                break;
            case 2:
                paint.setAlpha(200);
                break;
            case 3:
                //stamp
                paint.setAlpha(200);
                break;
            default:
                break;
        }
        return paint;
    }

    /**
     * Built once; draw overwrites its ARGB from highLightColor when that is non-zero.
     */
    private Paint nextTextHightlight() {
        Paint fillPaint = new Paint();
        fillPaint.setARGB(100, 34, 132, 34);
        fillPaint.setStyle(Paint.Style.FILL);
        return fillPaint;
    }

    private Paint highlightTextAlphaPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setARGB(80, 49, 206, 49);
        fillPaint.setStyle(Paint.Style.FILL);
        return fillPaint;
    }

    private Paint fillPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        return fillPaint;
    }

    private Paint fillAlphaPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setARGB(50, 105, 158, 255);
        fillPaint.setStyle(Paint.Style.FILL);
        return fillPaint;
    }

    private Paint fillUnsignedPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setTextSize(10);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fillPaint.setStyle(Paint.Style.STROKE);
        return fillPaint;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    /**
     * Only stores the value; bounds and the ink bitmap are not recomputed here.
     */
    public void setAspectRatio(float aspectRatio) {
        if (this.mAspectRatio != aspectRatio) {
            this.mAspectRatio = aspectRatio;
        }
    }

    public boolean isVisible() {
        // Both rectangles are in view coordinates; RectF.intersects needs real overlap, so pages
        // that only touch the view edge count as hidden.
        return RectF.intersects(mDocumentView.getViewRect(), mBounds);
    }

    /**
     * Derives zoom-1 bounds from bounds at the current zoom, then makes the node tree recompute
     * its bounds.
     */
    void setBounds(RectF bounds) {
        mBounds = bounds;
        if (mDocumentView.getZoom() == 1) {
            mFitBounds = bounds;
        } else {
            float scale = mDocumentView.getZoom();
            float left = 0, top = 0, right = 0, bottom = 0;
            // Page 0 is pinned to the origin, e.g. zoom 2 and bounds (0, 0, 1200, 1600) give (0,
            // 0, 600, 800).
            if (mIndex == 0) {
                right = mBounds.right / scale;
                bottom = mBounds.bottom / scale;
            } else {
                left = mBounds.left / scale;
                // The gap before page n does not scale, so it is removed before dividing and added
                // back: index 2, zoom 2 and top 1010 give (1010 - 10) / 2 + 10 = 510.
                top = ((mBounds.top - GAP * mIndex) / scale + GAP * mIndex);
                right = mBounds.right / scale;
                bottom = ((mBounds.bottom - GAP * mIndex) / scale + GAP * mIndex);
            }
            mFitBounds = new RectF(left, top, right, bottom);
        }
        mViewNode.invalidateNodeBounds();
    }

    /**
     * Page size in page units, turned into pixels by getPageWidth and getPageHeight.
     */
    void setPageSize(float actWidth, float actHeight) {
        mPageWidth = actWidth;
        mPageHeight = actHeight;
    }

    public float getPageActWidth() {
        return mPageWidth;
    }

    public float getPageActHeight() {
        return mPageHeight;
    }

    public void updateVisibility() {
        // Node visibility is updated even for off-screen pages; overlays are recomputed only when
        // the page is visible and the zoom differs from the one they were built for.
        mViewNode.updateVisibility();
        if (!isVisible()) {
            return;
        }

        if (mZoom == mDocumentView.getZoom()) {
            return;
        }
        //zoom changed,change unsigned pos,refresh
        mFieldsRect.clear();
        mZoom = mDocumentView.getZoom();
        final ArrayList<RectF> fieldsRect = new ArrayList<RectF>();
        // Work runs off the UI thread; the new field list is assigned in onPostExecute on the UI
        // thread, followed by a node invalidate.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (mDocumentView.isHighLightField) {
                    setNeedsRepaintUnsignedRect();
                    if (mDocumentView.mFieldsRect.containsKey(mIndex)) {
                        ArrayList<SPRect> rectS = mDocumentView.mFieldsRect.get(mIndex);
                        for (int i = 0; i < rectS.size(); i++) {
                            SPRect spRect = rectS.get(i);
                            // Upper-left corner (llx, ury) and lower-right corner (urx, lly) are
                            // converted separately and become the view rectangle's top-left and
                            // bottom-right.
                            mPoints[0][0] = spRect.llx;
                            mPoints[0][1] = spRect.ury;
                            mPoints[1][0] = spRect.urx;
                            mPoints[1][1] = spRect.lly;
                            mDocumentView.coordinateUserToView(mIndex, mPoints[0]);
                            mDocumentView.coordinateUserToView(mIndex, mPoints[1]);
                            RectF rect = new RectF();
                            rect.set(mPoints[0][0], mPoints[0][1], mPoints[1][0], mPoints[1][1]);
                            fieldsRect.add(rect);
                        }
                    }
                }
                if (mDocumentView.mSearchTextRect.containsKey(mIndex)) {
                    ArrayList<RectF> rectS = mDocumentView.mSearchTextRect.get(mIndex);
                    if (null == mSearchTextBounds) {
                        mSearchTextBounds = mFitBounds;
                    }
                    // Search rectangles are rescaled in place by the ratio of the current right
                    // and bottom edges to the last bounds: right 600 becoming 1200 gives scaleX 2,
                    // so left 100 becomes 200. Nothing is scaled if either ratio is exactly 1.
                    float scaleX = mBounds.right / mSearchTextBounds.right;
                    float scaleY = mBounds.bottom / mSearchTextBounds.bottom;
                    if (scaleX != 1 && scaleY != 1) {
                        for (RectF rectF : rectS) {
                            rectF.left *= scaleX;
                            rectF.top *= scaleY;
                            rectF.right *= scaleX;
                            rectF.bottom *= scaleY;
                        }
                    }
                    // Stores the bounds just scaled to as the base for the next zoom change.
                    mSearchTextBounds = mBounds;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mFieldsRect = fieldsRect;
                invalidate();
            }
        }.execute();
    }

    public void invalidate() {
        mViewNode.invalidate();
    }


    /**
     * Starts a stroke: the position becomes page-relative view pixels, the ring buffer restarts,
     * and a new stroke takes the current colour and pen type.
     */
    public void touch_down(float x, float y, float pressure, int time, SPTimedPoint tool) {
        mPointCount = 0;
        x -= mBounds.left;
        y -= mBounds.top;
        mLastTouchX = x;
        mLastTouchY = y;
        mBezierStroke = new SPStrokeTimedPoint();

        mBezierStroke.setStrokeColor(mColor);
        mBezierStroke.setPenType(mPenType);
        SPTimedPoint newPoint = new SPTimedPoint(x, y, pressure, 0, time);
        switch (mPenType) {
            case 1:
                //mb
                if (null == mPenTypeBitmap) {
                    mPenTypeBitmap = mDocumentView.getBitmapByStream("mb");
                }
                break;
            case 2:
                //qb
                if (null == mPenTypeBitmap) {
                    mPenTypeBitmap = mDocumentView.getBitmapByStream("qb");
                }
                break;
            default:
                break;
        }

        addPoint(newPoint);
        // Seeds the dirty rectangle at zoom-1 scale only when the page has no ink yet: x 300, zoom
        // 2 and mMaxWidth 3 give left 144 and right 156.
        if (mIsEmpty) {
            mDirtyRect.left = (x) / mDocumentView.getZoom() - mMaxWidth * 2;
            mDirtyRect.top = (y) / mDocumentView.getZoom() - mMaxWidth * 2;
            mDirtyRect.right = (x) / mDocumentView.getZoom() + mMaxWidth * 2;
            mDirtyRect.bottom = (y) / mDocumentView.getZoom() + mMaxWidth * 2;
        }
        setIsEmpty(false);
    }

    public void touch_move(float x, float y, float pressure, int time, SPTimedPoint tool, MotionEvent event, int x_offset_dest, int y_offset_dest) {
        x -= mBounds.left;
        y -= mBounds.top;

        resetDirtyRect(x / mDocumentView.getZoom(), y / mDocumentView.getZoom());

        // Batched samples between events are replayed oldest first, before the current position,
        // so fast moves keep their shape. The offsets move them into the same view space as x and
        // y, and all take the same time value.
        int nMoveCount = event.getHistorySize();
        for (int i = 0; i < nMoveCount; i++) {
            float fHistoryX = event.getHistoricalX(i) + x_offset_dest;
            float fHistoryY = event.getHistoricalY(i) + y_offset_dest;
            float fHistoryPress = event.getHistoricalPressure(i);
            expandDirtyRect(fHistoryX - mBounds.left, fHistoryY - mBounds.top);
            addPoint(new SPTimedPoint(fHistoryX - mBounds.left, fHistoryY - mBounds.top, fHistoryPress, 2, time));
        }

        // A sample becomes part of a curve only once later samples arrive; see addPoint.
        addPoint(new SPTimedPoint(x, y, pressure, 2, time));
    }

    public void touch_up(float x, float y, float pressure, int time, SPTimedPoint tool) {
        x -= mBounds.left;
        y -= mBounds.top;

        resetDirtyRect(x / mDocumentView.getZoom(), y / mDocumentView.getZoom());

        addPoint(new SPTimedPoint(x, y, pressure, 2, time));
        // Commits the stroke; until touch_down starts another, mBezierStroke is null.
        mBezierStrokes.add(mBezierStroke);
        mBezierStroke = null;
    }

    public void eraserTouchDown(float x, float y, MotionEvent event) {
        // With no pending strokes, PDF erasing acts on saved stamp annotations under the finger
        // instead. A result of 0 means nearby pen points were removed and the appearance is
        // rebuilt, and -1 leads to deleting the whole stamp if the current user owns it. Both
        // refresh the page.
        if (null == mBezierStrokes || mBezierStrokes.size() == 0) {
            //pdf
            if (mDocumentView.mDocType == SPView.DocType.PDF) {
                PointF pointF = new PointF(event.getX(), event.getY());
                SPAnnotation annotation = mDocumentView.stampAnnotationOnTouch(pointF);
                if (null != annotation && annotation.getType() == SPAnnotSubtype.SP_ANNOT_STAMP.ordinal()) {
                    // Only stamps whose title matches mUserName, ignoring case, are edited; any
                    // other stamp gives -1, and deleteAnnot then leaves it alone as well.
                    int i = deleteAnnotPenPoint(annotation, pointF.x, pointF.y, 5);
                    System.out.println("====eraser down i:" + i);
                    if (i == 0) {
                        annotation.updatePenPoint();
                        mDocumentView.getDocument().refreshPage(mIndex, false);
                        mDocumentView.refresh(mIndex);
                    } else if (i == -1) {
                        //delete stamp annotation
                        deleteAnnot(annotation);
                        mDocumentView.getDocument().refreshPage(mIndex, false);
                        mDocumentView.refresh(mIndex);
                    }
                }
            }
            return;
        }
        // Eraser position in zoom-1 bitmap pixels; the region restarts as a square: x 240, left 40
        // and zoom 2 give x1 100, so columns 90 to 110.
        float x1 = (x - mBounds.left) / mDocumentView.getZoom();
        float y1 = (y - mBounds.top) / mDocumentView.getZoom();
        region.set((int) x1 - mEraserWidth, (int) y1 - mEraserWidth, (int) x1 + mEraserWidth, (int) y1 + mEraserWidth);
        // The region is kept even without a bitmap, so eraserTouchUp can still remove strokes
        // under it.
        if (null == mHandwritingCanvas) {
            return;
        }
        // Clears each rectangle of the region from the ink bitmap.
        RegionIterator iterator = new RegionIterator(region);
        Rect r = new Rect();
        while (iterator.next(r)) {
            r.set(r.left, r.top, r.right, r.bottom);
            mHandwritingCanvas.drawRect(r, mEraserPaint);
        }
    }

    public void eraserTouchMove(float x, float y, MotionEvent event, float r) {
        if (null == mBezierStrokes || mBezierStrokes.size() == 0) {
            //pdf
            if (mDocumentView.mDocType == SPView.DocType.PDF) {
                PointF pointF = new PointF(event.getX(), event.getY());
                SPAnnotation annotation = mDocumentView.stampAnnotationOnTouch(pointF);
                if (null != annotation && annotation.getType() == SPAnnotSubtype.SP_ANNOT_STAMP.ordinal()) {
                    int i = deleteAnnotPenPoint(annotation, pointF.x, pointF.y, 5);
                    System.out.println("====eraser move i:" + i);
                    if (i == 0) {
                        annotation.updatePenPoint();
                        mDocumentView.getDocument().refreshPage(mIndex, false);
                        mDocumentView.refresh(mIndex);
                    } else if (i == -1) {
                        //delete stamp annotation
                        deleteAnnot(annotation);
                        mDocumentView.getDocument().refreshPage(mIndex, false);
                        mDocumentView.refresh(mIndex);
                    }
                }
            }

            return;
        }
        float x1 = (x - mBounds.left) / mDocumentView.getZoom();
        float y1 = (y - mBounds.top) / mDocumentView.getZoom();
        // Each move adds a square to the region, and the whole accumulated region is cleared
        // again.
        region.op((int) x1 - mEraserWidth, (int) y1 - mEraserWidth, (int) x1 + mEraserWidth, (int) y1 + mEraserWidth, Region.Op.UNION);
        if (null == mHandwritingCanvas) {
            return;
        }
        RegionIterator iterator = new RegionIterator(region);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            rect.set(rect.left, rect.top, rect.right, rect.bottom);
            mHandwritingCanvas.drawRect(rect, mEraserPaint);
        }
    }

    public void eraserTouchUp(float x, float y, MotionEvent event) {
        if (null == mBezierStrokes || mBezierStrokes.size() == 0) {
            //pdf
            if (mDocumentView.mDocType == SPView.DocType.PDF) {
                PointF pointF = new PointF(event.getX(), event.getY());
                SPAnnotation annotation = mDocumentView.stampAnnotationOnTouch(pointF);
                if (null != annotation && annotation.getType() == SPAnnotSubtype.SP_ANNOT_STAMP.ordinal()) {
                    int i = deleteAnnotPenPoint(annotation, pointF.x, pointF.y, 5);
                    System.out.println("====eraser up i:" + i);
                    if (i == 0) {
                        annotation.updatePenPoint();
                        mDocumentView.getDocument().refreshPage(mIndex, false);
                        mDocumentView.refresh(mIndex);
                    } else if (i == -1) {
                        //delete stamp annotation
                        deleteAnnot(annotation);
                        mDocumentView.getDocument().refreshPage(mIndex, false);
                        mDocumentView.refresh(mIndex);
                    }
                }
            }
            return;
        }
        float x1 = (x - mBounds.left) / mDocumentView.getZoom();
        float y1 = (y - mBounds.top) / mDocumentView.getZoom();
        // The final square joins the region before strokes are tested.
        region.op((int) x1 - mEraserWidth, (int) y1 - mEraserWidth, (int) x1 + mEraserWidth, (int) y1 + mEraserWidth, Region.Op.UNION);
        if (null != mHandwritingCanvas) {
            RegionIterator iterator = new RegionIterator(region);
            Rect r = new Rect();
            while (iterator.next(r)) {
                r.set(r.left, r.top, r.right, r.bottom);
                mHandwritingCanvas.drawRect(r, mEraserPaint);
            }
        }
        // A stroke is removed whole as soon as any one of its points lies inside the region.
        boolean flag;
        Iterator<SPStrokeTimedPoint> iterator1 = mBezierStrokes.iterator();
        while (iterator1.hasNext()) {
            SPStrokeTimedPoint strock = iterator1.next();
            LinkedList<SPTimedPoint> point = strock.getTimedPoints();
            Iterator<SPTimedPoint> iterator2 = point.iterator();
            flag = false;
            while (iterator2.hasNext()) {
                SPTimedPoint point1 = iterator2.next();
                // Points are truncated to ints, in the same zoom-1 page-relative pixels as the
                // region.
                if (region.contains((int) point1.x, (int) point1.y)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                iterator1.remove();
            }
        }

        if (null != mHandwritingBitmap) {
            mHandwritingBitmap.recycle();
            mHandwritingBitmap = null;
            mHandwritingCanvas = null;
        }
        // Rebuilds from the remaining strokes right away, on the calling thread, so the partly
        // erased pixels give way to whole-stroke removal.
        renderHandwritingBitmap();
    }

    /**
     * Smooths samples into cubic Bézier segments. The first sample fills two slots so the first
     * triple has a point before it. Each later call with mPointCount at 3 or more draws the
     * segment between the two samples before the newest one, and the newest only bends that
     * segment's end; the third sample draws from the first sample to the second.
     */
    public void addPoint(SPTimedPoint newPoint) {
        if (mPointCount == 0) {
            SPTimedPoint startPoint = newPoint;
            mWrithingPoints[1] = startPoint;
            mWrithingPoints[0] = startPoint;
            mPointCount += 2;
        } else {
            mWrithingPoints[mPointCount % 4] = newPoint;
            if (mPointCount >= 3) {
                // Control 1 comes from the triple centred on the segment's start and control 2
                // from the triple centred on its end, so neighbouring segments share tangents
                // where they join.
                SPControlTimedPoints curve = calculateCurveControlPoints(mControlPoints,
                        mWrithingPoints[(mPointCount - 3) % 4],
                        mWrithingPoints[(mPointCount - 2) % 4],
                        mWrithingPoints[(mPointCount - 1) % 4]);
                SPTimedPoint c2 = curve.c2;

                SPControlTimedPoints curve2 = calculateCurveControlPoints(mControlPoints2,
                        mWrithingPoints[(mPointCount - 2) % 4],
                        mWrithingPoints[(mPointCount - 1) % 4],
                        mWrithingPoints[(mPointCount - 0) % 4]);
                SPTimedPoint c1 = curve2.c1;


                mBezierCurve.update(mWrithingPoints[(mPointCount - 2) % 4],
                        c2,
                        c1,
                        mWrithingPoints[(mPointCount - 1) % 4]);
                // Width follows the end sample's pressure: pressure 0.5 with mMaxWidth 3 gives
                // 1.5, and addBezier ramps from the previous width to it. mLastWidth carries
                // across strokes and is reset only by clear.
                float width = mBezierCurve.endPoint.p * mMaxWidth;
                addBezier(mBezierCurve, mLastWidth, width);
                mLastWidth = width;
            }
            mPointCount++;
        }
    }

    /**
     * Samples the curve about once per unit of length, plotting each point in zoom-1 pixels and
     * recording it on the current stroke. Length 4.7 gives 4 samples at t 0, 0.25, 0.5 and 0.75; t
     * 1 is left for the next segment's t 0.
     */
    private void addBezier(SPBezier mBezierCurve, float mLastWidth, float width) {
        System.out.println("====width last: " + mLastWidth);
        System.out.println("====width new: " + width);
        this.ensureSignatureBitmap();
        // Paint width is saved without the zoom factor and restored with the factor in force at
        // the end.
        float originalWidth = mPaint.getStrokeWidth() / mRealZoom;
        float widthDelta = width - mLastWidth;
        float drawSteps = (float) Math.floor(mBezierCurve.length());
        // A stroke's first recorded point has a = 0, which saveHandwriting reads as the start of a
        // path.
        if (mBezierStroke.getTimedPoints().size() <= 0) {
            mRealZoom = getAspectRatio();
            mBezierStroke.add(new SPTimedPoint(mBezierCurve.startPoint.x / mDocumentView.getZoom(), mBezierCurve.startPoint.y / mDocumentView.getZoom(), width, 0, 2));
        }
        // A curve shorter than one unit still marks its end point once.
        if (Float.compare(drawSteps, 0) == 0) {
            float x = mBezierCurve.endPoint.x / mDocumentView.getZoom();
            float y = mBezierCurve.endPoint.y / mDocumentView.getZoom();
            float wid = width * mRealZoom;
            drawPoint(x, y, wid, mPenType);
            Log.i(LOG_TAG, "====test addBezier x&y:(" + x + ", " + y + ")");
            mRealZoom = getAspectRatio();
            mBezierStroke.add(new SPTimedPoint(x, y, mLastWidth, 2, 2));
            expandDirtyRect(x, y);
        }
        for (int i = 0; i < drawSteps; i++) {
            float t = ((float) i) / drawSteps;
            float x = (float) mBezierCurve.point(t, mBezierCurve.startPoint.x, mBezierCurve.control1.x,
                    mBezierCurve.control2.x, mBezierCurve.endPoint.x);
            float y = (float) mBezierCurve.point(t, mBezierCurve.startPoint.y, mBezierCurve.control1.y,
                    mBezierCurve.control2.y, mBezierCurve.endPoint.y);
            x /= mDocumentView.getZoom();
            y /= mDocumentView.getZoom();
            // Width grows linearly across the segment: from 1 to 2 it is 1.25 at t 0.25. Stored
            // points keep this width before the zoom factor is applied.
            float wid = mLastWidth + t * widthDelta;
            drawPoint(x, y, mRealZoom * wid, mPenType);
            mRealZoom = getAspectRatio();
            Log.i(LOG_TAG, "====test addBezier x&y:(" + x + ", " + y + ")");
            // Only the first and last samples carry the curve ends' a values; the rest get 2.
            if (i == 0) {
                mBezierStroke.add(new SPTimedPoint(x, y, wid, mBezierCurve.startPoint.a, 2));
            } else if (i == drawSteps - 1) {
                mBezierStroke.add(new SPTimedPoint(x, y, wid, mBezierCurve.endPoint.a, 2));
            } else {
                mBezierStroke.add(new SPTimedPoint(x, y, wid, 2, 2));
            }
            expandDirtyRect(x, y);
        }
        this.mPaint.setStrokeWidth(originalWidth * mRealZoom);
    }

    /**
     * Redraws the whole ink bitmap from mBezierStrokes, on a background task started by draw or
     * directly from eraserTouchUp and saveBitmap, and recomputes mDirtyRect along the way.
     */
    private synchronized void renderHandwritingBitmap() {
        Log.i(LOG_TAG, "====test render fun bounds");
        if (null != mHandwritingBitmap) {
            mHandwritingBitmap.recycle();
            mHandwritingBitmap = null;
            System.gc();
            Runtime.getRuntime().gc();
            Log.i(LOG_TAG, "====test render fun bitmap recycle");
        }
        ensureSignatureBitmap();
        mDirtyRect.setEmpty();
        if (mBezierStrokes.size() == 0) {
            setIsEmpty(true);
        }
        int i = 0;
        for (SPStrokeTimedPoint strock : mBezierStrokes) {
            for (SPTimedPoint point : strock.getTimedPoints()) {
                // Stops at the next point after cancellation, leaving the bitmap partly drawn.
                if (null != mRenderTask && mRenderTask.isCancelled()) {
                    Log.i(LOG_TAG, "====test render fun task cancel");
                    return;
                }
                int penType = strock.getPenType();
                // Colour and pen type are reapplied per point, so each stroke is replayed as it
                // was drawn.
                setPenColor(strock.getStrokeColor());
                drawPoint(point.x, point.y, point.p * getAspectRatio(), penType);
                Log.i(LOG_TAG, "====test render fun draw point");
                // The first point seeds the rectangle, since the emptied one holds zeros that min
                // and max would otherwise include: point (100, 50) with mMaxWidth 3 gives (94, 44,
                // 106, 56).
                if (i != 0) {
                    mDirtyRect.left = Math.min(mDirtyRect.left, point.x - mMaxWidth * 2);
                    mDirtyRect.top = Math.min(mDirtyRect.top, point.y - mMaxWidth * 2);
                    mDirtyRect.right = Math.max(mDirtyRect.right, point.x + mMaxWidth * 2);
                    mDirtyRect.bottom = Math.max(mDirtyRect.bottom, point.y + mMaxWidth * 2);
                    Log.i(LOG_TAG, "====test render fun dirtyRect 1");
                } else {
                    mDirtyRect.left = point.x - mMaxWidth * 2;
                    mDirtyRect.top = point.y - mMaxWidth * 2;
                    mDirtyRect.right = point.x + mMaxWidth * 2;
                    mDirtyRect.bottom = point.y + mMaxWidth * 2;
                    i = 1;
                    Log.i(LOG_TAG, "====test render fun dirtyRect 2");

                }
            }
        }

    }

    /**
     * Requires mHandwritingCanvas; callers first run ensureSignatureBitmap.
     */
    private void drawPoint(float x, float y, float width, int penType) {
        switch (penType) {
            case 0:
                mPaint.setStrokeWidth(width);
                mPaint.setAlpha(255);
                mHandwritingCanvas.drawPoint(x, y, mPaint);
                break;
            // Stretches the brush image over a square of side 2 * width centred on the point, e.g.
            // width 3 at (50, 50) gives (47, 47, 53, 53). Nothing is drawn until the brush has
            // been loaded.
            case 1:
                mPaint.setAlpha(100);
                if (null != mPenTypeBitmap) {
                    int bmW = mPenTypeBitmap.getWidth();
                    int bmH = mPenTypeBitmap.getHeight();
                    RectF dest = new RectF(x - width, y - width, x + width, y + width);
                    Rect sour = new Rect(0, 0, bmW, bmH);
                    mHandwritingCanvas.drawBitmap(mPenTypeBitmap, sour, dest, mPaint);
                }
                break;
            case 2:
                //qb
                mPaint.setAlpha(200);
                break;
            case 3:
                //stamp
                mPaint.setAlpha(200);
                break;
            default:
                break;
        }
    }

    /**
     * mFitBounds must be set first; its size is truncated to whole pixels, e.g. 600.7 by 800.2
     * becomes 600 by 800.
     */
    public void ensureSignatureBitmap() {
        if (null == mHandwritingBitmap) {
            mHandwritingBitmap = Bitmap.createBitmap((int) mFitBounds.width(), (int) mFitBounds.height(), Bitmap.Config.ARGB_8888);
            mHandwritingCanvas = new Canvas(mHandwritingBitmap);
        }
    }

    public void setPenColor(int color) {
        setPenTypeColor(color);
    }

    private void setPenTypeColor(int color) {
        mColor = color;
        // Colour 0 switches to DST_OUT, which removes existing ink wherever the pen draws.
        if (color == 0) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mPaint.setColor(Color.BLACK);
        } else {
            mPaint.setXfermode(null);

            // The paint stays black and a SRC_ATOP filter recolours it while keeping the paint's
            // alpha; drawPoint then sets the alpha for the pen type, e.g. 255 for type 0.
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(100);
            mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * Linear search by object number; returns the matching index or -1.
     */
    private int isSameAnnot(SPAnnotation annot) {
        int objNum = annot.getObjNumber();
        if (mAnnotInfos.size() != 0) {
            for (int i = 0; i < mAnnotInfos.size(); i++) {
                SPDeleteAnnotInfo info = mAnnotInfos.get(i);
                if (info.getAnnot().getObjNumber() == objNum) {
                    return i;
                } else {
                    continue;
                }
            }
        }
        return -1;

    }

    private void deleteAnnot(SPAnnotation annot) {
        // Only the author, by case-insensitive title match, can delete; other stamps stay.
        if (annot.getTitle().equalsIgnoreCase(mDocumentView.mUserName)) {
            annot.delete();
        }
    }

    private int deleteAnnotPenPoint(SPAnnotation annot, float mX, float mY, int deleteAdian) {
        // The owner gets deletePenNearPoint's result; anyone else gets -1, which callers treat as
        // a delete request that deleteAnnot then declines.
        if (annot.getTitle().equalsIgnoreCase(mDocumentView.mUserName)) {
            return annot.deletePenNearPoint(mX, mY, 5);
        }
        return -1;
    }

    private void setIsEmpty(boolean newValue) {
        if (mIsEmpty != newValue) {
            mIsEmpty = newValue;
        }
    }

    /**
     * mDirtyStrokeRect is reset to span the touch-down position and the new point, while
     * mDirtyRect only grows by the point padded with 2 * mMaxWidth.
     */
    private void resetDirtyRect(float eventX, float eventY) {
        mDirtyStrokeRect.left = Math.min(mLastTouchX, eventX);
        mDirtyStrokeRect.right = Math.max(mLastTouchX, eventX);
        mDirtyStrokeRect.top = Math.min(mLastTouchY, eventY);
        mDirtyStrokeRect.bottom = Math.max(mLastTouchY, eventY);

        mDirtyRect.left = Math.min(mDirtyRect.left, eventX - mMaxWidth * 2);
        mDirtyRect.top = Math.min(mDirtyRect.top, eventY - mMaxWidth * 2);
        mDirtyRect.right = Math.max(mDirtyRect.right, eventX + mMaxWidth * 2);
        mDirtyRect.bottom = Math.max(mDirtyRect.bottom, eventY + mMaxWidth * 2);

    }

    /**
     * Grows mDirtyStrokeRect along each axis to take in the point.
     */
    private void expandDirtyRect(float mX, float mY) {

        if (mX < mDirtyStrokeRect.left) {
            mDirtyStrokeRect.left = mX;
        } else if (mX > mDirtyStrokeRect.right) {
            mDirtyStrokeRect.right = mX;
        }
        if (mY < mDirtyStrokeRect.top) {
            mDirtyStrokeRect.top = mY;
        } else if (mY > mDirtyStrokeRect.bottom) {
            mDirtyStrokeRect.bottom = mY;
        }
    }

    /**
     * Finds control points that keep a curve smooth at s2. Midpoints M1 of s1-s2 and M2 of s2-s3
     * are joined, and the point C on M1-M2 at fraction k = l2 / (l1 + l2) from M2 is moved onto
     * s2, carrying M1 and M2 with it. For s1 (0,0), s2 (10,0), s3 (10,10): M1 (5,0), M2 (10,5), k
     * 0.5, C (7.5,2.5), so c1 is (7.5,-2.5) and c2 is (12.5,2.5). Pressure and time are shifted
     * the same way.
     */
    public SPControlTimedPoints calculateCurveControlPoints(SPControlTimedPoints controlPoints, SPTimedPoint s1, SPTimedPoint s2, SPTimedPoint s3) {
        float dx1 = s1.x - s2.x;
        float dy1 = s1.y - s2.y;
        float dx2 = s2.x - s3.x;
        float dy2 = s2.y - s3.y;

        mMidPoint1.update(
                (s1.x + s2.x) / 2.0f,
                (s1.y + s2.y) / 2.0f,
                (s1.p + s2.p) / 2.0f,
                (s1.timestamp + s2.timestamp) / 2L,
                2, 2);
        mMidPoint2.update(
                (s2.x + s3.x) / 2.0f,
                (s2.y + s3.y) / 2.0f,
                (s2.p + s3.p) / 2.0f,
                (s2.timestamp + s3.timestamp) / 2L,
                2, 2);

        float l1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
        float l2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);

        float dxm = (mMidPoint1.x - mMidPoint2.x);
        float dym = (mMidPoint1.y - mMidPoint2.y);
        float dpm = (mMidPoint1.p - mMidPoint2.p);
        float dtm = (mMidPoint1.timestamp - mMidPoint2.timestamp);

        float k = l2 / (l1 + l2);

        mCenterPoint.update(mMidPoint2.x + dxm * k,
                mMidPoint2.y + dym * k,
                mMidPoint2.p + dpm * k,
                (long) (mMidPoint2.timestamp + dtm * k),
                2, 2);

        float tx = s2.x - mCenterPoint.x;
        float ty = s2.y - mCenterPoint.y;
        float tp = s2.p - mCenterPoint.p;
        float tt = s2.timestamp - mCenterPoint.timestamp;

        controlPoints.c1.update(mMidPoint1.x + tx,
                mMidPoint1.y + ty,
                mMidPoint1.p + tp,
                (long) (mMidPoint1.timestamp + tt),
                2, 2);
        controlPoints.c2.update(mMidPoint2.x + tx,
                mMidPoint2.y + ty,
                mMidPoint2.p + tp,
                (long) (mMidPoint2.timestamp + tt),
                2, 2);
        return controlPoints;
    }

    /**
     * Writes the pending strokes into a new stamp annotation and clears them from the view;
     * returns false when there are none, when the index is negative, or when memory runs out while
     * building the content.
     */
    public boolean saveHandwriting(String userName) {

        if (mBezierStrokes.size() == 0) {
            return false;
        }
        if (mIndex < 0)
            return false;
        StringBuilder content = new StringBuilder("");

        // The annotation rectangle is the dirty rectangle padded by twice the pen width. Bottom
        // pairs with left because converting to user space flips y; the swaps below order the
        // corners whatever the page rotation.
        float tol = getPenWidth() * 2;
        PointF lb, rt;

        lb = new PointF(mDirtyRect.left - tol, mDirtyRect.bottom + tol);
        rt = new PointF(mDirtyRect.right + tol, mDirtyRect.top - tol);

        System.out.println("====cvt before Dirty min:(" + lb.x + ", " + lb.y + ")");
        System.out.println("====cvt before Dirty max:(" + rt.x + ", " + rt.y + ")");
        cvtPoint(lb);
        cvtPoint(rt);
        System.out.println("====cvt after Dirty min:(" + lb.x + ", " + lb.y + ")");
        System.out.println("====cvt after Dirty max:(" + rt.x + ", " + rt.y + ")");
        if (lb.x > rt.x) {
            float temp = lb.x;
            lb.x = rt.x;
            rt.x = temp;
        }
        if (lb.y > rt.y) {
            float temp = lb.y;
            lb.y = rt.y;
            rt.y = temp;
        }

        try {
            String current_sp = "";
            boolean is_first = true;
            Log.d(LOG_TAG, "Save------1");
            for (SPStrokeTimedPoint stroke : mBezierStrokes) {
                is_first = true;
                int strokeColor = stroke.getStrokeColor();
                float red = (Color.red(strokeColor)) / 255.0f;
                float green = (Color.green(strokeColor)) / 255.0f;
                float blue = (Color.blue(strokeColor)) / 255.0f;
                // Each stroke is wrapped in q and Q, with stroke and fill colour set from its RGB
                // scaled to 0..1 (e.g. 255 gives 1) and with round joins and caps.
                content.append("q\n");
                content.append(SPTimedPoint.fastFormat(red, 2)).append(" ").append(SPTimedPoint.fastFormat(green, 2)).append(" ").append(SPTimedPoint.fastFormat(blue, 2)).append(" RG\n");
                content.append(SPTimedPoint.fastFormat(red, 2)).append(" ").append(SPTimedPoint.fastFormat(green, 2)).append(" ").append(SPTimedPoint.fastFormat(blue, 2)).append(" rg\n");
                content.append(" 1 j 1 J\n");
                for (SPTimedPoint point : stroke.getTimedPoints()) {
                    // A point with a = 0 starts a new subpath at its own width.
                    if (point.a == 0) {
                        // is_first is reset for each stroke, so its first point skips closing a
                        // previous path.
                        if (!is_first)
                            content.append("S f\n");
                        content.append(point.sp).append(" w\n");
                        content.append(point.scoor).append(" m\n");
                        current_sp = point.sp;
                    } else {
                        // When a point's width text differs, the path is ended at that point and
                        // restarted there with the new width, so width changes in steps along the
                        // stroke.
                        if (current_sp.compareTo(point.sp) != 0) {
                            content.append(point.scoor).append(" l\n");
                            content.append("S f\n");
                            content.append(point.sp).append(" w\n");
                            content.append(point.scoor).append(" m\n");
                            current_sp = point.sp;
                        } else {
                            content.append(point.scoor).append(" l\n");

                        }
                    }
                    is_first = false;
                }
                // Each stroke's path is painted in its own colour, and its q is closed.
                if (!is_first)
                    content.append("S f\n");
                content.append("Q\n");
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        }
        Log.d(LOG_TAG, "Save------2");
        // If the page is not found, no annotation is added, but the strokes are still cleared and
        // true is returned.
        SPPage page = mDocumentView.getDocument().getPages().getPage(mIndex);
        if (null != page) {
            // Multiply blending, the user's name as title (checked later by the eraser's owner
            // tests) and the current local time define the stamp; the content becomes its
            // appearance within lb and rt.
            SPAnnotation stamp = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);
            stamp.setBlendMode("Multiply");
            stamp.setTitle(userName);
            stamp.setCreationDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            stamp.setFormApByAbsoluteCoordinate(lb.x, lb.y, rt.x, rt.y, content.toString().getBytes());
            page.free();
            mDocumentView.getDocument().refreshPage(mIndex, false);
        }
        Log.d(LOG_TAG, "Save------3");
        // The ink now lives in the annotation, so the bitmap and strokes are dropped.
        if (null != mHandwritingBitmap) {
            mHandwritingBitmap.recycle();
            mHandwritingBitmap = null;
            mHandwritingCanvas = null;
            System.gc();
        }

        if (mBezierStrokes.size() != 0) {
            mBezierStrokes.clear();
            mDirtyRect.setEmpty();
            setIsEmpty(true);
        }
        return true;
    }

    /**
     * Exports the ink, cropped to the clamped dirty rectangle, as a JPEG at path. Returns the path
     * with the crop rectangle in zoom-1 pixels, or null when there are no strokes, nothing could
     * be rendered, an old file could not be removed, or writing fails.
     */
    public SPHandwritingImageInfo saveBitmap(String path) {
        Bitmap bitmap = null;
        RectF imageFrame = null;
        if (mBezierStrokes.size() == 0) {
            return null;
        }
        // Without a bitmap, one is rendered just for the crop and freed afterwards; an existing
        // bitmap is kept.
        if (null == mHandwritingBitmap) {
            renderHandwritingBitmap();
            if (null != mHandwritingBitmap) {
                imageFrame = getRelativeRect();
                bitmap = Bitmap.createBitmap(mHandwritingBitmap, (int) imageFrame.left, (int) imageFrame.top, (int) imageFrame.width(), (int) imageFrame.height());
                mHandwritingBitmap.recycle();
                mHandwritingBitmap = null;
                mHandwritingCanvas = null;
            } else {
                return null;
            }
        } else {
            imageFrame = getRelativeRect();
            Log.i(LOG_TAG, "====saveBitmap1:" + " x: " + imageFrame.left + "y: " + imageFrame.top + "width: " + imageFrame.width() + "height: " + imageFrame.height());
            bitmap = Bitmap.createBitmap(mHandwritingBitmap, (int) imageFrame.left, (int) imageFrame.top, (int) imageFrame.width(), (int) imageFrame.height());


        }


        if (null != bitmap) {
            File file = new File(path);
            // An existing file is deleted first; if it still exists afterwards, nothing is written
            // and null is returned.
            if (file.exists()) {
                file.delete();
            }
            // JPEG has no alpha, so the crop is flattened onto white in a mutable copy before
            // compressing at quality 75.
            Bitmap originalBitamp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas temp = new Canvas(originalBitamp);
            temp.drawColor(Color.WHITE);
            temp.drawBitmap(bitmap, 0.0f, 0.0f, null);
            if (!file.exists()) {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    if (null != originalBitamp) {
                        originalBitamp.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        originalBitamp.recycle();
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        bitmap.recycle();
                    }
                    out.close();

                    return new SPHandwritingImageInfo(path, imageFrame);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public void setPenType(int newPenType) {
        mPenType = newPenType;
    }

    /**
     * Raises or lowers the width cap, and with it the dirty padding and the save tolerance.
     */
    public void setPenWidth(float newPenWidth) {
        mMaxWidth = newPenWidth;
    }

    /**
     * Clamps the dirty rect to the handwriting bitmap's width and height so the crop never starts
     * before 0.
     */
    private RectF getRelativeRect() {
        // E.g. dirty (-4, 10, 620, 300) on a 600-wide bitmap gives (0, 10, 600, 300).
        RectF rect = new RectF();
        rect.left = Math.max(0, mDirtyRect.left);
        rect.top = Math.max(0, mDirtyRect.top);
        rect.right = Math.min(mHandwritingBitmap.getWidth(), mDirtyRect.right);
        rect.bottom = Math.min(mHandwritingBitmap.getHeight(), mDirtyRect.bottom);
        Log.i(LOG_TAG, "====mBounds:(" + mBounds.left + "," + mBounds.top + "," + mBounds.right + "," + mBounds.bottom + ")");
        Log.i(LOG_TAG, "====mDirtyRect:(" + mDirtyRect.left + "," + mDirtyRect.top + "," + mDirtyRect.right + "," + mDirtyRect.bottom + ")");
        Log.i(LOG_TAG, "====rect:(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
        return rect;
    }

    /**
     * Maps a zoom-1 pixel point to PDF user space, first through the page's device-to-page
     * transform with the aspect ratio as scale and rotation 0, then page-to-user; if the page does
     * not load, the point stays unchanged.
     */
    private void cvtPoint(PointF point) {
        float scala = getAspectRatio() * 1.0f;
        float[] Point = new float[2];
        Point[0] = point.x;
        Point[1] = point.y;
        SPPage page = mDocumentView.getDocument().getPages().getPage(mIndex);
        if (page.load()) {
            page.transformDevToPage(scala, 0, Point);
            page.transformPointPageToUser(Point);
            point.set(Point[0], Point[1]);
        }
    }

    public void clear() {
        // Clears each stroke's points and then the list.
        for (SPStrokeTimedPoint strock : mBezierStrokes) {
            strock.clear();
        }
        mBezierStrokes.clear();
        // Later strokes start their width ramp from the middle of the range: 0 and 3 give 1.5.
        mLastWidth = (mMinWidth + mMaxWidth) / 2;
        if (null != mHandwritingBitmap) {
            mHandwritingBitmap.recycle();
            mHandwritingBitmap = null;
            mHandwritingCanvas = null;
        }
        mDirtyRect.setEmpty();
        setIsEmpty(true);
    }

    /**
     * Computes user-space coordinates for each stored point and stores them on it through the
     * seven-argument update, keeping x, y, p, a and tool.
     */
    public void cvtCoorPoint() {
        for (SPStrokeTimedPoint strock : mBezierStrokes) {
            LinkedList<SPTimedPoint> points = strock.getTimedPoints();
            for (int i = 0; i < points.size(); i++) {
                SPTimedPoint point = points.get(i);
                PointF cp = new PointF(point.x, point.y);
                System.out.println("====cvt before p:(" + cp.x + ", " + cp.y + ")");
                cvtPoint(cp);
                System.out.println("====cvt after p:(" + cp.x + ", " + cp.y + ")");
                point.update(point.x, point.y, point.p, cp.x, cp.y, point.a, point.tool);
            }
        }
    }

    /**
     * Builds mPageCTM from the media box, flipped in y and turned by minus the page rotation with
     * the box's new top-left at the origin. Builds mDevCTM by scaling the page bounds by aspect
     * ratio times mZoom. Both are then inverted so they map back.
     */
    private void initTransformCTM() {
        //first:move page to (0,0) and page rotate .
        SPRect mediaBox = mDocumentView.getDocument().getPageBounds(mIndex, SPBoxEnum.MEDIA);
        int rotateValue = (int) mDocumentView.getDocument().getPageRotate(mIndex);
        RectF temp = new RectF(mediaBox.llx, mediaBox.lly, mediaBox.urx, mediaBox.ury);
        mPageCTM = computerCTM(temp, 1, -1, -rotateValue);
        mRealZoom =
                getAspectRatio() * mZoom;
        //second:move devPage to (0,0) on bitmap,
        temp.set(0, 0, mBounds.width(), mBounds.height());
        mDevCTM = computerCTM(temp, mRealZoom, mRealZoom, 0);
        mPageCTM.invert(mPageCTM);
        mDevCTM.invert(mDevCTM);
    }

    /**
     * Rotates, scales, maps clipBox through the result to find where its corner ends up, then
     * translates that corner to the origin; clipBox itself is changed. Media box (0, 0, 612, 792)
     * with scales 1 and -1 maps to (0, -792, 612, 0), so y is shifted by 792 and the page top
     * lands at 0.
     */
    Matrix computerCTM(RectF clipBox, float zoomX, float zoomY, int rotate) {
        Matrix theCTM = new Matrix();
        Matrix tempMatrix = new Matrix();
        theCTM.postRotate(rotate);
        tempMatrix.postScale(zoomX, zoomY);
        theCTM.postConcat(tempMatrix);
        theCTM.mapRect(clipBox);
        tempMatrix.reset();
        tempMatrix.postTranslate(-clipBox.left, -clipBox.top);
        theCTM.postConcat(tempMatrix);
        tempMatrix.reset();
        float scale = 1;
        tempMatrix.postScale(scale, scale);
        theCTM.postConcat(tempMatrix);
        return theCTM;
    }

    /**
     * Needs the matrices from initTransformCTM; returns true in every case.
     */
    public boolean coordinateViewToUser(PointF point) {
        transformDevToPage(point);
        transformPageToUser(point);
        return true;
    }

    /**
     * Applies the affine part of the 3x3 matrix by hand, ignoring the perspective row; x and y
     * arrive as separate values, so point can be both input and output.
     */
    public void transformPoint(Matrix matrix, PointF point, float x, float y) {
        matrix.getValues(mMatrix);
        point.x = x * mMatrix[0] + y * mMatrix[1] + mMatrix[2];
        point.y = x * mMatrix[3] + y * mMatrix[4] + mMatrix[5];

    }

    public void transformDevToPage(PointF point) {
        transformPoint(mDevCTM, point, point.x, point.y);
    }

    public void transformPageToUser(PointF point) {
        transformPoint(mPageCTM, point, point.x, point.y);
    }

    public int getPenType() {
        return mPenType;
    }

    public int getPenColor() {
        return mColor;
    }

    public float getPenWidth() {
        return mMaxWidth;
    }

    /**
     * Only for PDF documents: rebuilds this page's unsigned-signature rectangles in view
     * coordinates and publishes them with one assignment. It is called from updateVisibility's
     * background task and shares mPoints with it.
     */
    public void setNeedsRepaintUnsignedRect() {
        if (mDocumentView.mDocType == SPView.DocType.PDF) {
            ArrayList<RectF> unsignedRect = new ArrayList<RectF>();
            TreeMap<Integer, ArrayList<SPRect>> rectTreeMap = mDocumentView.getDocument().getFields().getUnsignedFieldsRects(false);
            if (rectTreeMap.containsKey(mIndex)) {
                ArrayList<SPRect> rectS = rectTreeMap.get(mIndex);
                for (int i = 0; i < rectS.size(); i++) {
                    SPRect spRect = rectS.get(i);
                    mPoints[0][0] = spRect.llx;
                    mPoints[0][1] = spRect.ury;
                    mPoints[1][0] = spRect.urx;
                    mPoints[1][1] = spRect.lly;
                    mDocumentView.coordinateUserToView(mIndex, mPoints[0]);
                    mDocumentView.coordinateUserToView(mIndex, mPoints[1]);
                    RectF rect = new RectF();
                    rect.set(mPoints[0][0], mPoints[0][1], mPoints[1][0], mPoints[1][1]);
                    unsignedRect.add(rect);
                }
            }
            mUnsignedRect = unsignedRect;
        }
    }

    /**
     * Compresses to PNG, where quality 100 has no effect, and Base64-encodes without line breaks;
     * an IOException gives an empty string.
     */
    private String getBitmapString(Bitmap bitmap) {
        StringBuffer sb = new StringBuffer();
        String str = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
            byte[] byteArray = baos.toByteArray();
            str = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            sb.append(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
