/*
 * TextPaint subclass that also carries a layout rectangle, a font name and a screen density for
 * the style attributes. setTextSize scales sizes by the static SCREEN_DENSITY. setScreenDensity
 * and the copying constructor overwrite that value, so a density set through one paint changes the
 * scaling for every instance.
 */
package com.elnovex.eink.style;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

public class InkPaint extends TextPaint {
    private static final String DEFAULT_TYPEFACE = "DroidSansFallback.ttf";
    private static final RectF DEFAULT_LAYOUT_RECT = new RectF(0, 0, 0, 0);
    private static final float SPACING_BOTTOM = 0.2f;
    public static float SCREEN_DENSITY = 1.0f;
    
    /**
     * LayoutRectF.updateDrawState compares this field by reference.
     */
    public RectF mLayoutRect = DEFAULT_LAYOUT_RECT;
    public String mFontName = DEFAULT_TYPEFACE;
    public float mScreenDensity = 1.0f;
    
    public InkPaint() {
        super();
    }
    
    public InkPaint(int flags) {
        super(flags);
    }
    
    public InkPaint(Paint paint) {
        super(paint);
        // Layout rect, font name and density are copied only from another InkPaint; a plain Paint
        // leaves the defaults.
        if (paint instanceof InkPaint) {
            final InkPaint ip = (InkPaint)paint;
            mLayoutRect = ip.mLayoutRect;
            mFontName = ip.mFontName;
            mScreenDensity = ip.mScreenDensity;
            SCREEN_DENSITY = mScreenDensity;
        }
    }
    
    @Override
    public void setTextSize(float juText){
    	// Example: size 12 at density 2.0 is stored as 24.
    	super.setTextSize(juText * SCREEN_DENSITY);
    }
    
	public float getTextHeight(){
		// Example: ascent -20 and descent 5 give 25; leading is not included.
		return Math.abs(getFontMetrics().ascent) + Math.abs(getFontMetrics().descent);
	}
	
	public float getScreenDensity(){
		return mScreenDensity;
	}
	
	public void setScreenDensity(float density){
		SCREEN_DENSITY = density;
		mScreenDensity = density;
	}
	
	/**
	 * A fixed 0.2, whatever the text size or density.
	 */
	public float getTextSpacingBottom(){
		return SPACING_BOTTOM;
	}
}
