/*
 * Float line-spacing attribute that forces relayout on change and leaves the paint untouched.
 */
package com.elnovex.eink.style;

public class LineSpacing implements MetricAffectingAttribute {
	
	private float mLineSpacing = 0;
	
	public LineSpacing(float lineSpacing) {
		mLineSpacing = lineSpacing;
	}
	
	public float getValue() {
		return mLineSpacing;
	}

	@Override
	public boolean updateDrawState(InkPaint paint) {
		return false;
	}

	@Override
	public int hashCode() {
		// -0.0f is folded into 0.0f, so values equal under == also hash the same.
		return Float.floatToIntBits(getValue() == 0.0f ? 0.0f : getValue());
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof LineSpacing){
			LineSpacing ls = (LineSpacing) object;
			return getValue() == ls.getValue();
		}
		return false;
	}
	
	@Override
	public boolean isNeedLayout() {
		return true;
	}

}
