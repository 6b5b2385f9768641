/*
 * A handwriting canvas that records strokes as lists of (x, y, width) points in view pixels and
 * renders them through a cached bitmap. onTouchEvent either starts, extends and finishes a stroke,
 * or erases whole strokes in eraser mode. Each finished or erased stroke becomes an Action on the
 * undo list, and every new edit clears the redo list. onDraw repaints all committed strokes into
 * mCache only when mCacheDirty is set; otherwise it copies the cache and draws just the stroke in
 * progress. The same point lists feed the exports: a bounds rectangle, a cropped bitmap and a PDF
 * content stream.
 */
package com.almetix.kinggridsign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.almetix.commonrequestauthority.AppRegister;
import com.sydanor.pdf.handwriting.SPTimedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写签批视图：记录笔迹（球笔、毛笔、铅笔、水笔），支持橡皮擦、撤销、恢复、清空，可导出位图或PDF矢量数据。
 * The view takes ink only after setAuthorization has run the licence check and the check was
 * passed; a refused or unchecked licence leaves it inert.
 */
public class AlmeTixView extends View {
    /**
     * Pen type codes stored in mPenType and Stroke.type; widthFor and drawStroke branch on them,
     * and any other value behaves like the ball pen.
     */
    private static final int PEN_BALL = 0;
    private static final int PEN_BRUSH = 1;
    private static final int PEN_PENCIL = 2;
    private static final int PEN_WATER = 3;
    /** 橡皮擦半径(dp) */
    private static final float ERASER_RADIUS_DP = 12f;
    /** 两个采样点之间的最小距离(px) */
    private static final float MIN_POINT_DISTANCE = 1.5f;

    /** One stroke: its pen settings and the points x, y, width (view pixels). */
    private static class Stroke {
        final int color;
        final int type;
        /**
         * Each entry is {x, y, width}, where width is the full line width at that point in px.
         */
        final List<float[]> points = new ArrayList<float[]>();

        Stroke(int color, int type) {
            this.color = color;
            this.type = type;
        }
    }

    /** An undoable step: a stroke added, or a stroke erased from the given index. */
    private static class Action {
        /**
         * When true, the stroke was removed at index and undo re-inserts it; when false, the
         * stroke was appended and undo removes it. redo applies the same step again.
         */
        final boolean erase;
        final Stroke stroke;
        final int index;

        Action(boolean erase, Stroke stroke, int index) {
            this.erase = erase;
            this.stroke = stroke;
            this.index = index;
        }
    }

    /**
     * Committed strokes in drawing order, so later strokes paint over earlier ones.
     */
    private final List<Stroke> mStrokes = new ArrayList<Stroke>();
    private final List<Action> mUndoList = new ArrayList<Action>();
    private final List<Action> mRedoList = new ArrayList<Action>();
    private final Paint mPaint = new Paint();
    /**
     * The stroke being drawn; it is not in mStrokes until finishStroke, and is null between
     * strokes.
     */
    private Stroke mCurrent;
    /**
     * Last accepted sample, which addPoint uses for distance, speed and width smoothing.
     */
    private float mLastX;
    private float mLastY;
    private long mLastTime;
    private float mLastWidth;

    private int mPenColor = Color.BLACK;
    private float mPenSize = 10f;
    private int mPenType = PEN_BALL;
    private boolean mErasureMode;

    /** Set only by a licence check that was passed. */
    private volatile boolean mAuthorized;
    /**
     * Kept in a field so the dialog listener can reach it to close its dialog.
     */
    private AppRegister mAppRegister;

    /** Committed strokes drawn once, so a frame only adds the stroke in progress. */
    private Bitmap mCache;
    /**
     * True when mCache no longer matches mStrokes and onDraw must repaint it from scratch.
     */
    private boolean mCacheDirty = true;

    public AlmeTixView(Context context) {
        super(context);
        initPaint();
    }

    public AlmeTixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    // ================= 授权 =================

