// Stand-in for the unserved SlantedTextView library: a View that draws its text on a coloured band across its top-left corner.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";
    private float mSlantedLength;

    public SlantedTextView(Context context) {
        super(context);
        init();
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's XML attributes, such as slantedText or slantedBackgroundColor, are ignored
        // here. Text and colour can only be set in code.
        init();
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mSlantedLength = 20 * density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.TRANSPARENT);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Band between the diagonal from (w, 0) to (0, h) and a parallel line mSlantedLength in.
        mPath.reset();
        mPath.moveTo(w, 0);
        mPath.lineTo(0, h);
        mPath.lineTo(0, h - mSlantedLength);
        mPath.lineTo(w - mSlantedLength, 0);
        mPath.close();
        canvas.drawPath(mPath, mPaint);

        // Text centred on the band's middle line, rotated along it.
        float cx = (w - mSlantedLength / 2) / 2;
        float cy = (h - mSlantedLength / 2) / 2;
        float angle = (float) Math.toDegrees(Math.atan2(h, w));
        canvas.save();
        canvas.rotate(-angle, cx, cy);
        float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, cx, baseline, mTextPaint);
        canvas.restore();
    }

    public SlantedTextView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
        return this;
    }
}
