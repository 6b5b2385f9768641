/*
 * Draws a gauge: a 270° ring split into ten colored segments, with the numbers 0 to 10 placed
 * around its inside and two lines of centered text. Every onDraw recomputes the geometry from the
 * current size, refills the shared color list from Chart, and then draws the ring and then the
 * labels. That order matters because the label step uses the centerX, centerY, mRadius and paints
 * set by drawPrepare.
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

/**
 * 仪表盘图
 */
public class MeterChart extends Chart {

    private Paint mPaint;
    private Paint mTextPaint;
    private RectF mOval;

    // 外圆半径
    private float mRadius;
    // 圆心的x、y坐标
    private float centerX;
    private float centerY;
    // 弧度起始角度
    private float mStartAngle;
    // 扫过的角度
    private float mSweepAngle;
    // 外部大小
    private float mOutSize;
    private float mTextSize;

    public MeterChart(Context context) {
        super(context);
    }

    public MeterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterChart(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Geometry and colors are rebuilt on every draw, so the chart follows size changes without
        // overriding onSizeChanged.
        drawPrepare();
        drawArc(canvas);
        drawNum(canvas);
    }

    private void drawPrepare(){
        centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) * 1.0f / 2;
        centerY = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / 2;
        // The ring uses two thirds of the smaller half-extent. For a 600 by 400 content area,
        // centerX is 300, centerY is 200, and the radius is min(200, 133.3) = 133.3.
        mRadius = Math.min(centerX * 2.0f / 3, centerY * 2.0f / 3);

        // Canvas angles run clockwise from three o'clock, so starting at 135° and sweeping 270°
        // leaves a 90° gap centered at the bottom.
        mStartAngle = 135.0f;
        mSweepAngle = 270.0f;
        mOutSize = 30.0f;
        mTextSize = 25.0f;

        mOval = new RectF(centerX - mRadius,
                centerY - mRadius,
                centerX + mRadius,
                centerY + mRadius);

        mPaint = (mPaint != null) ? mPaint : new Paint();
        mPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = (mTextPaint != null) ? mTextPaint : new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStrokeWidth(3.0f);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);

        // Ten colors, one per segment. drawArc and drawNum index this list modulo its size, so a
        // shorter list would repeat colors instead of failing.
        getColors().clear();
        getColors().add(Color.parseColor("#3FC394"));
        getColors().add(Color.parseColor("#3FC394"));
        getColors().add(Color.parseColor("#FDB43B"));
        getColors().add(Color.parseColor("#FB2C07"));
        getColors().add(Color.parseColor("#FB2C07"));
        getColors().add(Color.parseColor("#FB2C07"));
        getColors().add(Color.parseColor("#FB2C07"));
        getColors().add(Color.parseColor("#FB2C07"));
        getColors().add(Color.parseColor("#FB2C07"));
        getColors().add(Color.parseColor("#FB2C07"));
    }

    private void drawArc(Canvas canvas){
        float startAngle = mStartAngle;
        float sweepAngle = mSweepAngle / 10.0f;

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mOutSize);
        // A white ring the full length of the arc is painted first, as the background under the
        // segments.
        canvas.drawArc(mOval, startAngle, mSweepAngle, false, mPaint);

        for (int i = 0; i < 10; i++){
            mPaint.setColor(getColors().get(i % getColors().size()));
            mPaint.setStrokeWidth(mOutSize);
            // Each slot is 27° (270 / 10). A segment is drawn 26.5° wide and the next one starts
            // 27° later, leaving a 0.5° gap.
            canvas.drawArc(mOval, startAngle, sweepAngle - 0.5f, false, mPaint);

            startAngle += sweepAngle;
            startAngle -= 0.5f;
            startAngle += 0.5f;
        }
    }

    private void drawNum(Canvas canvas){
        // Label positions are computed relative to the ring center, so the canvas is moved there
        // and moved back at the end; later drawing keeps the original origin.
        canvas.translate(centerX, centerY);

        int startNum = 0;
        float angle = mStartAngle;
        float sweepAngle = mSweepAngle / 10.0f;
        int color;

        // Eleven labels, 0 to 10, each placed at the middle of the 27° slot that starts at step i.
        // Labels 0 and 1 both use the first color, and after that label i uses color i-1.
        for (int i = 0; i < 11; i++){
            if (i == 0){
                color = getColors().get(0);
            }else{
                color = getColors().get((i - 1) % getColors().size());
            }
            drawNum(canvas, angle, sweepAngle, String.valueOf(startNum++), color);

            angle += sweepAngle;
        }

        drawInfo(canvas);

        canvas.translate(centerX * -1f, centerY * -1f);
    }

    private void drawNum(Canvas canvas, float startAngle, float sweepAngle, String num, int color){
        mPaint.setColor(color);
        // This is the middle of the slot in radians; for the first label it is (135 + 135 + 27) /
        // 2 = 148.5°. Labels sit mOutSize inside the ring radius.
        double angle = (startAngle + startAngle + sweepAngle) / 2.0f * Math.PI / 180;
        float startX = (float) ((mRadius - mOutSize) * Math.cos(angle));
        float startY = (float) ((mRadius - mOutSize) * Math.sin(angle));

        //计算文本高度、宽度
        Rect rect = new Rect();
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.getTextBounds(num, 0, num.length(), rect);
        int w = rect.width();
        int h = rect.height();
        int lenght = num.length();
        // The text is shifted by its own width toward the center on whichever side it lies, and
        // left in place when it falls exactly on the vertical axis.
        if (startX > 0){
            startX -= w;
        }else if (startX == 0){
        }else{
            startX += w;
        }
        canvas.drawText(num, 0, lenght, startX, startY, mTextPaint);
    }

    private void drawInfo(Canvas canvas){
        String info = "平均经办天数";
        int length = info.length();
        // 文本宽度
        Rect rect = new Rect();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(mTextSize + 2.0f);
        mTextPaint.getTextBounds(info, 0, length, rect);
        // Halving the negated width centers each line on the ring's x center. With a radius of
        // 200, the title baseline sits at y = -(200 - 120) = -80 and the second line at 200 - 90 =
        // 110.
        int w = rect.width() / 2 * -1;
        canvas.drawText(info, 0, length, w, (mRadius - mOutSize * 4) * -1, mTextPaint);


        String info2 = "1天12小时";
        int length2 = info2.length();
        // 文本宽度
        Rect rect2 = new Rect();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.getTextBounds(info2, 0, length2, rect2);
        int w2 = rect2.width() / 2 * -1;
        canvas.drawText(info2, 0, length2, w2, mRadius - mOutSize * 3, mTextPaint);
    }
}
