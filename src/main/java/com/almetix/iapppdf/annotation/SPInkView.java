/*
 * Records freehand strokes drawn over the document view and saves them as a red ink annotation on
 * a PDF page. A touch down starts a new stroke in mDrawing. Each move adds a point once the finger
 * has travelled far enough, and each change triggers a redraw. onDraw renders every stored stroke
 * as a smoothed path in view coordinates. saveInk later converts all the points to user space of
 * the page under the first point and writes them out. clearInk discards the strokes.
 */
package com.almetix.iapppdf.annotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.viewer.SPView;

import java.util.ArrayList;
import java.util.Iterator;

public class SPInkView extends View {
    /**
     * This is the minimum movement in pixels, on either axis, before a move adds a point. It also
     * sets the on-screen stroke width.
     */
    private static final float TOUCH_TOLERANCE = 2;
    //与左-手写-数据事件对应
    private SPView mDocView; //文档页面显示视图
    private float mLastX;//记录上一点位置的坐标
    private float mLastY;
    private final Paint mPaint;
    /**
     * Each inner list is one stroke in view coordinates. The outer list is null until the first
     * touch and again after clearInk.
     */
    private ArrayList<ArrayList<PointF>> mDrawing;

    public SPInkView(Context context, SPView docView) {
        super(context);
        mDocView = docView;
        mPaint = strokePaint();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        performClick();
        //调用doInkAnnotation处理手写
        return doInkAnnotation(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //调用showInkAnnotation显示手写的内容
        showInkAnnotation(canvas);
    }

    /*
     * 设置画笔的一些属性
     */
    private Paint strokePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿
        paint.setDither(true);//开启防抖动功能
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(TOUCH_TOLERANCE);
        paint.setColor(Color.RED); //红色笔迹
        return paint;
    }

    /*
     * 画笔作用的事件
     * touch_start 点击屏幕
     * touch_move  移动笔
     * touch_up	   点击屏幕放手
     */
    protected boolean doInkAnnotation(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Masking off the pointer index lets ACTION_DOWN/MOVE/UP match in multi-touch too. Other
        // actions are ignored, but the event is still consumed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                break;
        }
        return true;
    }

    /*
     * 手写动作完成时的显示
     */
    protected void showInkAnnotation(Canvas canvas) {
        if (mDrawing != null) {
            Path path = new Path();
            for (ArrayList<PointF> arcList : mDrawing) {
                // A stroke with a single point, from a tap with no movement, is drawn as a dot of
                // radius 5.
                if (arcList.size() < 2) {
                    PointF node = arcList.get(0);
                    canvas.drawCircle(node.x * 1, node.y * 1, 5, mPaint);
                } else {
                    Iterator<PointF> iter = arcList.iterator();
                    PointF temp = iter.next();
                    float x1 = temp.x * 1;
                    float y1 = temp.y * 1;
                    float mx;
                    float my;
                    path.moveTo(x1, y1);

                    while (iter.hasNext()) {
                        temp = iter.next();
                        mx = temp.x * 1;
                        my = temp.y * 1;
                        // Each segment curves toward the midpoint, with the previous point as the
                        // control. For example, (0,0), (10,0), (20,10) gives quadTo(0,0,5,0),
                        // quadTo(10,0,15,5), and then lineTo(20,10) to reach the last point.
                        path.quadTo(x1, y1, (mx + x1) / 2, (my + y1) / 2);
                        x1 = mx;
                        y1 = my;
                    }
                    path.lineTo(x1, y1);
                }
            }
            // The shared paint is switched to STROKE for the path and back to FILL afterwards,
            // because the dots above need the fill style.
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    /*
     * 点击屏幕动作
     */
    private void touch_start(float x, float y) {
        if (mDrawing == null) {
            mDrawing = new ArrayList<ArrayList<PointF>>();
        }
        ArrayList<PointF> arc = new ArrayList<PointF>();
        arc.add(new PointF(x, y));
        mDrawing.add(arc);
        mLastX = x;
        mLastY = y;
        this.invalidate();
    }

    /*
     *  手移动
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mLastX);
        float dy = Math.abs(y - mLastY);
        //如果移动在X轴或者Y轴的位移大于设定的门槛值就记录该点并重绘
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            if (mDrawing != null && mDrawing.size() > 0) {
                ArrayList<PointF> arc = mDrawing.get(mDrawing.size() - 1);
                arc.add(new PointF(x, y));
                this.invalidate();
            }
            //记录新起点的坐标
            mLastX = x;
            mLastY = y;
        }

    }

    /*
     * 手离开屏幕后
     */
    private void touch_up() {
        //不需要处理
    }

    /*
     * 清空手写轨迹
     */
    public void clearInk() {
        mDrawing = null;
        invalidate();
    }

    /*
     * 保存手写动作的轨迹到PDF文件中去
     */
    public boolean saveInk() {
        if (mDrawing == null) {
            return false;
        }

        // get page
        int pageIndex;
        // The page is chosen from the first point of the first stroke only. Every stroke is
        // converted against that page, even strokes drawn over another page.
        PointF pos = mDrawing.get(0).get(0);
        pageIndex = mDocView.pageIndexFromPoint(pos);
        if (pageIndex < 0) {
            return false;
        }

        // convert
        int inkCount = mDrawing.size();

        float[][] inkList = new float[inkCount][];
        int[] arcCount = new int[inkCount];

        for (int ii = 0; ii < inkCount; ++ii) {
            ArrayList<PointF> arc = mDrawing.get(ii);
            // Each stroke becomes a flat x,y array. A 3-point stroke, for example, gives 6 floats
            // and an arcCount of 3.
            inkList[ii] = new float[arc.size() * 2];
            arcCount[ii] = arc.size();

            int index = 0;
            for (int jj = 0; jj < arc.size(); ++jj) {
                PointF node = arc.get(jj);
                // The PointF objects held in mDrawing are the ones passed for conversion and then
                // read.
                mDocView.coordinateViewToUser(pageIndex, node);
                inkList[ii][index++] = node.x;
                inkList[ii][index++] = node.y;
            }
        }

        // annotation
        //获得将要保存的pdf文档指定的某页
        SPPage page = mDocView.getDocument().getPages().getPage(pageIndex);
        // If the page can't be fetched, false is returned and nothing is written.
        if (page == null) {
            return false;
        }
        SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_INK);
        annot.setColor(new float[]{1.0f, 0.0f, 0.0f});
        annot.setBorderWidth(2.0f);
        annot.setInkList(inkList, arcCount, inkCount);
        annot.updateAppearance();

        page.free();

        // refresh page
        mDocView.getDocument().refreshPage(pageIndex, false);
        mDocView.refresh(pageIndex);

        return true;
    }


}
