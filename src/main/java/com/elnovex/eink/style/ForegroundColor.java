/*
 * A character style that sets a fixed text colour on an InkPaint and reports the paint as changed;
 * it needs no relayout.
 */
package com.elnovex.eink.style;

public class ForegroundColor implements CharacterStyle, UpdateAppearance{
	private final int mColor;

    public ForegroundColor(int color) {
        mColor = color;
    }

    public int getValue() {
        return mColor;
    }

    @Override
    public boolean updateDrawState(InkPaint paint) {
    	// Always sets the colour and returns true, even if the paint already has that colour.
    	paint.setColor(mColor);
    	return true;
    }

	@Override
	public int hashCode() {
		// The colour int is its own hash.
		return getValue();
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof ForegroundColor){
			ForegroundColor fc = (ForegroundColor) object;
			return getValue() == fc.getValue();
		}
		return false;
	}
	

	@Override
	public boolean isNeedLayout() {
		return false;
	}
}
