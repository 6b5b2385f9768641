/*
 * Holds a text block's fill colour as a nullable Integer. TextBlockNodeRI uses it in place of its
 * default background, and a null value there skips the fill. It needs no relayout and does not
 * change the paint.
 */
package com.elnovex.eink.style;

public class TextBlockBackground implements MetricAffectingAttribute{
	private Integer mColor;

	public TextBlockBackground(Integer color){
		mColor = color;
	}
	
	public Integer getValue(){
		return mColor;
	}
	
	@Override
	public int hashCode() {
		return getValue() == null ? 0 : getValue().hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof TextBlockBackground){
			TextBlockBackground tbb = (TextBlockBackground) object;
			Integer value = getValue();
			return value == null ? tbb.getValue() == null : value.equals(tbb.getValue());
		}
		return false;
	}

	@Override
	public boolean isNeedLayout() {
		return false;
	}

	@Override
	public boolean updateDrawState(InkPaint paint) {
		return false;
	}

}
