/*
 * Holds a progress value and a maximum for an audio node as a single attribute that needs no
 * relayout and leaves the paint unchanged. Both values can be changed, and both take part in
 * equality and hashing, each compared safely when null.
 */
package com.elnovex.eink.style;

/**
 * The voice line(progress bar) of audio node. 
 *
 */
public class AudioProgressBar implements MetricAffectingAttribute{
	private Integer mProgressBar = 0;
	/**
	 * Stays 0 until setMax is called; the constructor sets only the progress.
	 */
	private Integer mMax = 0;

	public AudioProgressBar(Integer progress){
		mProgressBar = progress;
	}
	
	public Integer getProgressValue(){
		return mProgressBar;
	}
	
	public void setProgrees(int progress){
		mProgressBar = progress;
	}
	
	public void setMax(int max){
		mMax = max;
	}
	
	public Integer getMax(){
		return mMax;
	}
	
	@Override
	public int hashCode() {
		// Combines the values as 31 * max + progress. Example: max 100 and progress 40 give 3140;
		// a null part counts as 0.
		return 31 * (getMax() == null ? 0 : getMax().hashCode()) + (getProgressValue() == null ? 0 : getProgressValue().hashCode());
	}

	@Override
	public boolean equals(Object object) {
		// Equality compares both the max value and the progress value.
		if(object != null && object instanceof AudioProgressBar){
			AudioProgressBar sc = (AudioProgressBar) object;
			Integer max = getMax();
			Integer progress = getProgressValue();
			boolean sameProgress = progress == null ? sc.getProgressValue() == null : progress.equals(sc.getProgressValue());
			return sameProgress && (max == null ? sc.getMax() == null : max.equals(sc.getMax()));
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
