/*
 * Lays out a paragraph's child renderers into wrapped lines and draws a paragraph-end mark after
 * them. When a measure is pending, prepareDraw clears the line records, reads the wrap width and
 * runs flow. flow walks the Layoutable children and breaks a line whenever the next child would
 * pass the wrap width. It records each line's start, top and bottom in a LineInfoList and
 * positions that line's children by alignment, indent and vertical line alignment. layout then
 * sets the paragraph offset that getTransform, getLineRectF and the drawn mark build on.
 */
package com.elnovex.eink.renderer.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;
import com.elnovex.eink.data.draft.ParagraphNode;
import com.elnovex.eink.data.impl.TextBlockNodeImpl;
import com.elnovex.eink.renderer.GraphicsNodeRenderer;
import com.elnovex.eink.renderer.Layoutable;
import com.elnovex.eink.style.LineAlignmentSpan;
import com.elnovex.eink.style.LineSpacing;
import com.elnovex.eink.style.LineSpacingType;
import com.elnovex.eink.style.Padding;
import com.elnovex.eink.style.ParagraphAlignmentSpan;
import com.elnovex.eink.style.ParagraphLayoutWidth;
import com.elnovex.eink.style.TextBlockStyle;
import com.elnovex.eink.style.TextIndent;
import com.elnovex.eink.style.TextIndentType;
import com.elnovex.widget.ui.shape.resource.ResourceManager;

import java.util.List;
import java.util.ListIterator;

/**
 * The line table is rebuilt by flow and then read by getLineCount, getLineWidth, getLineRectF and
 * getLineNodes, so those reflect the most recent measure.
 */
public class ParagraphNodeRI extends LayoutGraphicNodeRenderer implements Layoutable {
    
    /**
     * Base line spacing, multiplied by screen density in getLineSpacing when no LineSpacing
     * attribute is found.
     */
    public static final float       AMOUNT_LINESPACE      = 48;    
    /**
     * Line spacing type value for which the spacing scales half the text height instead of acting
     * as a minimum height.
     */
    public static final int      SINGLE_LINESPACE      = 1;
    /**
     * Fallback wrap width used when no ParagraphLayoutWidth attribute is found.
     */
    private static final float      DEFAULT_LAYOUT_WIDTH  = 30;

    /**
     * Per-line first child index, top and bottom, appended by recordLineInfo during flow.
     */
    private     LineInfoList        mLineInfoList = new LineInfoListImpl();    
    /**
     * mLeft, together with mTop, is the offset set by layout; mLayoutWidth is the wrap width read
     * by setLayoutWidth.
     */
    private     float               mLeft = 0.f, mLayoutWidth;
    /**
     * Number of Layoutable children counted in the last flow; zero makes getBounds and
     * getLineHight fall back to one text line.
     */
    private     int                 mChildCount = 0;    
    private     float               mTop = 0.f;
    private     RectF               mBounds;    
    private     Matrix              mMatrix;
    /**
     * Index of the most recently recorded line; -1 before the first, so the first recordLineInfo
     * makes it 0.
     */
    private     int                 mCurrentLine = -1;
    private     float               mDesireHeight = 0;
    private     float               mDesireWidth = 0;   
    /**
     * True while flow lays out the first line, so getLayoutLineLeft uses the first-line indent.
     */
    private     boolean             mIsFirstLine = false;
    /**
     * Data node sequence captured in prepareDraw; getLineNodes slices it by mapping child
     * renderers to their data positions.
     */
    private     NodeSequence        mGvtChilds;
    /**
     * Set only for the final line of flow, so justify leaves that line unstretched.
     */
    private     boolean             mIsLastLine = false;
    
    ResourceManager mRm=ResourceManager.getDefault();
    /**
     * Mark drawn after the paragraph, loaded by name when the renderer is created; when it is null
     * no mark is drawn.
     */
    Drawable mEnterDrawable = mRm.getDrawable("eben_enter");
    
    ParagraphNodeRI(GraphicsNode gvtNode) {
        super(gvtNode);
    }
    
    public ParagraphNode getData(){
        return (ParagraphNode)super.getData();
    }
    
    protected LineInfoList getLineInfoList() {
        return mLineInfoList;
    }
    
