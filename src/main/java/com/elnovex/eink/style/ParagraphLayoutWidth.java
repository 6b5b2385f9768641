/*
 * Carries the width paragraphs are laid out to. TextBlockNodeRI sets it on each ParagraphNodeRI
 * child as the block's layout width minus horizontal padding.
 */
package com.elnovex.eink.style;

public class ParagraphLayoutWidth implements MetricAffectingAttribute{
	private float mLayoutWidth;
	
	public ParagraphLayoutWidth(float layoutWidth) {
		mLayoutWidth = layoutWidth;
	}
	
	public float getValue() {
		return mLayoutWidth;
	}
	@Override
	public int hashCode() {
		// -0.0f is folded into 0.0f, so widths equal under == also hash the same.
		return Float.floatToIntBits(getValue() == 0.0f ? 0.0f : getValue());
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof ParagraphLayoutWidth){
			ParagraphLayoutWidth lw = (ParagraphLayoutWidth) object;
			return getValue() == lw.getValue();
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
