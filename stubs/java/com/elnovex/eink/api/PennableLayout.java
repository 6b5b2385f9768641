// Stand-in for the unserved pen-input SDK's ink canvas view (com.elnovex.eink.api): records touch strokes as point lists and draws them as paths.
package com.elnovex.eink.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain ink layer: strokes are kept in document coordinates (the view transform maps them to
 * the screen), drawn as paths, erased by touch in eraser mode, and undone/redone as whole
 * strokes.
 */
public class PennableLayout extends FrameLayout {

    public enum SelectMode {INTERSECT, CONTAIN}

    /** One recorded stroke: points in document coordinates plus its color and width. */
    public static class Stroke {
        private final List<float[]> mPoints = new ArrayList<float[]>();
        private final int mColor;
        private final float mWidth;

        Stroke(int color, float width) {
            mColor = color;
            mWidth = width;
        }

        public int getColor() {
            return mColor;
        }

        public float getWidth() {
            return mWidth;
        }

        public List<float[]> getPoints() {
            return mPoints;
        }

        void add(float x, float y) {
            mPoints.add(new float[] {x, y});
        }

        public RectF getBounds() {
            RectF r = new RectF();
            for (int i = 0; i < mPoints.size(); i++) {
                float[] p = mPoints.get(i);
                if (i == 0) {
                    r.set(p[0], p[1], p[0], p[1]);
                } else {
                    r.union(p[0], p[1]);
                }
            }
            float half = mWidth / 2;
            r.inset(-half, -half);
            return r;
        }

        Path toPath() {
            Path path = new Path();
            for (int i = 0; i < mPoints.size(); i++) {
                float[] p = mPoints.get(i);
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            if (mPoints.size() == 1) {
                float[] p = mPoints.get(0);
                path.lineTo(p[0] + 0.1f, p[1]);
            }
            return path;
        }
    }

    /** View transform (document to screen) and the transform used by export. */
    public class Transform {
        private final Matrix mView = new Matrix();
        private final Matrix mExport = new Matrix();

        public void move(float dx, float dy) {
            mView.postTranslate(dx, dy);
            invalidate();
        }

        public void scale(float sx, float sy) {
            mView.postScale(sx, sy);
            invalidate();
        }

        public void getViewTransform(Matrix out) {
            out.set(mView);
        }

        public void setViewTransform(Matrix matrix) {
            mView.set(matrix);
            invalidate();
        }

        public void setExportTransform(Matrix matrix) {
            mExport.set(matrix);
        }

        public void getExportTransform(Matrix out) {
            out.set(mExport);
        }
    }

    private final List<Stroke> mStrokes = new ArrayList<Stroke>();
    private final List<List<Stroke>> mUndo = new ArrayList<List<Stroke>>();
    private final List<List<Stroke>> mRedo = new ArrayList<List<Stroke>>();
    private final Transform mTransform = new Transform();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke mCurrent;
    private int mStrokeColor = Color.BLACK;
    private float mStrokeWidth = 4;
    private boolean mEraserMode;
    private boolean mModified;
    private boolean mErasePushed;

    public PennableLayout(Context context) {
        super(context);
        init();
    }

    public PennableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
    }

    public boolean isEraserMode() {
        return mEraserMode;
    }

    public void setEraserMode(boolean eraserMode) {
        mEraserMode = eraserMode;
    }

    public Transform getTransform() {
        return mTransform;
    }

    public void setTransform(Matrix matrix) {
        mTransform.setViewTransform(matrix);
    }

    public boolean isDataModified() {
        return mModified;
    }

    /** Strokes whose bounds intersect (or lie inside) the given rect, in document coordinates. */
    public Stroke[] select(RectF rect, SelectMode mode) {
        List<Stroke> result = new ArrayList<Stroke>();
        for (Stroke s : mStrokes) {
            RectF b = s.getBounds();
            boolean hit = mode == SelectMode.CONTAIN ? rect.contains(b) : RectF.intersects(rect, b);
            if (hit) {
                result.add(s);
            }
        }
        return result.toArray(new Stroke[result.size()]);
    }

    /** Draws the strokes inside rect (document coordinates, export transform applied) into a new bitmap. */
    public Bitmap export(Rect rect, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (rect.width() > 0 && rect.height() > 0) {
            canvas.scale((float) width / rect.width(), (float) height / rect.height());
        }
        canvas.translate(-rect.left, -rect.top);
        Matrix export = new Matrix();
        mTransform.getExportTransform(export);
        canvas.concat(export);
        drawStrokes(canvas);
        return bitmap;
    }

    public void clear() {
        if (!mStrokes.isEmpty()) {
            pushUndo();
            mStrokes.clear();
        }
        mModified = false;
        invalidate();
    }

    public boolean canUndo() {
        return !mUndo.isEmpty();
    }

    public boolean canRedo() {
        return !mRedo.isEmpty();
    }

    public void undo() {
        if (mUndo.isEmpty()) {
            return;
        }
        mRedo.add(new ArrayList<Stroke>(mStrokes));
        mStrokes.clear();
        mStrokes.addAll(mUndo.remove(mUndo.size() - 1));
        mModified = true;
        invalidate();
    }

    public void redo() {
        if (mRedo.isEmpty()) {
            return;
        }
        mUndo.add(new ArrayList<Stroke>(mStrokes));
        mStrokes.clear();
        mStrokes.addAll(mRedo.remove(mRedo.size() - 1));
        mModified = true;
        invalidate();
    }

    private void pushUndo() {
        mUndo.add(new ArrayList<Stroke>(mStrokes));
        mRedo.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix inverse = new Matrix();
        Matrix view = new Matrix();
        mTransform.getViewTransform(view);
        view.invert(inverse);
        float[] p = new float[] {event.getX(), event.getY()};
        inverse.mapPoints(p);
        boolean erase = mEraserMode || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (erase) {
                    mErasePushed = false;
                    eraseAt(p[0], p[1]);
                } else {
                    pushUndo();
                    mCurrent = new Stroke(mStrokeColor, mStrokeWidth);
                    mCurrent.add(p[0], p[1]);
                    mStrokes.add(mCurrent);
                    mModified = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (erase) {
                    eraseAt(p[0], p[1]);
                } else if (mCurrent != null) {
                    mCurrent.add(p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) {
                    mCurrent.add(p[0], p[1]);
                    mCurrent = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void eraseAt(float x, float y) {
        RectF hit = new RectF(x - mStrokeWidth, y - mStrokeWidth, x + mStrokeWidth, y + mStrokeWidth);
        for (int i = mStrokes.size() - 1; i >= 0; i--) {
            if (RectF.intersects(hit, mStrokes.get(i).getBounds())) {
                if (!mErasePushed) {
                    pushUndo();
                    mErasePushed = true;
                }
                mStrokes.remove(i);
                mModified = true;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Matrix view = new Matrix();
        mTransform.getViewTransform(view);
        canvas.concat(view);
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke s : mStrokes) {
            mPaint.setColor(s.getColor());
            mPaint.setStrokeWidth(s.getWidth());
            canvas.drawPath(s.toPath(), mPaint);
        }
    }
}
