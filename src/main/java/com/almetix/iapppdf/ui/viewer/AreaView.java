/*
 * Draws a rectangular frame over another view and lets the user drag or resize it by touch. The
 * frame is stored in floatFrame in unmapped coordinates, and computeLayout maps it through a
 * matrix copied from the host view to get areaFrame, the integer rectangle that is drawn and
 * hit-tested. A touch-down picks an edge code with getFrameState, and each move passes the finger
 * delta to handleMotion. handleMotion calls moveBy or growBy, which keep the frame inside a
 * screenW by screenH rectangle at the origin, then recompute areaFrame and invalidate. Touch-up or
 * cancel clears the gesture and restores the normal frame colour.
 */
package com.almetix.iapppdf.ui.viewer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class AreaView extends View {
    private Context context;
    private Paint framePaint;
    private int frameColor;
    private int growColor;
    private Rect areaFrame = new Rect();
    private RectF floatFrame = new RectF();
    /**
     * Picks the stroke colour in onDraw: growColor while GROW, frameColor for NONE and MOVE.
     */
    private ModifyMode touchMode;
    private Matrix matrix;
    /**
     * Edge code captured on ACTION_DOWN and reused for every ACTION_MOVE of that gesture;
     * GROW_NONE makes moves a no-op.
     */
    private int motionEdge = GROW_NONE;
    /**
     * Previous touch position, so each move passes only the delta since the last event.
     */
    private float lastX;
    private float lastY;
    private RectF screenRect;
    private float screenH;
    private float screenW;

    public AreaView(Context context, View view, float screenW, float screenH) {
        super(context);
        touchMode = ModifyMode.NONE;
        this.context = context;
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(5.0f);
        this.screenW = screenW;
        this.screenH = screenH;
        // The matrix must be copied before init, because init calls computeLayout, which applies
        // it.
        getAreaMatrix(view);
        init();
    }

    private void init() {
        frameColor = Color.parseColor("#7B68EE");
        growColor = Color.parseColor("#87CEEB");

        float left, top, w, h;
        // The start frame is a quarter of the width by a twelfth of the height, centred across and
        // centred within the top two thirds; for 1080 by 1920 that gives 270 by 160 at left 405,
        // top 560.
        w = screenW / 4;
        h = screenH / 12;
        left = (screenW - w) / 2;
        top = (screenH * 2 / 3 - h) / 2;

        floatFrame.set(left, top, w + left, h + top);
        areaFrame = computeLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (areaFrame == null) {
            Log.v("tbz", "frame is null");
        }
        if (touchMode != ModifyMode.GROW) {
            framePaint.setColor(frameColor);
        } else {
            framePaint.setColor(growColor);
        }

        canvas.drawRect(areaFrame, framePaint);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps every gesture, even one starting away from the
        // frame; such a gesture leaves motionEdge at GROW_NONE and its moves are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int edge = getFrameState(event.getX(), event.getY());
                if (edge != GROW_NONE) {
                    motionEdge = edge;
                    lastX = event.getX();
                    lastY = event.getY();

                    if (edge == MOVE) {
                        setMode(ModifyMode.MOVE);
                    } else {
                        setMode(ModifyMode.GROW);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEdge == GROW_NONE)
                    break;
                handleMotion(motionEdge, event.getX() - lastX, event.getY()
                        - lastY);
                // Storing the new position keeps deltas incremental; otherwise the whole offset
                // since touch-down would be applied again on every event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionEdge = GROW_NONE;
                setMode(ModifyMode.NONE);
                break;
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void getAreaMatrix(View view) {
        // Below this API level matrix stays null and computeLayout uses floatFrame as is. The copy
        // is a snapshot, so later changes to the host view's transform are not seen.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            matrix = new Matrix(view.getMatrix());
        }
    }

    private void setMode(ModifyMode mode) {
        if (mode != this.touchMode) {
            this.touchMode = mode;
            invalidate();
        }
    }

    enum ModifyMode {
        NONE, MOVE, GROW
    }

    /**
     * Edge bit flags; getFrameState always sets bit 0, so a hit returns the edge bits plus 1.
     */
    private static final int GROW_NONE = 1;
    private static final int GROW_LEFT_EDGE = (1 << 1);
    private static final int GROW_RIGHT_EDGE = (1 << 2);
    private static final int GROW_TOP_EDGE = (1 << 3);
    private static final int GROW_BOTTOM_EDGE = (1 << 4);
    private static final int MOVE = (1 << 5);

    private int getFrameState(float x, float y) {
        Rect r = computeLayout();

        float threshold = 15.0f;

        // These limit an edge hit to the edge's span plus the threshold, so a touch level with the
        // left edge but far above the frame is not a hit.
        boolean verticalCheck = (y >= r.top - threshold)
                && (y < r.bottom + threshold);
        boolean horizCheck = (x >= r.left - threshold)
                && (x < r.right + threshold);

        // Each term ORs in an edge bit or 1, so bits combine near a corner: with the frame 405,560
        // to 675,720, a touch at 410,565 gives 1|2|8 = 11 (left and top), while 500,600 gives 1
        // and, being inside, MOVE.
        int sides = 1
                | ((Math.abs(r.left - x) < threshold) && verticalCheck ? GROW_LEFT_EDGE
                : 1)
                | ((Math.abs(r.right - x) < threshold) && verticalCheck ? GROW_RIGHT_EDGE
                : 1)
                | ((Math.abs(r.top - y) < threshold) && horizCheck ? GROW_TOP_EDGE
                : 1)
                | ((Math.abs(r.bottom - y) < threshold) && horizCheck ? GROW_BOTTOM_EDGE
                : 1);

        if (sides == 1 && r.contains((int) x, (int) y)) {
            return MOVE;
        } else {
            return sides;
        }
    }

    private void handleMotion(int motionEdge, float dx, float dy) {
        Rect r = computeLayout();
        if (motionEdge == GROW_NONE) {
            return;
        } else if (motionEdge == MOVE) {
            // The ratio turns a screen delta into floatFrame units; with no matrix it is 1.
            moveBy(dx * (floatFrame.width() / r.width()), dy
                    * (floatFrame.height() / r.height()));
        } else {
            // Drops the axis the grabbed edges do not control, so dragging only the top edge
            // ignores sideways motion.
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & motionEdge) == 0) {
                dx = 0;
            }

            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & motionEdge) == 0) {
                dy = 0;
            }

            float xDiff = dx * (floatFrame.width() / r.width());
            float yDiff = dy * (floatFrame.height() / r.height());
            // Left and top flip the sign so an outward drag grows the frame; growBy insets both
            // sides equally, so the opposite edge moves the same amount the other way.
            growBy((((motionEdge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDiff,
                    (((motionEdge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDiff);
        }
    }

    private Rect computeLayout() {
        RectF r = new RectF(floatFrame.left, floatFrame.top, floatFrame.right,
                floatFrame.bottom);
        if (matrix != null)
            matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top),
                Math.round(r.right), Math.round(r.bottom));
    }

    private void moveBy(float dx, float dy) {
        // The old bounds are kept so the union below repaints both where the frame was and where
        // it is now.
        Rect invalRect = new Rect(areaFrame);
        getScreenRect();
        floatFrame.offset(dx, dy);
        // The first shift pushes the frame back if it crossed the left or top, the second if it
        // crossed the right or bottom; on a 1080-wide screen a 270-wide frame moved to left 1050
        // is shifted by -240 to left 810.
        floatFrame.offset(
                Math.max(0, screenRect.left - floatFrame.left),
                Math.max(0, screenRect.top - floatFrame.top));
        floatFrame.offset(
                Math.min(0, screenRect.right - floatFrame.right),
                Math.min(0, screenRect.bottom - floatFrame.bottom));

        areaFrame = computeLayout();
        invalRect.union(areaFrame);
        // The 10 px margin covers the 5 px stroke, half of which lies outside areaFrame.
        invalRect.inset(-10, -10);
        invalidate(invalRect);
    }

    private void growBy(float dx, float dy) {
        RectF cropRect = new RectF(floatFrame);
        getScreenRect();

        float widthCap = 25.0f;
        float heightCap = 25.0f;
        float ddx;
        float ddy;
        // Limit the growth so the frame never exceeds the screen size
        ddx = dx > 0 && cropRect.width() + dx * 2 > screenRect.width()
                ? CenterOf(cropRect.width(), screenRect.width(), dx) : dx;
        ddy = dy > 0 && cropRect.height() + dy * 2 > screenRect.height()
                ? CenterOf(cropRect.height(), screenRect.height(), dy) : dy;
        // Growth that would pass the screen is cut to half the remaining room: width 1000 on a
        // 1080 screen with dx 100 gives ddx 40 and a width of exactly 1080.
        cropRect.inset(-ddx, -ddy);
        // Shrinking stops at 25 by 25 by re-expanding about the centre.
        if (cropRect.width() < widthCap) {
            cropRect.inset(-(widthCap - cropRect.width()) / 2, 0);
        }
        if (cropRect.height() < heightCap) {
            cropRect.inset(0, -(heightCap - cropRect.height()) / 2);
        }

        // The frame is shifted rather than clipped, so it keeps the size just computed.
        if (cropRect.left < screenRect.left) {
            cropRect.offset(screenRect.left - cropRect.left, 0);
        } else if (cropRect.right > screenRect.right) {
            cropRect.offset(-(cropRect.right - screenRect.right), 0);
        }

        if (cropRect.top < screenRect.top) {
            cropRect.offset(0, screenRect.top - cropRect.top);
        } else if (cropRect.bottom > screenRect.bottom) {
            cropRect.offset(0, -(cropRect.bottom - screenRect.bottom));
        }

        floatFrame.set(cropRect);
        areaFrame = computeLayout();
        invalidate();
    }

    private float CenterOf(float origin, float target, float offset) {
        // Returns half the gap between target and origin; offset is not used.
        return ((target - origin) / 2);
    }

    private RectF getScreenRect() {
        // Built once on first use from the sizes fixed at construction.
        if (screenRect == null && screenW != 0 && screenH != 0) {
            screenRect = new RectF(0, 0, screenW, screenH);
        }
        return screenRect;
    }

    /**
     * Returns the field itself, so callers share the view's rectangle.
     */
    public Rect getAreaFrameRect() {
        if (areaFrame == null)
            return computeLayout();
        return areaFrame;
    }

    /**
     * Returns the live floatFrame in unmapped coordinates; changing it does not update areaFrame
     * until the next move or resize.
     */
    public RectF getFloatFrameRect() {
        return this.floatFrame;
    }
}