    /**
     * 授权验证。验证通过前视图不接收笔迹；验证未通过时弹出提示，关闭提示时结束 activity（不为 null 时）。
     */
    public void setAuthorization(final Activity activity, Context context, String copyRight, String version,
                                 String extra, String userInfo) {
        // Reset first, so the view stays inert while a new check runs.
        mAuthorized = false;
        mAppRegister = new AppRegister(context, copyRight, version, extra, userInfo) {
            @Override
            protected void onPostExecute(SparseArray<String> result) {
                // A null result or a missing code also leaves the view unauthorized; only a
                // present code other than CODE_REFUSED passes.
                mAuthorized = result != null && result.get(AppRegister.KEY_CODE) != null
                        && !AppRegister.CODE_REFUSED.equals(result.get(AppRegister.KEY_CODE));
                super.onPostExecute(result);
            }
        };
        mAppRegister.setDialogListener(new AppRegister.ProgressDialogListener() {
            @Override
            public void onExitDialog() {
                mAppRegister.closeDialog(activity);
            }
        });
    }

    // ================= 笔设置 =================

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public int getPenColor() {
        return mPenColor;
    }

    /** 笔迹最大宽度(px) */
    public void setPenSize(float size) {
        // Non-positive sizes fall back to 1 px, so widths derived from it stay above zero.
        mPenSize = size > 0 ? size : 1f;
    }

    protected float getPenWidth() {
        return mPenSize;
    }

    /** 0 球笔，1 毛笔，2 铅笔，3 水笔 */
    public void setPenType(int type) {
        mPenType = type;
    }

    public int getPenType() {
        return mPenType;
    }

    public void setErasureMode(boolean erasure) {
        mErasureMode = erasure;
    }

    // ================= 编辑 =================

    public boolean isEmpty() {
        // A stroke in progress counts as content even before it is committed.
        return mStrokes.isEmpty() && mCurrent == null;
    }

    public void undo() {
        if (mUndoList.isEmpty()) {
            return;
        }
        Action action = mUndoList.remove(mUndoList.size() - 1);
        if (action.erase) {
            // Puts the erased stroke back at its old index so it keeps its place in the drawing
            // order; the index is clamped to the current size so add never throws.
            mStrokes.add(Math.min(action.index, mStrokes.size()), action.stroke);
        } else {
            // Undoing an addition removes that stroke object wherever it now sits.
            mStrokes.remove(action.stroke);
        }
        mRedoList.add(action);
        invalidateCache();
    }

    public void redo() {
        if (mRedoList.isEmpty()) {
            return;
        }
        Action action = mRedoList.remove(mRedoList.size() - 1);
        if (action.erase) {
            mStrokes.remove(action.stroke);
        } else {
            // A redone addition goes back at the end of the list.
            mStrokes.add(action.stroke);
        }
        mUndoList.add(action);
        invalidateCache();
    }

    /** 清空笔迹及撤销记录，清空后不可还原 */
    public void clear() {
        mStrokes.clear();
        mUndoList.clear();
        mRedoList.clear();
        // Also drops a stroke in progress, so later MOVE and UP events are ignored until the next
        // DOWN.
        mCurrent = null;
        invalidateCache();
    }