    /**
     * Rebuilds layout only when a measure is pending, in this order: old line records are dropped,
     * then the node sequence and wrap width that flow reads are set, and the pending flag is reset
     * last.
     */
    public void prepareDraw() {
        super.prepareDraw();
        
        if (isMeasure()) {            
            clear();
            mGvtChilds = getData().getNodeSequence();
            setLayoutWidth();
            measure();
            resetMeasure();
        }
    }
    
    public void draw(Canvas canvas) {
        super.draw(canvas);
        
        GraphicsNode parent = getData().getParent();
        // The paragraph-end mark is drawn only when the paragraph's data parent is a
        // TextBlockNodeImpl.
        if (parent instanceof TextBlockNodeImpl) {
            Rect enterBounds = calculateEnterBounds();
            if (enterBounds == null) {
                return;
            }
            
            TextBlockStyle blockStyle = parent.getAttribute(TextBlockStyle.class);
            // For a text block whose style value is 2, the mark is dropped when its left edge lies
            // at or past the paragraph width plus the left padding.
            if (blockStyle != null && blockStyle.getValue().intValue() == 2) {
                Padding padding = this.getAttributeByParent(Padding.class);
                if (padding != null && enterBounds.left >= mBounds.width() + padding.getValue().left) {
                    return;
                }
            }
            
            drawEnter(canvas, enterBounds);
        }
    }
    
    /**
     * Places the mark 3 units right of the last child's measured box, or 3 units in from the left
     * of the empty paragraph's bounds. Its top sits at the vertical middle of that box, mapped
     * through this paragraph's transform.
     */
    private Rect calculateEnterBounds() {
        float x = 0f;
        float y = 0f;
        
        final List<GraphicsNodeRenderer> childList = getChildren();
        if (childList == null || childList.size() == 0) {
            RectF bounds = getBounds();
            
            RectF r = new RectF();
            getTransform().mapRect(r, bounds);
            
            x = r.left + 3.0f;
            y = r.top + r.height() / 2.0f;
        } else {
            GraphicsNodeRenderer renderer = childList.get(childList.size() - 1);
            RectF bounds = renderer.measure(true, false);
            
            RectF r = new RectF();
            getTransform().mapRect(r, bounds);
            
            x = r.right + 3.0f;
            y = r.top + r.height() / 2.0f;
        }
        if(mEnterDrawable==null)
        	return null;
        // Density is truncated to an int: at 2.0 a 16x16 drawable becomes 32x32, while at 1.5 it
        // stays 16x16.
        int density=(int) this.getInkPaint().getScreenDensity();
        return new Rect((int)x, (int)y, 
        		mEnterDrawable.getIntrinsicWidth()*density + (int)x,
        		mEnterDrawable.getIntrinsicHeight()*density + (int)y);
    }
    
    private void drawEnter(Canvas canvas, Rect enterBounds) {
        mEnterDrawable.setBounds(enterBounds);
        mEnterDrawable.draw(canvas);
    }
    
    public void measure() {
         flow();
    }

    public float getDesiredWidth() {
        return mDesireWidth;
    }

    public float getDesiredHeight() {
        return mDesireHeight;
    }

    /**
     * Stores the paragraph offset; getTransform adds it as a translation and getLineRectF adds it
     * to every line rectangle.
     */
    public void layout(float x, float y) {
        mLeft = x;
        mTop  = y;
        invalidateAllCache();
    }
    
    /**
     * Rebuilds the matrix only while the tested dirty bit is set. The inherited matrix is copied
     * first, so the post-translation does not change it; the bit is then cleared and the cached
     * matrix is returned until it is set again.
     */
    protected Matrix getTransform() {
        if ((mDirtyFlags & 0x8000000) != 0) {
            Matrix out = super.getTransform();
            if (out != null) 
                out = new Matrix(out);
            else 
                out = new Matrix();
            out.postTranslate(mLeft, mTop);            
            mMatrix=out;
            mDirtyFlags &=~0x8000000;
            
        }        
        return mMatrix;
    }
    
