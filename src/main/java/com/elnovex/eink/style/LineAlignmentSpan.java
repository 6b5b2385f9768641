/*
 * Paragraph style holding a vertical line alignment, ALIGN_TOP, ALIGN_CENTER or ALIGN_BOTTOM; a
 * change forces relayout.
 */
package com.elnovex.eink.style;

public class LineAlignmentSpan implements ParagraphStyle{
	/**
	 * No range check: any int is stored and compared as given.
	 */
	private int mAlign;
	
    public static final int ALIGN_TOP = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_BOTTOM = 2;
    
    public LineAlignmentSpan(int align){
    	mAlign = align;
    }
    
    public int getValue(){
    	return mAlign;
    }
    
	@Override
	public int hashCode() {
		// The alignment value is its own hash, which matches equals.
		return getValue();
	}

	@Override
	public boolean equals(Object object) {
        if (object != null && object instanceof LineAlignmentSpan) {
            LineAlignmentSpan lr = (LineAlignmentSpan)object;
            int r1 = getValue();
            int r2 = lr.getValue();
            return r1 == r2;
        }
        return false;
	}
	
	@Override
	public boolean isNeedLayout() {
		return true;
	}

}
