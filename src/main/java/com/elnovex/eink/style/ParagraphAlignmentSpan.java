/*
 * Paragraph style choosing horizontal alignment, with left, center, right and justify as 0 to 3. A
 * change forces relayout, and equality compares the int value.
 */
package com.elnovex.eink.style;

public class ParagraphAlignmentSpan implements ParagraphStyle{
	private int mAlign;
	
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_JUSTIFY = 3;
    
    public ParagraphAlignmentSpan(int align){
    	mAlign = align;
    }
    
    public int getValue(){
    	return mAlign;
    }
    
	@Override
	public int hashCode() {
		// The value is its own hash, consistent with equals.
		return getValue();
	}

	@Override
	public boolean equals(Object object) {
        if (object != null && object instanceof ParagraphAlignmentSpan) {
            ParagraphAlignmentSpan lr = (ParagraphAlignmentSpan)object;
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
