/*
 * Holds an audio node's selection state, STATE_NONE or STATE_SELECTED, as an attribute that needs
 * no relayout and does not touch the paint.
 */
package com.elnovex.eink.style;

public class AudioSelected implements MetricAffectingAttribute{
	public static final int STATE_NONE = 0;
	public static final int STATE_SELECTED = 1;
	/**
	 * The STATE_NONE default is replaced by the constructor argument, which may be null.
	 */
	private Integer mStatus = STATE_NONE;
	public AudioSelected(Integer status){
		mStatus = status;
	}
	public void setSelected(int select){
		mStatus = select;
	}
	public Integer getValue(){
		return mStatus;
	}
	@Override
	public int hashCode() {
		// A null state hashes to 0.
		return getValue() == null ? 0 : getValue().hashCode();
	}
	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof AudioSelected){
			AudioSelected sa = (AudioSelected) object;
			return getValue() == sa.getValue();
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
