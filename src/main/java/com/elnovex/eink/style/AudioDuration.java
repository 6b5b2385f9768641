/*
 * Holds an audio duration as a nullable Integer attribute that needs no relayout and leaves the
 * paint unchanged. Equality and hashing follow the boxed value, and null equals only null.
 */
package com.elnovex.eink.style;

public class AudioDuration implements MetricAffectingAttribute{
	private Integer mDuration;
	public AudioDuration(Integer duration){
		mDuration = duration;
	}
	
	
	public void setValue(int duration){
		mDuration = duration;
	}
	
	public Integer getValue (){
		return mDuration;
	}

	@Override
	public int hashCode() {
		// A null duration hashes to 0.
		return mDuration == null ? 0 : mDuration.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof AudioDuration){
			AudioDuration sa = (AudioDuration) object;
			Integer value = getValue();
			return value == null ? sa.getValue() == null : value.equals(sa.getValue());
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