    /**
     * Cached the same way under another dirty bit. An empty or single-line paragraph reports the
     * full wrap width and one paint text line's height after line spacing. A multi-line paragraph
     * reports the widest line end and total height found by flow.
     */
    public RectF getBounds() {
        if ((mDirtyFlags & 0x1000000) != 0) {
            mBounds = super.getBounds();
            if (mChildCount == 0 || getLineCount() <= 1) {
                mBounds.set(0, 0, mLayoutWidth, calculationLineHeight(getInkPaint().getTextHeight()));
            } else {
                mBounds.set(0, 0, mDesireWidth, mDesireHeight);
            }
            mDirtyFlags &=~0x1000000;
        }
        return mBounds;
    }
    
    public void setLayoutWidth() {
        final ParagraphLayoutWidth layoutWidth = getParaLayoutWidth();
        mLayoutWidth = layoutWidth.getValue();
    }
    
    /**
     * Resets line state before a new flow so recordLineInfo numbers lines from 0 again.
     */
    private void clear() {
        mCurrentLine = -1;
        if(null!=mLineInfoList)
            mLineInfoList.clear();
    }
    
    public int getLineCount() {
        return mLineInfoList.getLineCount();
    }
    
    /**
     * Line -1 or an empty paragraph gives one text line's height from the paint; otherwise the
     * height is the gap between this line's top and the next line's top.
     */
    public float getLineHight(int line) {
        if (line == -1 || mChildCount == 0) {
            return calculationLineHeight(getInkPaint().getTextHeight());
        } else {
            return mLineInfoList.getLineTop(line + 1) - mLineInfoList.getLineTop(line);
        }
    }

    /**
     * Sums desired widths of children from this line's start index up to the next line's start, or
     * up to mChildCount for the last line; each child in that range is cast to CharNodeRI.
     */
    public float getLineWidth(int line) {
        int index= mLineInfoList.getLineStart(line);
        int endIndex;
        if (line == mLineInfoList.getLineCount()-1) {
            endIndex = mChildCount;
        } else {
            endIndex = mLineInfoList.getLineStart(line + 1);
        }
        float len = 0f;
        while (index < endIndex ) {
            len += ((CharNodeRI)getChildren().get(index)).getDesiredWidth();
            index++;
        }
        return len;
    }
    
    /**
     * Horizontal position follows the alignment, using the space left in the wrap width; the
     * vertical extent is the recorded top and bottom shifted by mTop. With wrap width 100 and line
     * width 70, center starts 15 past mLeft and right starts 30 past. An alignment outside the
     * four cases returns null.
     */
    public RectF getLineRectF(int line) {
        ParagraphAlignmentSpan alignStyle = getAlignStyle();        
        
        float top = mLineInfoList.getLineTop(line);
        float descent = mLineInfoList.getLineDescent(line);
        float lineWidth = getLineWidth(line);
        float freeSpaceWidth = mLayoutWidth - lineWidth;
        RectF rect = null;        
        switch (alignStyle.getValue()) {
            case ParagraphAlignmentSpan.ALIGN_LEFT: {                
                rect = new RectF(mLeft, top + mTop, mLeft + lineWidth, descent + mTop);
                break;
            }
            case ParagraphAlignmentSpan.ALIGN_CENTER: {
                rect = new RectF(mLeft + freeSpaceWidth / 2, top + mTop, 
                        mLeft + lineWidth + freeSpaceWidth / 2, descent+mTop);
                break;
            }
            case ParagraphAlignmentSpan.ALIGN_RIGHT: {
                rect = new RectF(mLeft + freeSpaceWidth, top + mTop, 
                        mLeft + lineWidth + freeSpaceWidth, descent + mTop);
                break;
            }
            case ParagraphAlignmentSpan.ALIGN_JUSTIFY: {
                if (line == getLineCount() - 1) {
                    rect = new RectF(mLeft, top + mTop, mLeft + lineWidth, descent + mTop);
                } else {
                    rect = new RectF(mLeft, top + mTop, mLeft + mLayoutWidth, descent + mTop);
                }
                break;
            }
        }
        return rect;
    }
    
