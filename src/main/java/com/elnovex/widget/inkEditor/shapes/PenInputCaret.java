/*
 * Draws a dashed gray caret line on an InkCanvas to mark where pen text input goes, and wraps it
 * onto the next line when it would pass the right edge of the document bounds. The setPosition
 * overloads turn a point, or a start/end pair, into a points array of document-space points: two
 * for one segment, or four for two segments on different rows. flushBounds then maps their padded
 * box through the canvas view matrix, invalidates it and stores it as the drawable bounds. Each
 * call invalidates the previous dirtyBounds before rebuilding points, so the old caret is erased
 * too. setBoundingBox and setLineHeight belong before positioning, because clamping and wrapping
 * read bound and lineHeight; draw applies the same view matrix, and inInputArea hit-tests against
 * the stored segments.
 */
package com.elnovex.widget.inkEditor.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.elnovex.util.Helper;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;

public class PenInputCaret extends Drawable {
    /**
     * Default length until setLineHeight replaces it with twice the line height; setCaretLength
     * reflows an existing caret when this changes.
     */
    private float mCaretLength = 50;

    /**
     * Padding added around segments for dirty rectangles, and the tolerance passed to Helper when
     * comparing start and end coordinates.
     */
    private static final float TOLERATE = 3.1f;

    public static final float INPUT_CARET_WIDTH = 2f;//区域线宽
    private static final int INPUT_CARET_COLOR = Color.GRAY;//区域颜色

    private PointF mStart = new PointF();
    private PointF mEnd = new PointF();
    private float lineHeight = 20;

    private InkCanvas mInkCanvas;

    /**记录需要刷新的区域*/
    private RectF dirtyBounds =new RectF();

    private PointF tmpPointF = new PointF();

    private RectF bound = new RectF();

    /**
     * Accepts the pair unless Helper.larger finds start.y beyond end.y by the tolerance, or the y
     * values compare equal and start.x is beyond end.x; a rejected pair makes setPosition return
     * with the caret unchanged.
     */
    private static boolean valiable(PointF start, PointF end){
        if(Helper.larger(start.y, end.y, TOLERATE)){
            return false;
        }else if(Helper.equals(start.y, end.y, TOLERATE)){
            if(Helper.larger(start.x, end.x, TOLERATE)){
                return false;
            }
        }
        return true;
    }

    /**
     * 设定文档边界
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     */
    public void setBoundingBox(float left, float top , float right, float bottom){
        bound.set(left, top, right, bottom);
    }

    /**
     * 设定行高
     * @param height height
     */
    public void setLineHeight(float height){
        lineHeight = height;
        // Resets the caret length to twice the new height (30 gives 60), which also reflows an
        // existing caret.
        this.setDefaultCaretLength();
    }

    public float getLineHeight(){
        return lineHeight;
    }

    public PointF getEndPointF(){
        // Overwrites mEnd with the last point and returns that shared instance; points must be
        // set, or this throws.
        mEnd.set(points[points.length - 1]);
        return mEnd;
    }

    public void setNullPostion(){
        if(points != null){
            // Invalidate the last drawn area before dropping points so the caret disappears from
            // screen.
            mInkCanvas.invalidate(dirtyBounds);
            dirtyBounds.setEmpty();
        }

        points = null;
    }

    public void setPosition(PointF start, PointF end, boolean toDocument)  {
        if(!valiable(start, end)){
            return;
        }
        mStart.set(start);
        mEnd.set(end);

        // Erase the previous caret area here; flushBounds below invalidates the new one.
        if(points != null){
            mInkCanvas.invalidate(dirtyBounds);
        }

        if(toDocument){
            Matrix inverse = mInkCanvas.mInvertMatrix;
            ShapeToolkit.mapPoint(mStart.x, mStart.y, inverse, mStart);
            ShapeToolkit.mapPoint(mEnd.x, mEnd.y, inverse, mEnd);
        }

        final float right = bound.right;

        // Same row gives one segment with its end clamped to the right bound: start (10,100), end
        // (500,101) and right 400 give (10,100)-(400,101).
        if(Helper.equals(mStart.y, mEnd.y, TOLERATE)){
            points = new PointF[2];
            int i = 0;
            points[i] = new PointF();
            points[i].x = mStart.x;
            points[i++].y = mStart.y;
            points[i] = new PointF();
            points[i].x = Math.min(mEnd.x , right);
            points[i++].y = mEnd.y;
        }else{
            // Different rows give one segment from start to the right bound on the start row and
            // one from the left bound to end on the end row; rows in between are not drawn.
            points = new PointF[4];
            int i=0;
            points[i] = new PointF();
            points[i].x = mStart.x;
            points[i++].y = mStart.y;
            points[i] = new PointF();
            points[i].x = right;
            points[i++].y = mStart.y;
            points[i] = new PointF();
            points[i].x = bound.left;
            points[i++].y = mEnd.y;
            points[i] = new PointF();
            points[i].x = mEnd.x;
            points[i++].y = mEnd.y;
        }

        flushBounds();
    }