    // ================= 触摸 =================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it passes up to the parent instead.
        if (!mAuthorized || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mErasureMode) {
                    eraseAt(x, y);
                } else {
                    startStroke(x, y, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mErasureMode) {
                    // Historical samples batched into this MOVE are handled first and in order, so
                    // fast motion keeps all its points.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        eraseAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    eraseAt(x, y);
                } else if (mCurrent != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addPoint(event.getHistoricalX(i), event.getHistoricalY(i),
                                event.getHistoricalPressure(i), event.getHistoricalEventTime(i), event);
                    }
                    addPoint(x, y, event.getPressure(), event.getEventTime(), event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mErasureMode && mCurrent != null) {
                    // The lift point is added before committing; addPoint drops it if it lies
                    // within 1.5 px of the last point.
                    addPoint(x, y, event.getPressure(), event.getEventTime(), event);
                    finishStroke();
                }
                break;
            // A cancelled gesture keeps the part of the stroke drawn so far.
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) {
                    finishStroke();
                }
                break;
            default:
                break;
        }
        // Consumes every event once authorized, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void startStroke(float x, float y, MotionEvent event) {
        mCurrent = new Stroke(mPenColor, mPenType);
        mLastX = x;
        mLastY = y;
        mLastTime = event.getEventTime();
        // Velocity 0 gives the brush its widest width at the first point.
        mLastWidth = widthFor(0f, event.getPressure(), event);
        mCurrent.points.add(new float[]{x, y, mLastWidth});
        invalidate();
    }

    private void addPoint(float x, float y, float pressure, long time, MotionEvent event) {
        float dx = x - mLastX;
        float dy = y - mLastY;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        // A sample this close is dropped without advancing mLastX and mLastY, so small moves add
        // up until they pass 1.5 px.
        if (dist < MIN_POINT_DISTANCE) {
            return;
        }
        // At least 1 ms, so equal timestamps cannot divide by zero.
        long dt = Math.max(1, time - mLastTime);
        // Example: brush size 10, moving 4 px in 2 ms gives velocity 2, factor 1 − 2/4 = 0.5 and a
        // raw width of 5; after a last width of 10 the smoothed width is 10 × 0.7 + 5 × 0.3 = 8.5.
        float width = widthFor(dist / dt, pressure, event);
        // Smooths the width so a brush stroke swells and thins gradually.
        width = mLastWidth * 0.7f + width * 0.3f;
        mCurrent.points.add(new float[]{x, y, width});
        mLastX = x;
        mLastY = y;
        mLastTime = time;
        mLastWidth = width;
        invalidate();
    }

    /**
     * Stroke width for the current pen: ball and water pens keep the full size, the pencil draws
     * thinner, the brush narrows with speed (px/ms) and, with a stylus, follows the pressure.
     */
    private float widthFor(float velocity, float pressure, MotionEvent event) {
        switch (mPenType) {
            case PEN_BRUSH: {
                // Speed is capped at 3 px/ms, so the factor runs from 1 at rest down to 0.25.
                float factor = 1f - Math.min(velocity, 3f) / 4f;
                // Pressure applies only when pointer 0 is a stylus: pressure 0.5 scales by 0.8,
                // and 0.7 or more leaves the factor unchanged.
                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && pressure > 0) {
                    factor *= Math.min(1f, 0.3f + pressure);
                }
                // The factor is floored at 0.25 and the width at 1 px.
                return Math.max(1f, mPenSize * Math.max(0.25f, factor));
            }
            case PEN_PENCIL:
                return Math.max(1f, mPenSize * 0.5f);
            case PEN_WATER:
            case PEN_BALL:
            default:
                return mPenSize;
        }
    }

    private void finishStroke() {
        mStrokes.add(mCurrent);
        mUndoList.add(new Action(false, mCurrent, mStrokes.size() - 1));
        // A new stroke makes the redo history invalid.
        mRedoList.clear();
        // When the cache is current, only this stroke is painted onto it, which avoids a full
        // repaint.
        if (mCache != null && !mCacheDirty) {
            drawStroke(new Canvas(mCache), mCurrent, 0, 0);
        }
        mCurrent = null;
        invalidate();
    }

    private void eraseAt(float x, float y) {
        // 12 dp in pixels, for example 24 px at density 2.
        float radius = ERASER_RADIUS_DP * getResources().getDisplayMetrics().density;
        boolean changed = false;
        // Walking backwards keeps the indices of unvisited strokes valid after remove(i), and i is
        // the stroke's position at the moment it is removed.
        for (int i = mStrokes.size() - 1; i >= 0; i--) {
            Stroke stroke = mStrokes.get(i);
            for (float[] p : stroke.points) {
                float dx = p[0] - x;
                float dy = p[1] - y;
                // A point is hit when the eraser circle reaches the drawn line's edge: with a
                // radius of 24 and a width of 10, hits reach 29 px from the centre.
                float reach = radius + p[2] / 2f;
                if (dx * dx + dy * dy <= reach * reach) {
                    mStrokes.remove(i);
                    // Each erased stroke is its own undo step, so a touch that removes three
                    // strokes takes three undos to restore.
                    mUndoList.add(new Action(true, stroke, i));
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            mRedoList.clear();
            invalidateCache();
        }
    }

    // ================= 绘制 =================

    private void invalidateCache() {
        mCacheDirty = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cache is sized to the view, so a resize drops it and onDraw recreates it at the new
        // size.
        if (mCache != null) {
            mCache.recycle();
            mCache = null;
        }
        mCacheDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-sized view cannot back a bitmap, so in that case only the stroke in progress is
        // drawn.
        if (getWidth() > 0 && getHeight() > 0) {
            if (mCache == null) {
                mCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                mCacheDirty = true;
            }
            if (mCacheDirty) {
                // Cleared to transparent so whatever lies under the view shows through.
                mCache.eraseColor(Color.TRANSPARENT);
                Canvas cacheCanvas = new Canvas(mCache);
                for (Stroke stroke : mStrokes) {
                    drawStroke(cacheCanvas, stroke, 0, 0);
                }
                mCacheDirty = false;
            }
            canvas.drawBitmap(mCache, 0, 0, null);
        }
        if (mCurrent != null) {
            drawStroke(canvas, mCurrent, 0, 0);
        }
    }

    private void drawStroke(Canvas canvas, Stroke stroke, float offsetX, float offsetY) {
        // setColor also sets the alpha, which resets any pencil alpha left on the shared paint by
        // an earlier stroke.
        mPaint.setColor(stroke.color);
        if (stroke.type == PEN_PENCIL) {
            // Pencil strokes are capped at alpha 0xB0 so they look lighter.
            mPaint.setAlpha(Math.min(Color.alpha(stroke.color), 0xB0));
        }
        List<float[]> points = stroke.points;
        // A tap leaves one point and no segment, so it is drawn as a filled dot of that width, and
        // the style is restored for the shared paint.
        if (points.size() == 1) {
            float[] p = points.get(0);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p[0] - offsetX, p[1] - offsetY, p[2] / 2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            return;
        }
        for (int i = 1; i < points.size(); i++) {
            float[] a = points.get(i - 1);
            float[] b = points.get(i);
            // Each segment uses the mean width of its two ends; round caps cover the joins between
            // segments of different widths.
            mPaint.setStrokeWidth((a[2] + b[2]) / 2f);
            canvas.drawLine(a[0] - offsetX, a[1] - offsetY, b[0] - offsetX, b[1] - offsetY, mPaint);
        }
    }

    // ================= 导出 =================

    /**
     * 笔迹所占区域（含笔宽），坐标乘以 scale；无笔迹时返回空矩形。
     */
    public RectF getAdjustiveCoordinatesRect(float scale) {
        RectF rect = new RectF();
        boolean first = true;
        // Only committed strokes count; the stroke in progress is ignored.
        for (Stroke stroke : mStrokes) {
            for (float[] p : stroke.points) {
                // Each point adds a square of half its width around itself: (100, 50) with width
                // 10 covers 95..105 by 45..55.
                float half = p[2] / 2f;
                if (first) {
                    rect.set(p[0] - half, p[1] - half, p[0] + half, p[1] + half);
                    first = false;
                } else {
                    rect.union(p[0] - half, p[1] - half, p[0] + half, p[1] + half);
                }
            }
        }
        if (first) {
            return rect;
        }
        // All four edges scale from the view origin, so a scale of 0.5 halves both position and
        // size.
        rect.set(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
        return rect;
    }

    /**
     * 将指定区域内的笔迹导出为透明底位图，区域为视图坐标。
     */
    public Bitmap exportToBitmapArea(RectF area) {
        // Each size is rounded and kept at least 1 px, because a bitmap cannot be 0 wide.
        int w = Math.max(1, Math.round(area.width()));
        int h = Math.max(1, Math.round(area.height()));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Stroke stroke : mStrokes) {
            // The offset puts area.left, area.top at the bitmap origin; strokes outside the area
            // fall off the canvas.
            drawStroke(canvas, stroke, area.left, area.top);
        }
        return bitmap;
    }

    /**
     * 生成PDF矢量笔迹数据（以 q 开始、Q 结束的内容流），原点为笔迹区域左下角。
     *
     * @param viewWidth 文档视图宽度(px)
     * @param density   屏幕密度，用于保证最细笔画不小于 1dp
     * @param zoom      文档视图当前缩放
     * @param pageWidth 页面宽度(pt)
     * @param left      笔迹区域左边(px)
     * @param bottom    笔迹区域下边(px)
     * @param right     笔迹区域右边(px)，与 top 同为 0 时取笔迹自身范围
     * @param top       笔迹区域上边(px)
     * @param scale     缩放系数，结果尺寸除以此值
     * @param rotation  页面旋转角度 0/90/180/270
     */
    public String getVertorInfo(int viewWidth, float density, float zoom, float pageWidth, float left,
                                float bottom, float right, float top, float scale, int rotation) {
        // When right and top are both 0, they are taken from the ink's own bounds, while left and
        // bottom still come from the caller.
        if (right == 0 && top == 0) {
            RectF bounds = getAdjustiveCoordinatesRect(1f);
            right = bounds.right;
            top = bounds.top;
        }
        // unit is page points per view pixel: a pageWidth of 595 over a view width of 1080 at zoom
        // 1 and scale 1 gives about 0.551. A zoom or scale of 0 or less counts as 1, and viewWidth
        // counts as at least 1.
        float unit = pageWidth / (Math.max(1, viewWidth) * (zoom > 0 ? zoom : 1f)) / (scale > 0 ? scale : 1f);
        float areaW = (right - left) * unit;
        // bottom minus top, because view y grows downwards while page y grows upwards.
        float areaH = (bottom - top) * unit;
        // density pixels make 1 dp, so no converted line is thinner than 1 dp.
        float minWidth = density * unit;
        // Brings any angle into 0..359: −90 becomes 270. Angles that are not multiples of 90 fall
        // to the unrotated case in toPage.
        int rotate = ((rotation % 360) + 360) % 360;

        StringBuilder sb = new StringBuilder("q\n");
        float[] pt = new float[2];
        for (Stroke stroke : mStrokes) {
            if (stroke.points.isEmpty()) {
                continue;
            }
            String rgb = fmt(Color.red(stroke.color) / 255f) + " " + fmt(Color.green(stroke.color) / 255f) + " "
                    + fmt(Color.blue(stroke.color) / 255f);
            // RG sets the stroke colour and rg the fill colour; 1 j and 1 J give round joins and
            // caps, matching the on-screen paint.
            sb.append(rgb).append(" RG\n").append(rgb).append(" rg\n1 j 1 J\n");
            String lastWidth = null;
            for (int i = 0; i < stroke.points.size(); i++) {
                float[] p = stroke.points.get(i);
                toPage(p[0], p[1], left, bottom, unit, areaW, areaH, rotate, pt);
                String coor = fmt(pt[0]) + " " + fmt(pt[1]);
                // Widths are compared as formatted strings, so changes below two decimals do not
                // split the path.
                String width = fmt(Math.max(minWidth, p[2] * unit));
                if (i == 0) {
                    sb.append(width).append(" w\n").append(coor).append(" m\n");
                    if (stroke.points.size() == 1) {
                        // A single point becomes a zero-length line, which the round cap draws as
                        // a dot.
                        sb.append(coor).append(" l\n");
                    }
                } else if (!width.equals(lastWidth)) {
                    // A width change ends the segment here and starts the next one at the same point.
                    sb.append(coor).append(" l\nS\n").append(width).append(" w\n").append(coor).append(" m\n");
                } else {
                    sb.append(coor).append(" l\n");
                }
                lastWidth = width;
            }
            // S strokes the path still open at the end of this stroke.
            sb.append("S\n");
        }
        // Q restores the graphics state saved by q, so the colour and width set here do not carry
        // into later page content.
        sb.append("Q");
        return sb.toString();
    }

    /** View pixel to page units relative to the lower-left corner, turned for the page rotation. */
    private static void toPage(float x, float y, float left, float bottom, float unit, float areaW, float areaH,
                               int rotate, float[] out) {
        float dx = (x - left) * unit;
        float dy = (bottom - y) * unit;
        // Rotation mirrors or swaps axes inside the area: at 90, dx = 10 and dy = 5 in a 100 by 40
        // area go to (40 − 5, 10) = (35, 10).
        switch (rotate) {
            case 90:
                out[0] = areaH - dy;
                out[1] = dx;
                break;
            case 180:
                out[0] = areaW - dx;
                out[1] = areaH - dy;
                break;
            case 270:
                out[0] = dy;
                out[1] = areaW - dx;
                break;
            default:
                out[0] = dx;
                out[1] = dy;
                break;
        }
    }

    private static String fmt(float value) {
        // Every number in the content stream passes through here with 2 decimal places.
        return SPTimedPoint.fastFormat(value, 2);
    }
}
