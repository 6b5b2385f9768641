/*
 * Records pressure-sensitive strokes on a view and renders them in three ways. A down starts
 * mCurrent, moves append points thinned by distance, and up moves it into mStrokes, while cancel
 * drops it. onDraw paints the finished strokes plus the one in progress, but copyBitmap and
 * getPDFVectorData use only finished ones. Each point carries its own width from the pen range.
 */
package com.sydanor.pdf.brushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.sydanor.pdf.handwriting.SPTimedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 签字板：压感笔迹（笔宽在最小、最大值之间随压力变化），可导出位图，或导出PDF矢量数据
 * （以 q 开始、Q 结束的内容流，原点为笔迹范围左下角，单位为像素，范围见 getUsedRange）。
 */
public class SPSlate extends View {
    /** 两个采样点之间的最小距离(px) */
    private static final float MIN_POINT_DISTANCE = 1.5f;

    /** One stroke: its colour and the points x, y, width. */
    private static class Stroke {
        /**
         * The colour is captured when the stroke starts, so setPenColor affects only later
         * strokes.
         */
        final int color;
        /**
         * Each entry is {x, y, width} in view pixels, and every stroke holds at least its down
         * point.
         */
        final List<float[]> points = new ArrayList<float[]>();

        Stroke(int color) {
            this.color = color;
        }
    }

    private final List<Stroke> mStrokes = new ArrayList<Stroke>();
    private Stroke mCurrent;
    private final Paint mPaint = new Paint();
    private int mPenColor = Color.BLACK;
    private float mPenMin = 1f;
    private float mPenMax = 10f;
    private int mBackgroundColor = Color.TRANSPARENT;
    private float mLastX;
    private float mLastY;

    public SPSlate(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** 笔宽范围(px)：压力为 0 时取 min，压力为 1 时取 max */
    public void setPenSize(float min, float max) {
        // Clamps min to at least 0.5 and at most max, then raises max to min if needed;
        // setPenSize(12, 4) gives 4 to 4, and (0.1, 8) gives 0.5 to 8.
        mPenMin = Math.max(0.5f, Math.min(min, max));
        mPenMax = Math.max(mPenMin, max);
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mBackgroundColor = color;
    }

    public boolean isEmpty() {
        return mStrokes.isEmpty();
    }

    public void clear() {
        mStrokes.clear();
        mCurrent = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new down discards any unfinished stroke, and its first point is kept without
                // the distance check.
                mCurrent = new Stroke(mPenColor);
                mCurrent.points.add(new float[]{x, y, widthFor(event.getPressure())});
                mLastX = x;
                mLastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    // The historical samples batched into this move go first, in order, so fast
                    // moves keep their intermediate points.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addPoint(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalPressure(i));
                    }
                    addPoint(x, y, event.getPressure());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    // The lift position still passes the distance filter, so a lift close to the
                    // last kept point adds nothing.
                    addPoint(x, y, event.getPressure());
                    mStrokes.add(mCurrent);
                    mCurrent = null;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void addPoint(float x, float y, float pressure) {
        float dx = x - mLastX;
        float dy = y - mLastY;
        // Comparing squared distances avoids a square root; the threshold is 2.25, so a step of
        // (1, 1), squared 2, is dropped and (1, 2), squared 5, is kept.
        if (dx * dx + dy * dy < MIN_POINT_DISTANCE * MIN_POINT_DISTANCE) {
            return;
        }
        mCurrent.points.add(new float[]{x, y, widthFor(pressure)});
        mLastX = x;
        mLastY = y;
        invalidate();
    }

    private float widthFor(float pressure) {
        float p = Math.max(0f, Math.min(1f, pressure));
        // Linear in clamped pressure: with the range 1 to 10, pressure 0.5 gives 5.5 and pressure
        // 1.3 gives 10.
        return mPenMin + (mPenMax - mPenMin) * p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : mStrokes) {
            drawStroke(canvas, stroke);
        }
        if (mCurrent != null) {
            drawStroke(canvas, mCurrent);
        }
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        mPaint.setColor(stroke.color);
        List<float[]> points = stroke.points;
        // A one-point stroke would draw no segment, so it becomes a filled dot with its width as
        // diameter; the style is then restored for later strokes.
        if (points.size() == 1) {
            float[] p = points.get(0);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p[0], p[1], p[2] / 2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            return;
        }
        for (int i = 1; i < points.size(); i++) {
            float[] a = points.get(i - 1);
            float[] b = points.get(i);
            // Each segment uses the mean width of its two ends, so 4 and 6 give 5; round caps hide
            // the joins between segments of different widths.
            mPaint.setStrokeWidth((a[2] + b[2]) / 2f);
            canvas.drawLine(a[0], a[1], b[0], b[1], mPaint);
        }
    }

