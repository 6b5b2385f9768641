package com.elnovex.widget.inkBrowser.gvt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * A text box node (type 2): its text, laid out in lines, inside its area.
 */
public class TextBoxNode implements GraphicsNode {

    /**
     * The box's text as its editor laid it out.
     */
    public static class TextContent {
        public RectF mArea = new RectF();
        public String mContent = "";
        public float mSpacingMult = 1.0f;
        public float mSpacingAdd;
        /** Index in mContent where each line starts. */
        public int[] mLinesStart = new int[0];
        /** Left and baseline of each line, in pairs. */
        public float[] mLinesLeftBottom = new float[0];
        public String mFontFamily;
        public int mFontSize = 16;
        /** Typeface style bits: 1 bold, 2 italic. */
        public int mFontStyle;

        public void setEditArea(RectF area) {
            mArea.set(area);
        }
    }

    /** 1 while the box is new and not yet saved. */
    public int mStatus;

    private final TextContent mTextContent;

    private final int mTextColor;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextBoxNode(TextContent textContent, int textColor) {
        mTextContent = textContent;
        mTextColor = textColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public TextContent getTextContent() {
        return mTextContent;
    }

    @Override
    public int getNodeType() {
        return 2;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    public RectF getGlobalBounds() {
        return new RectF(mTextContent.mArea);
    }

    public RectF getGlobalGeometryBounds() {
        return new RectF(mTextContent.mArea);
    }

    public Path getGlobalOutline() {
        Path outline = new Path();
        outline.addRect(mTextContent.mArea, Path.Direction.CW);
        return outline;
    }

    /**
     * Draws each line of the text at its left and baseline.
     */
    public void paint(Canvas canvas) {
        TextContent content = mTextContent;
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(content.mFontSize);
        mPaint.setTypeface(Typeface.create(content.mFontFamily, content.mFontStyle));
        int lines = Math.min(content.mLinesStart.length, content.mLinesLeftBottom.length / 2);
        for (int k = 0; k < lines; k++) {
            int start = content.mLinesStart[k];
            int end = k + 1 < lines ? content.mLinesStart[k + 1] : content.mContent.length();
            String line = content.mContent.substring(start, end).replace("\n", "");
            canvas.drawText(line, content.mLinesLeftBottom[2 * k], content.mLinesLeftBottom[2 * k + 1], mPaint);
        }
    }
}
