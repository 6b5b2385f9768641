/*
 * Carries a default line height as a float attribute; a change needs relayout, and the paint is
 * not altered.
 */
package com.elnovex.eink.style;

public class DefaultLineHeight implements MetricAffectingAttribute{
	
	private float mLineHeight;
	
	public DefaultLineHeight (float lineHeight) {
		mLineHeight = lineHeight;
	}
	
	public float getValue() {
		return mLineHeight;
	}
	
	@Override
	public int hashCode() {
		// Maps -0.0f to 0.0f before taking the bits, because equals treats them as equal through
		// == while their bit patterns differ.
		return Float.floatToIntBits(getValue() == 0.0f ? 0.0f : getValue());
	}

	@Override
	public boolean equals(Object object) {
		if (object != null && object instanceof DefaultLineHeight) {
			DefaultLineHeight d = (DefaultLineHeight) object; 
			return getValue() == d.getValue();
		}
		return false;
	}
	
	@Override
	public boolean isNeedLayout() {
		return true;
	}

	@Override
	public boolean updateDrawState(InkPaint paint) {
		return false;
	}

}
