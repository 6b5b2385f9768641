/*
 * Selects how a line-spacing value is applied, MULTIPLE or AMOUNT, as an attribute that forces
 * relayout and does not change the paint.
 */
package com.elnovex.eink.style;

public class LineSpacingType implements MetricAffectingAttribute {

	public static final int MULTIPLE = 1;
	public static final int AMOUNT = 2;
	
	/**
	 * MULTIPLE is the field default, but the single constructor replaces it.
	 */
	private int mType = MULTIPLE;
	public LineSpacingType(int type) {
		mType = type;
	}
	
	public int getType() {
		return mType;
	}

	@Override
	public boolean updateDrawState(InkPaint paint) {
		return false;
	}

	@Override
	public int hashCode() {
		// The type code is its own hash.
		return getType();
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof LineSpacingType){
			LineSpacingType lst = (LineSpacingType) object;
			return getType() == lst.getType();
		}
		return false;
	}

	@Override
	public boolean isNeedLayout() {
		return true;
	}
}