    /**
     * Translates the line's renderer index range into positions in the data node sequence and
     * returns that slice. The end is the next line's first node, or one past the last counted
     * child for the last line; the result is null when there are no children.
     */
    public NodeSequence getLineNodes(int line) {
        int startIndex = getIndexInGvt(mLineInfoList.getLineStart(line));
        if (startIndex == -1) return null;
        int endIndex;
        if (line == mLineInfoList.getLineCount() - 1) {
            endIndex =  getIndexInGvt(mChildCount - 1) + 1;
        } else {
            endIndex = getIndexInGvt(mLineInfoList.getLineStart(line + 1));
        }
        return mGvtChilds.subSequence(startIndex, endIndex);
    }
    
    /**
     * Returns -1 when there are no children; otherwise each child is cast to GraphicsNodeRI to
     * find its data node.
     */
    private int getIndexInGvt(int childIndex) {
        if (getChildren() == null || getChildren().size() == 0) return -1;
        GraphicsNodeRenderer render = getChildren().get(childIndex);
        int index = mGvtChilds.indexOf(((GraphicsNodeRI)render).getData());
        return index;
    }
    
    private void flow() {
        float y = 0f;
        float lineHight = 0; 
        float firstLineLeft = 0f;
        float allLineWidth = 0f;
        
        // Running left position of the current line, starting at the indent
        firstLineLeft = getFirstLineLeft();        
        int lineStart = 0;
        int index = -1;
        mIsLastLine = false;
        mIsFirstLine = true;       
    
        ListIterator<GraphicsNodeRenderer> iterator = listIterator();
        while (iterator.hasNext()) {
            GraphicsNodeRenderer node = iterator.next();            
            if (!(node instanceof Layoutable)) continue;            
            Layoutable graphic = (Layoutable) node;
            float width = graphic.getDesiredWidth();
            
            // Node does not fit on the current line: close the line and start a new one
            if (isBreakLine(firstLineLeft + width, mLayoutWidth) && firstLineLeft != 0f) {
                recordLineInfo(lineStart, y, calculationLineHeight(lineHight));                
                // index still points at the last node placed, so lineStart becomes the index of
                // the node that did not fit, which is also the exclusive end of the line being
                // laid out.
                lineStart = index + 1;
                // Must follow recordLineInfo, since layout reads the just-recorded line through
                // mCurrentLine. It must also precede clearing mIsFirstLine so the first line keeps
                // its first-line indent.
                layoutLineByAlignmentSpan(lineStart, firstLineLeft);
                mIsFirstLine = false;
                y += calculationLineHeight(lineHight);
                firstLineLeft = getUnFirstLineLeft();
                lineHight = 0;
            } 
            lineHight = Math.max(lineHight, graphic.getDesiredHeight()); 
            firstLineLeft += width;
            // The running left includes the indent, so the desired width is the widest line end
            // measured from the paragraph's left edge.
            allLineWidth = Math.max(allLineWidth, firstLineLeft);
            index++;
        }
        // Recorded unconditionally, so a paragraph with no Layoutable children still gets one line
        // starting at 0.
        recordLineInfo(lineStart, y, calculationLineHeight(lineHight));          
        // Set before the last line is laid out so justify does not stretch it.
        mIsLastLine = true;
        int count = index + 1;
        layoutLineByAlignmentSpan(count, firstLineLeft);
        mDesireHeight = y + calculationLineHeight(lineHight);        
        mDesireWidth = allLineWidth;
        mChildCount = count;          
    }
    
    /**
     * With the single type the spacing scales half the height: text height 20 and spacing 1 give
     * 20 + 10 × 1 = 30. Any other type treats the spacing as a minimum: height 20 with spacing 48
     * gives 48, while height 60 stays 60.
     */
    protected float calculationLineHeight(float textHeight) {
        LineSpacingType lineSapcingType = getLineSpacingType();        
        LineSpacing lineSpacing = getLineSpacing();
        if (lineSapcingType.getType() == SINGLE_LINESPACE) {
            textHeight += (textHeight / 2 ) * lineSpacing.getValue();
        } else {
            float spacing = lineSpacing.getValue();
            if (textHeight < spacing) {
                textHeight = spacing;
            }
        }
        return textHeight;
    }
    
