/*
 * Draws a pie chart from the items in the chart data: each item gets a filled slice sized by its
 * share of the sum, then a leader line from inside the slice out to a label showing the item's
 * flag text. onDraw calls the preparation, slice and line steps in that order, because the last
 * two use the center, radius, start angle and paints set by drawPrepare. Colors come from the
 * shared Chart list and repeat cyclically.
 */
package cn.com.solvovex.moac.ui.monitor.custom.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.com.solvovex.moac.ui.monitor.custom.Chart;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图
 */
public class PieChart extends Chart {
    // 画笔
    private Paint mPaint;
    // 文本画笔
    private Paint mTextPaint;
    // 画圆的一个矩形
    private RectF mOval;
    // 扇形起始角度
    private float mStartAngle;
    // 半径
    private float mRadius;
    // 中心点坐标
    private float centerX;
    private float centerY;
    // 默认文本大小
    private float mTextSize;


    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no items, three sample items summing to 100 are stored into the chart data and
        // drawn. The draw below then also runs on whatever the chart data now holds.
        if (getChartData().getItems().size() == 0){
            List<ChartData.DataItem> items = new ArrayList<>();
            items.add(new ChartData.DataItem("条目1", 85.0f));
            items.add(new ChartData.DataItem("条目2", 10.0f));
            items.add(new ChartData.DataItem("条目3", 5.0f));
            getChartData().setItems(items);

            drawPrepare(items);
            drawArc(canvas, items);
            drawLine(canvas, items);
        }

        drawPrepare(getChartData().getItems());
        drawArc(canvas, getChartData().getItems());
        drawLine(canvas, getChartData().getItems());
    }

    private void drawPrepare(List<ChartData.DataItem> items){
        // Each step returns early on an empty list, leaving the fields and the canvas untouched.
        if (items.size() == 0) return;

        this.centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) * 1.0f / 2;
        this.centerY = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / 2;
        // The radius is two thirds of the smaller half-extent; for 600 by 600 content the center
        // is (300, 300) and the radius is 200.
        this.mRadius = Math.min(centerX * 2.0f / 3, centerY * 2.0f / 3);

        // -90° is twelve o'clock on the canvas, so the first slice starts at the top and the rest
        // follow clockwise.
        mStartAngle = -90.0f;
        mTextSize = 25.0f;

        mOval = new RectF(centerX - mRadius,
                centerY - mRadius,
                centerX + mRadius,
                centerY + mRadius);

        mPaint = (mPaint != null) ? mPaint : new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = (mTextPaint != null) ? mTextPaint : new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStrokeWidth(3.0f);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);

        getColors().clear();
        getColors().add(Color.parseColor("#FDAC0A"));
        getColors().add(Color.parseColor("#FC7E34"));
        getColors().add(Color.parseColor("#FC4E06"));
        getColors().add(Color.parseColor("#E92C04"));
        getColors().add(Color.parseColor("#DC4E1C"));
        getColors().add(Color.parseColor("#CF0008"));
        getColors().add(Color.parseColor("#953260"));
        getColors().add(Color.parseColor("#684BEB"));
    }

    private void drawArc(Canvas canvas, List<ChartData.DataItem> items){
        if (items.size() == 0) return;

        float startAngle = mStartAngle;
        float sweepAngle = 0.0f;
        ChartData.DataItem dataItem;

        for (int i = 0; i < items.size(); i++){
            dataItem = items.get(i);
            // The item's share of the total is turned into degrees. With a sum of 100, the sample
            // item of 85 sweeps 306° and the next slice starts at 216°. A zero sum gives a
            // non-finite float rather than an exception.
            sweepAngle = (dataItem.value / getChartData().getSumVal()) * 360;
            mPaint.setColor(getColors().get(i % getColors().size()));
            canvas.drawArc(mOval, startAngle, sweepAngle, true, mPaint);

            startAngle += sweepAngle;
        }

    }

    private void drawLine(Canvas canvas, List<ChartData.DataItem> items){
        if (items.size() == 0) return;

        // Line coordinates are computed relative to the pie center, so the canvas is moved there
        // for the loop and moved back afterwards.
        canvas.translate(centerX, centerY);
        mPaint.setStrokeWidth(4.0f);

        float startAngle = mStartAngle;
        float sweepAngle = 0.0f;
        int color;
        ChartData.DataItem dataItem;

        for (int i = 0; i < items.size(); i++){
            dataItem = items.get(i);
            sweepAngle = (dataItem.value / getChartData().getSumVal()) * 360;
            color = getColors().get(i % getColors().size());
            drawLine(canvas, startAngle, sweepAngle, dataItem.flag, color);
            startAngle += sweepAngle;
        }

        canvas.translate(centerX * -1f, centerY * -1f);
    }

    private void drawLine(Canvas canvas, float startAngle, float sweepAngle, String num, int color){
        mPaint.setColor(color);
        // This is the slice's middle angle in radians; for the 306° sample slice it is (-90 - 90 +
        // 306) / 2 = 63°, which lies on the right side.
        double angle = (startAngle + startAngle + sweepAngle) / 2 * Math.PI / 180;

        float startX = (float) ((mRadius - 10.0f) * Math.cos(angle));
        float startY = (float) ((mRadius - 10.0f) * Math.sin(angle));
        float endX = (float) ((mRadius + 40.0f) * Math.cos(angle));
        float endY = (float) ((mRadius + 40.0f) * Math.sin(angle));

        canvas.drawLine(startX, startY, endX, endY, mPaint);

        float startX2 = endX;
        // A 20 px horizontal tail points away from the center: to the right for slices on the
        // right half and to the left otherwise.
        float endX2 = (endX > 0) ? endX + 20.0f : endX - 20.0f;
        canvas.drawLine(startX2, endY, endX2, endY, mPaint);

        // 文本宽度
        Rect rect = new Rect();
        mTextPaint.setColor(color);
        mTextPaint.getTextBounds(num, 0, num.length(), rect);
        int w = rect.width();
        int h = rect.height();
        // Text starts 25 px past the elbow on the right, or ends 25 px before it on the left, so
        // either way a 5 px gap follows the 20 px tail. Adding half the text height to endY brings
        // the text's middle roughly level with the line.
        float drawX = ((endX2 - endX) > 0) ? endX + 25.0f : endX - w - 25.0f;
        float drawY = endY + h / 2;
        canvas.drawText(num, 0, num.length(), drawX, drawY, mTextPaint);
    }
}
