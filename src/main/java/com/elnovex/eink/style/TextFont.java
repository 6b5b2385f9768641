/*
 * Font attribute that, when applied, loads the named typeface through TypefaceUtils.getTypeface
 * and installs it on the InkPaint; because the font affects metrics, isNeedLayout returns true.
 */
package com.elnovex.eink.style;

import android.graphics.Typeface;

/**
 * 字体属性
 * 
 */
public class TextFont implements MetricAffectingAttribute {

    private String mFontName;

    public TextFont(String font) {
        mFontName = font;
    }

    public String getValue() {
        return mFontName;
    }

    @Override
    public boolean updateDrawState(InkPaint ds) {
        boolean changed = false;
        // Compares references, not text: a distinct String with the same characters still counts
        // as a change and fetches the typeface again from the cache or the disk.
        if (ds.mFontName != mFontName) {
            ds.mFontName = mFontName;
            Typeface specialTypeface = TypefaceUtils.getTypeface(mFontName);
            ds.setTypeface(specialTypeface);
            changed = true;
        }

        return changed;
    }

    @Override
    public int hashCode() {
        return getValue() == null ? 0 : getValue().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TextFont))
            return false;

        TextFont font = (TextFont) o;
        return getValue().equals(font.getValue());
    }

    @Override
    public boolean isNeedLayout() {
        return true;
    }

}