    public void setPosition(float x, float y, boolean toDocument){
        if(toDocument){ //转换到文档坐标
            Matrix inverse = mInkCanvas.mInvertMatrix;
            ShapeToolkit.mapPoint(x, y, inverse, tmpPointF);
            x = tmpPointF.x;
            y = tmpPointF.y;
        }

        if(points != null){
            mInkCanvas.invalidate(dirtyBounds);
        }

        float lineHeight = getLineHeight();
        float caretLength = getCaretLength();

        final float right = bound.right;

        final float end = x + caretLength;

        // Within a third of a line height of the right edge, the whole caret moves one line lower
        // to the left bound: lineHeight 30, right 400 and x 395 (not below 390) give left to
        // left+caretLength at y+30.
        if(x >= right - (lineHeight / 3)){//换行的情况
            points = new PointF[2];

            y += lineHeight;

            int i=0;
            points[i] = new PointF(bound.left,y);
            ++i;
            points[i] = new PointF(bound.left + caretLength,y);
        }else{
            float delta = end - right;
            float tolerate = (lineHeight / 2);

            // An overshoot of more than half a line splits the caret, with the next-line part
            // clamped between half a line and the caret length: lineHeight 30, caretLength 60,
            // right 400 and x 370 give end 430 and delta 30 > 15, so (370,y)-(400,y) and
            // (left,y+30)-(left+30,y+30).
            if( delta > tolerate){//右下角换行的情况
                points = new PointF[4];
                int i=0;
                points[i] = new PointF(x,y);
                ++i;
                points[i] = new PointF(right,y);
                ++i;
                y+=lineHeight;
                points[i] = new PointF(bound.left,y);
                ++i;
                float vlen = Math.min(Math.max(tolerate,delta),caretLength);
                points[i] = new PointF(bound.left + vlen,y);
                ++i;
            }else{
                // A small or negative overshoot keeps a single segment, cut at the right bound.
                points = new PointF[2];
                int i=0;
                points[i] = new PointF(x,y);
                ++i;
                float vlen = Math.min(end,right);
                points[i] = new PointF(vlen,y);
            }
        }

        flushBounds();
    }

    public void setPosition(PointF pt, boolean toDocument)  {
        setPosition(pt.x, pt.y, toDocument);
    }

    /**
     * Returns a new point copied from the first caret point, in document coordinates unless toView
     * maps it with the view matrix; points must be non-null.
     */
    public PointF getPoistion(boolean toView){
        PointF pt = new PointF();
        PointF src = pt;
        src.set(points[0]);
        if(toView){
            Helper.transform(mInkCanvas.mViewMatrix, src, pt);
        }
        return pt;
    }

    Paint mPaint;
    private PointF[] points;
    public PenInputCaret(InkCanvas editor){
        mInkCanvas = editor;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(INPUT_CARET_WIDTH);
        mPaint.setColor(INPUT_CARET_COLOR);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Start hidden; a later setVisible(true) registers the caret as a paint listener through
        // setVisible(boolean, boolean).
        setVisible(false);
        // Dash pattern of 10 on, 5 off, 5 on, 5 off, with phase 1.
        float[] ints = {10.0f,5.0f,5.0f,5.0f};
        mPaint.setPathEffect(new DashPathEffect(ints,1.0f));
    }

    public void setCaretLength(float caretLength){
        if(caretLength != mCaretLength){
            mCaretLength = caretLength;
            if(points != null && points.length > 0){
                final PointF start = points[0];
                setPosition(start.x, start.y,false);
            }
        }
    }

    public void setDefaultCaretLength(){
        setCaretLength(getLineHeight() * 2);
    }

    public float getCaretLength(){
        return mCaretLength;
    }

    private static boolean inArea(PointF pt, float x0, float y0,float x1,float y1){
        if(x0 <= pt.x && pt.x <= x1 && y0 <= pt.y && pt.y <= y1){
            return true;
        }
        return false;
    }

    public boolean inInputArea(PointF pt){
        float lineHeight = getLineHeight();
        // Each segment's hit box reaches a quarter line height past its ends and below it, and 1.3
        // line heights above it, so touches on the written line count; points must be non-null.
        if(inArea(pt, points[0].x - lineHeight / 4, points[0].y  - lineHeight * 1.3f,points[1].x + lineHeight / 4,points[1].y + lineHeight / 4)){
            return true;
        }
        if(points.length == 4
                && inArea(pt,points[2].x -lineHeight / 4,points[2].y - lineHeight * 1.3f,points[3].x + lineHeight / 4,points[3].y + lineHeight / 4)){
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.isVisible()&&points != null) {
            canvas.save();
            Matrix m = canvas.getMatrix();
            // Points are kept in document space, so pre-concatenating the view matrix draws them
            // where the canvas shows the document.
            m.preConcat(mInkCanvas.mViewMatrix);
            canvas.setMatrix(m);

            float page_visible_bottom = bound.bottom;

            // A segment is skipped when its row lies below bound.bottom.
            if(page_visible_bottom >= points[0].y){//just show if visible
                canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, mPaint);
            }
            if(points.length == 4 && page_visible_bottom >= points[2].y){
                canvas.drawLine(points[2].x, points[2].y, points[3].x, points[3].y, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean ret = super.setVisible(visible, restart);
        // Listener calls happen only when Drawable reports that visibility actually changed, so a
        // repeated value makes no add or remove on layer 3.
        if(ret){
            if(visible){
                mInkCanvas.addLayerPaintListener(3, this);
            }else{
                mInkCanvas.removePaintListener(3, this);
            }
        }

        return ret;
    }

    public void setVisible(boolean visible){
        setVisible(visible, true);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    private void flushBounds(){
        // Box of the first segment padded by TOLERATE, joined with the second segment's box when
        // there are four points, still in document space.
        dirtyBounds.set(points[0].x - TOLERATE,points[0].y - TOLERATE,points[1].x + TOLERATE,points[1].y + TOLERATE);
        if(points.length == 4){
            dirtyBounds.union(points[2].x - TOLERATE,points[2].y - TOLERATE,points[3].x + TOLERATE,points[3].y + TOLERATE);
        }
        // Map to view space and repaint there, then round outward to whole pixels for the drawable
        // bounds.
        mInkCanvas.mViewMatrix.mapRect(dirtyBounds);
        mInkCanvas.invalidate(dirtyBounds);
        Rect bounds = new Rect();
        dirtyBounds.roundOut(bounds);
        super.setBounds(bounds);
    }

}
