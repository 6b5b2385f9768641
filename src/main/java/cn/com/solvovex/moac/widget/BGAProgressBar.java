/*
 * The view measures its height from the larger of the text's font height and the line thickness.
 * onDraw takes the padded width, removes the text and its two margins, and splits the rest into a
 * reached segment in proportion progress/max. The percentage text follows that segment, and a grey
 * line fills whatever is left up to the right padding. The reached and text colours can change at
 * run time, while the grey stays fixed.
 */
package cn.com.solvovex.moac.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A determinate horizontal progress bar (max 100 unless changed) that draws itself: the reached
 * line in the reached colour, the percentage right after it in the text colour, and the rest of
 * the line in grey.
 */
public class BGAProgressBar extends ProgressBar {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private final float textMargin;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // The platform horizontal style is the default, so the base class starts as a horizontal
        // bar.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        float density = getResources().getDisplayMetrics().density;
        // The line is 2dp and the text gap 4dp, scaled by density; the text size uses
        // scaledDensity, so it follows the user's font scale.
        lineHeight = 2 * density;
        textMargin = 4 * density;
        reachedPaint.setColor(Color.parseColor("#70A800"));
        reachedPaint.setStrokeWidth(lineHeight);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        unreachedPaint.setStrokeWidth(lineHeight);
        textPaint.setColor(Color.parseColor("#70A800"));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setReachedColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: an ascent of -9 and a descent of 3 give 12px, which beats a 2dp line at density
        // 3 (6px), so the height is 12 plus the vertical padding, limited by the parent's spec.
        int height = (int) Math.ceil(Math.max(fm.descent - fm.ascent, lineHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return;
        }
        // A max of 0 or below is treated as 100, which avoids a division by zero, and progress is
        // clamped into 0..max.
        int max = getMax() <= 0 ? 100 : getMax();
        int progress = Math.max(0, Math.min(max, getProgress()));
        // Integer division floors the percentage: progress 1 of max 3 shows "33%".
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float lineSpace = Math.max(0f, right - left - textWidth - 2 * textMargin);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float reachedEnd = left + lineSpace * progress / max;
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        // At zero progress no reached line or leading gap is drawn, so the text starts at the left
        // padding.
        float textStart = progress > 0 ? reachedEnd + textMargin : left;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically on centerY.
        canvas.drawText(text, textStart, centerY - (fm.ascent + fm.descent) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textMargin;
        // Skipped when the text already reaches the right edge.
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, unreachedPaint);
        }
    }
}
