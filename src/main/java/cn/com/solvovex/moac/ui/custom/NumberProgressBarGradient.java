/*
 * A custom View that draws three parts from left to right: a rounded gradient bar for the reached
 * share of 100, the percentage text just after it, and a thinner grey bar from after the text to
 * the right edge. setProgress clamps its value and redraws only when it changes. onMeasure sets
 * the height to fit the taller of the text and the bar. onDraw places everything from the padding
 * and the width. The gradient shader is rebuilt only when the usable bar width changes, which
 * shaderWidth tracks.
 */
package cn.com.solvovex.moac.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar of 0..100 with the percentage written at the head of the bar: the
 * reached part is a blue-to-green gradient, the rest a grey line.
 */
public class NumberProgressBarGradient extends View {

    private static final int MAX = 100;
    private static final int START_COLOR = Color.parseColor("#3F9FE0");
    private static final int END_COLOR = Color.parseColor("#2AAD43");
    private static final int UNREACHED_COLOR = Color.parseColor("#CCCCCC");

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 4 dp in pixels. The reached bar uses the full height; the grey part uses half of it.
     */
    private final float barHeight;
    private final float textOffset;
    private int progress;
    /**
     * -1 never equals a width cast from barSpace, which is at least 0, so the first draw always
     * builds the shader.
     */
    private int shaderWidth = -1;

    public NumberProgressBarGradient(Context context) {
        this(context, null);
    }

    public NumberProgressBarGradient(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBarGradient(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 4 * density;
        textOffset = 4 * density;
        unreachedPaint.setColor(UNREACHED_COLOR);
        textPaint.setColor(END_COLOR);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0; an unchanged value causes no redraw.
        int value = Math.max(0, Math.min(MAX, progress));
        if (value != this.progress) {
            this.progress = value;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Uses the full text line height (descent - ascent) because the text is centred on the
        // bar's line.
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        // Width comes from the parent's spec; the wanted height is capped by an AT_MOST spec or
        // replaced by an EXACTLY one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return;
        }
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // Room for the bar once the text and a gap on each side of it are subtracted. Example:
        // width 300, no padding, "50%" 30 px wide, offset 8 gives 254, so the reached part ends at
        // 127, the text spans 135 to 165 and grey runs from 173 to 300.
        float barSpace = right - left - textWidth - 2 * textOffset;
        if (barSpace < 0) {
            barSpace = 0;
        }
        if (shaderWidth != (int) barSpace) {
            shaderWidth = (int) barSpace;
            // The gradient spans the whole bar space, so a short reached part shows mostly the
            // start colour. Math.max keeps it at least 1 px long when barSpace is 0.
            reachedPaint.setShader(new LinearGradient(left, 0, left + Math.max(1f, barSpace), 0,
                    START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float reachedEnd = left + barSpace * progress / MAX;
        if (progress > 0) {
            rect.set(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2);
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, reachedPaint);
        }
        // At 0% no reached bar is drawn, so the text starts at the left edge.
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent + descent centres the glyphs vertically on centerY.
        canvas.drawText(text, textStart, centerY - (fm.ascent + fm.descent) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // When the text reaches the right edge, as it does at 100%, no grey part is drawn.
        if (unreachedStart < right) {
            rect.set(unreachedStart, centerY - barHeight / 4, right, centerY + barHeight / 4);
            canvas.drawRect(rect, unreachedPaint);
        }
    }
}