    /**
     * The value stored as descent is the line's bottom edge, top plus full line height, which
     * getLineHight and getLineRectF read back.
     */
    private void recordLineInfo(int lineText, float top, float allHeight) {
        mLineInfoList.autoAddLine();
        mCurrentLine++;
        mLineInfoList.setLineStart(mCurrentLine, lineText);
        mLineInfoList.setLineTop(mCurrentLine, top);
        mLineInfoList.setLineDescent(mCurrentLine, top + allHeight);
    }
    
    /**
     * width is where the line ended, indent included, so freeWidth is the space left on the right.
     * Left starts children at 0, right at freeWidth, center at half of it, and other values at -1.
     * Justify starts at 0 and spreads freeWidth over the gaps between the line's children, except
     * on the last line. Example: a line ending at 85 of 100 with three nodes shifts 15 right, 7.5
     * centered, or adds 7.5 per justify gap.
     */
    private void layoutLineByAlignmentSpan(int end, float width) {
        float freeWidth = mLayoutWidth - width;
        float freeWidthPerChar = 0f;

        int lStart = mLineInfoList.getLineStart(mCurrentLine);
        float lDescent = mLineInfoList.getLineDescent(mCurrentLine);
        float lTop = mLineInfoList.getLineTop(mCurrentLine);       

        ParagraphAlignmentSpan alignStyle = getAlignStyle();        
        switch (alignStyle.getValue()) {
            case ParagraphAlignmentSpan.ALIGN_LEFT: {
                freeWidth = 0f;
                break;
            }
            case ParagraphAlignmentSpan.ALIGN_RIGHT: {
                break;
            }
            case ParagraphAlignmentSpan.ALIGN_CENTER: {
                freeWidth /= 2;
                break;
            }
            case ParagraphAlignmentSpan.ALIGN_JUSTIFY: {
                if (!mIsLastLine) {
                    freeWidthPerChar = freeWidth / (end - lStart - 1);
                }
                freeWidth = 0f;
                break;
            }
            default: {
                freeWidth = -1;
                break;
            }
        }
        layoutLine(lStart, end, freeWidth, lTop, lDescent, freeWidthPerChar);
    }
    
    /**
     * Places children from begin to end-1 left to right, advancing by each child's width plus the
     * justify gap. The indent is added per child by getLayoutLineLeft and the vertical position
     * comes from getLayoutLineTop.
     */
    private void layoutLine(int begin, int end, float width, float y, float descent, float freeWidthPerChar) {
        float x = width;
        for (int i = begin; i < end; i++) {
            Layoutable layoutNode = (Layoutable) getChildren().get(i);
            layoutNode.layout(getLayoutLineLeft(x), getLayoutLineTop(y, descent, layoutNode.getDesiredHeight()));
            x = x + layoutNode.getDesiredWidth() + freeWidthPerChar; 
        }
    }
    
    private float getLayoutLineLeft(float left) {
        left += mIsFirstLine ? getFirstLineLeft() : getUnFirstLineLeft();
        return left;
    }
    
    /**
     * The TextIndent value applies to the first line for first-line, left and right indent types;
     * any other type gives 0.
     */
    private float getFirstLineLeft() {
        float x = 0f;
        TextIndentType textIndentType = getTextIndentType();
        TextIndent indent  = getTextIndent();
        
        switch (textIndentType.getType()) {
            case TextIndentType.INDENT_FIRSTLINE:
            case TextIndentType.INDENT_LEFT:
            case TextIndentType.INDENT_RIGHT: {                
                x = indent.getValue();
                break; 
            }
        }
        return x;
    }
    
    /**
     * For lines after the first the indent applies for hanging, left and right types, so a
     * first-line indent shifts only the first line.
     */
    private float getUnFirstLineLeft() {
        float x = 0f;
        TextIndentType textIndentType = getTextIndentType();
        TextIndent indent = getTextIndent();
        
        switch (textIndentType.getType()) {
            case TextIndentType.INDENT_HANGING:
            case TextIndentType.INDENT_LEFT:
            case TextIndentType.INDENT_RIGHT: {                
                x = indent.getValue();
                break; 
            }
        }
        return x;
    }
    