    /**
     * 复制签字板内容为位图
     *
     * @param withBackground true 时以签字板背景色打底，否则为透明底
     * @return 位图，视图尚无大小时返回 null
     */
    public Bitmap copyBitmap(boolean withBackground) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (withBackground) {
            canvas.drawColor(mBackgroundColor);
        }
        for (Stroke stroke : mStrokes) {
            drawStroke(canvas, stroke);
        }
        return bitmap;
    }

    /** 笔迹所占范围（含笔宽，视图坐标）；无笔迹时为空矩形 */
    public RectF getUsedRange() {
        RectF rect = new RectF();
        boolean first = true;
        for (Stroke stroke : mStrokes) {
            for (float[] p : stroke.points) {
                float half = p[2] / 2f;
                if (first) {
                    rect.set(p[0] - half, p[1] - half, p[0] + half, p[1] + half);
                    first = false;
                } else {
                    rect.union(p[0] - half, p[1] - half, p[0] + half, p[1] + half);
                }
            }
        }
        return rect;
    }

    /**
     * PDF矢量数据：每笔设置颜色、圆头圆角，笔宽变化处分段；y 轴向上，原点为 getUsedRange 的左下角。
     */
    public String getPDFVectorData() {
        RectF range = getUsedRange();
        // q and the closing Q save and restore the graphics state, so these settings stay inside
        // this block.
        StringBuilder sb = new StringBuilder("q\n");
        for (Stroke stroke : mStrokes) {
            if (stroke.points.isEmpty()) {
                continue;
            }
            // Channels are scaled to 0..1 and set for both stroking (RG) and filling (rg); 1 j 1 J
            // selects round joins and caps.
            String rgb = fmt(Color.red(stroke.color) / 255f) + " " + fmt(Color.green(stroke.color) / 255f) + " "
                    + fmt(Color.blue(stroke.color) / 255f);
            sb.append(rgb).append(" RG\n").append(rgb).append(" rg\n1 j 1 J\n");
            String lastWidth = null;
            for (int i = 0; i < stroke.points.size(); i++) {
                float[] p = stroke.points.get(i);
                // Shifts x by the range's left and flips y against its bottom; with left 5 and
                // bottom 100, point (15, 40) becomes 10 60.
                String coor = fmt(p[0] - range.left) + " " + fmt(range.bottom - p[1]);
                String width = fmt(p[2]);
                if (i == 0) {
                    sb.append(width).append(" w\n").append(coor).append(" m\n");
                    if (stroke.points.size() == 1) {
                        sb.append(coor).append(" l\n");
                    }
                } else if (!width.equals(lastWidth)) {
                    // A path has one line width, so a width change strokes the path so far with S
                    // and restarts it at the same point with the new width.
                    sb.append(coor).append(" l\nS\n").append(width).append(" w\n").append(coor).append(" m\n");
                } else {
                    sb.append(coor).append(" l\n");
                }
                lastWidth = width;
            }
            sb.append("S\n");
        }
        sb.append("Q");
        return sb.toString();
    }

    private static String fmt(float value) {
        return SPTimedPoint.fastFormat(value, 2);
    }
}
