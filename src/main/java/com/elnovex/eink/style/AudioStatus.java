/*
 * Holds an audio node's record or playback state as one of the STATE_ constants, as an attribute
 * that needs no relayout and does not touch the paint.
 */
package com.elnovex.eink.style;

/**
 * The audio status of audio node.
 * 
 *
 */
public class AudioStatus implements MetricAffectingAttribute{
	/**
	 * STATE_NONE is -1, below the recording states 0 to 2 and the playback states 3 to 5.
	 */
	public static final int STATE_NONE = -1;
	public static final int STATE_RECORD_PREPARE = 0;
	public static final int STATE_RECORDING = 1;
	public static final int STATE_RECORD_PAUSE = 2;
	public static final int STATE_PLAY_PREPARE = 3;
	public static final int STATE_PLAYING = 4;
	public static final int STATE_PLAY_PAUSE = 5;
	
	/**
	 * The constructor replaces this default and also accepts null.
	 */
	private Integer mStatus = STATE_NONE;

	public AudioStatus(Integer status){
		mStatus = status;
	}
	
	public Integer getValue(){
		return mStatus;
	}
	
	/**
	 * Changes the value in place, so hashCode and equals results change with it.
	 */
	public void setState(int state){
		mStatus = state;
	}
	
	@Override
	public int hashCode() {
		// A null state hashes to 0.
		return getValue() == null ? 0 : getValue().hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof AudioStatus){
			AudioStatus ss = (AudioStatus) object;
			return getValue() == ss.getValue();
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