    /**
     * Positions a child inside its line between topY and descent. For a line from 0 to 30 and a
     * child 20 high: top gives 0, center 5, and bottom (the default) 10. Unrecognised values give
     * 0.
     */
    private float getLayoutLineTop(float topY, float descent, float textHeight) {
        float stringHeight = descent - topY;
        float y = 0f;
        LineAlignmentSpan lineAlignmentSpan = getLineAlignmentSpan();        
        switch (lineAlignmentSpan.getValue()) {
        	case LineAlignmentSpan.ALIGN_TOP: {
    			y = topY;
        		break;
        	}
        	case LineAlignmentSpan.ALIGN_CENTER: {
        		y = topY + (stringHeight - textHeight) / 2;
        		break;
        	}
        	case LineAlignmentSpan.ALIGN_BOTTOM: {
        		y = descent - textHeight;
        		break;
        	}
        }
        return y;
    }
    
    private TextIndentType getTextIndentType() {
        TextIndentType textIndentType = getAttributeByParent(TextIndentType.class);        
        if (textIndentType == null) {
            textIndentType = new TextIndentType(TextIndentType.INDENT_FIRSTLINE);    
        }
        return textIndentType; 
    }
    
    private TextIndent getTextIndent() {
         TextIndent indent = getAttributeByParent(TextIndent.class);
         if (indent == null) {
             indent = new TextIndent(0);
         }
         return indent;
    }
    
    private ParagraphAlignmentSpan getAlignStyle() {
        ParagraphAlignmentSpan justification = new ParagraphAlignmentSpan(ParagraphAlignmentSpan.ALIGN_LEFT);
        ParagraphAlignmentSpan attribute = getAttributeByParent(ParagraphAlignmentSpan.class);
        if (attribute != null) {
            justification = attribute;
        }
        return justification;
    }
    
    private LineSpacingType getLineSpacingType() {
        LineSpacingType lineSpacingType = new LineSpacingType(LineSpacingType.AMOUNT);
        LineSpacingType attribute = getAttributeByParent(LineSpacingType.class);
        if (attribute != null) {
            lineSpacingType = attribute;
        }
        return lineSpacingType;
    }
    
    private LineSpacing getLineSpacing() {
        // A zero screen density falls back to the unscaled base spacing.
        float amount = AMOUNT_LINESPACE * getInkPaint().getScreenDensity();
        if(amount==0)
        	amount=AMOUNT_LINESPACE;
        LineSpacing lineSpacing = new LineSpacing(amount);
        LineSpacing attribute = getAttributeByParent(LineSpacing.class);
        if (attribute != null) {
            lineSpacing = attribute;
        }
        return lineSpacing;       
    }
    
    private LineAlignmentSpan getLineAlignmentSpan() {
        LineAlignmentSpan lineAlignment = new LineAlignmentSpan(LineAlignmentSpan.ALIGN_BOTTOM);
        LineAlignmentSpan attribute = getAttributeByParent(LineAlignmentSpan.class);
        if (attribute != null) {
            lineAlignment = attribute;
        }
        return lineAlignment;
    }
    
    private ParagraphLayoutWidth getParaLayoutWidth() {
        ParagraphLayoutWidth layoutWidth = new ParagraphLayoutWidth(DEFAULT_LAYOUT_WIDTH);
        ParagraphLayoutWidth attribute = getAttributeByParent(ParagraphLayoutWidth.class);
        if (attribute != null) {
            layoutWidth = attribute;
        }
        return layoutWidth;
    }  
    
    /**
     * Returns this renderer's own attribute, else the nearest ancestor's. The search stops at the
     * first TextBlockNodeRI ancestor even when it lacks the attribute, so values above the text
     * block are never inherited.
     */
    @SuppressWarnings("unchecked")
    private <T> T getAttributeByParent(Class<T> cls) {
        T result = getAttribute(cls);
        if (result == null) {
            CompositeGraphicsNodeRI parent = getParent();
            while (parent != null) {
                result = parent.getAttribute(cls);
                if (result != null || parent instanceof TextBlockNodeRI) {
                    return result;
                }
                parent = parent.getParent();
            }
        }
        return result;
    }
        
    /**
     * Strictly greater, so a node ending exactly at the wrap width stays on the line.
     */
    private boolean isBreakLine(float width, float layoutWidth) {
        return width > layoutWidth;
    }
}
