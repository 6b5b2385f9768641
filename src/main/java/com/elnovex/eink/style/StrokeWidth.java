/*
 * Stroke width as a float attribute that forces relayout on change; updateDrawState does not apply
 * it to the paint.
 */
package com.elnovex.eink.style;

public class StrokeWidth implements MetricAffectingAttribute {
	private final float mWidth;

    public StrokeWidth(float width) {
        mWidth = width;
    }

    public float getValue() {
        return mWidth;
    }

    @Override
    public boolean updateDrawState(InkPaint paint) {
        return false;
    }

	@Override
	public int hashCode() {
		// -0.0f and 0.0f hash alike, which matches equals.
		return Float.floatToIntBits(getValue() == 0.0f ? 0.0f : getValue());
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof StrokeWidth){
			StrokeWidth sw = (StrokeWidth) object;
			return getValue() == sw.getValue();
		}
		return false;
	}

	@Override
	public boolean isNeedLayout() {
		return true;
	}
}
