/*
 * Renders a text block: a rectangle placed by its LayoutRectF attribute that stacks its paragraph
 * children top to bottom and paints a background behind them. prepareDraw first gives each
 * ParagraphNodeRI child a ParagraphLayoutWidth equal to the layout width minus left and right
 * padding. Then, if a measure is pending, it places children down from the padding origin, shifted
 * by the TextBlockScroll value. Bounds, transform and outline are cached and rebuilt only while
 * their own bit in mDirtyFlags is set. Line queries take a block-wide line number and find the
 * paragraph, and the line inside it, by subtracting each paragraph's line count in child order.
 */
package com.elnovex.eink.renderer.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;
import com.elnovex.eink.renderer.GraphicsNodeRenderer;
import com.elnovex.eink.renderer.LayoutInfo;
import com.elnovex.eink.renderer.Layoutable;
import com.elnovex.eink.style.InkPaint;
import com.elnovex.eink.style.LayoutRectF;
import com.elnovex.eink.style.Padding;
import com.elnovex.eink.style.ParagraphLayoutWidth;
import com.elnovex.eink.style.TextBlockBackground;
import com.elnovex.eink.style.TextBlockScroll;

import java.util.ListIterator;

public class TextBlockNodeRI extends LayoutGraphicNodeRenderer implements LayoutInfo {
    /**
     * Fill colour that getBackground returns when no TextBlockBackground attribute is set.
     */
    private static final Integer DEFAULT_BACKGROUND = 0xfffef8e5;
    /**
     * Cached local bounds, with origin (0, 0) and the layout rectangle's size; the same RectF is
     * reused when rebuilt.
     */
    private RectF mBounds;
    /**
     * Cached transform: the inherited transform with the layout origin applied.
     */
    private Matrix mMatrix;
	/**
	 * Cached clockwise rectangle path matching the bounds.
	 */
	private Path mOutline;
	/**
	 * Sum of the children's desired heights, recomputed on every getChildsHeight call.
	 */
	private float mChildsHeight;
	
    TextBlockNodeRI(GraphicsNode node) {
        super(node);
    }
    
    @Override
    public void prepareDraw() {
    	setChildLayoutWidth();
    	super.prepareDraw();
    	
    	if(isMeasure()) {
    		measure();
    		resetMeasure();
    	}
    }
    
    /**
     * Only ParagraphNodeRI children receive the width; other children keep theirs.
     */
    private void setChildLayoutWidth() {
    	float childLayoutWidth = getChildLayoutWidth();
    	for(GraphicsNodeRenderer gr : getChildren()) {
    		if(gr instanceof ParagraphNodeRI) {
    			gr.setAttribute(new ParagraphLayoutWidth(childLayoutWidth));
    		}
    	}
    }
    
    /**
     * Places each Layoutable child at the left padding and at the running top plus scroll, then
     * moves the top down by its desired height. Example: padding top 10, scroll -30 and heights 50
     * and 40 put the children at y -20 and 30. Children that are not Layoutable are skipped and
     * take no space.
     */
    protected void measure() {
    	RectF padding = getPadding();
    	float left = padding.left;
    	float top = padding.top;
    	ListIterator<GraphicsNodeRenderer> it = listIterator();
    	while(it.hasNext()) {
    		GraphicsNodeRI cn = (GraphicsNodeRI)it.next();
    		if(cn instanceof Layoutable) {
    			Layoutable lbCn = (Layoutable)cn;
    			lbCn.layout(left, top + getScroll());
    			top += lbCn.getDesiredHeight();
    		}
    	}
    }
    
    @Override
    public void setAttribute(Object attr) {
    	super.setAttribute(attr);
    	
        requsetLayout();
        dispatchChildRequestLayout();
    }
    
    /**
     * Example: layout width 600 with padding 20 left and 30 right gives 550. Without a LayoutRectF
     * the width is 0.
     */
    private float getChildLayoutWidth() {
    	RectF layoutBounds = getLayoutBounds();
		RectF padding = getPadding();
		if(layoutBounds != null && padding != null) {
			return layoutBounds.width() - padding.left - padding.right;
		}
		return 0;
    }

    @Override
    public RectF getBounds() {
        if ((mDirtyFlags & 0x1000000) != 0) {
            if (getData() != null) {
                RectF lb = getLayoutBounds();
                if (lb == null) {
                    mBounds = super.getBounds();
                }
                else if (mBounds == null) {
                    mBounds = new RectF(0, 0, lb.width(), lb.height());
                }
                else {
                    mBounds.set(0, 0, lb.width(), lb.height());
                }
            }
            else {
                mBounds = null;
            }
            mDirtyFlags &= ~0x1000000;
        }
        return mBounds;
    }

    @Override
    protected Matrix getTransform() {
        if ((mDirtyFlags & 0x8000000) != 0) {
            // TextBlock is translate by origin(left, top)
            RectF layoutBounds = getLayoutBounds();
            Matrix ctm = super.getTransform();
            // The inherited matrix is copied, so the translation does not alter it. preTranslate
            // applies the offset in local space, before the inherited transform.
            Matrix matrix = (ctm != null ? new Matrix(ctm) : new Matrix());
            if (layoutBounds != null) {
                matrix.preTranslate(layoutBounds.left, layoutBounds.top);
            }
            mMatrix = matrix;
            mDirtyFlags &= ~0x8000000;
        }
        return mMatrix;
    }
    
	@Override
	public Path getOutline() {
        if ((mDirtyFlags & 0x2000000) != 0) {
            RectF bounds = getBounds();
            if (bounds != null) {
                if (mOutline == null) {
                    mOutline = new Path();
                } else {
                    mOutline.rewind();
                }
                mOutline.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
            } else {
                mOutline = null;
            }
            mDirtyFlags &= ~0x2000000;
        }
        return mOutline;    
	}


	@Override
    protected void primitivePaint(Canvas canvas, InkPaint paint) {
        canvas.save();
        Integer background = getBackground();
        if (background != null) {
            RectF bounds = getBounds();
            canvas.clipRect(bounds);
            Paint p = new Paint();
            p.setColor(background);
            canvas.drawRect(bounds, p);
        }
        super.primitivePaint(canvas, paint);
        canvas.restore();
    }

    /**
     * A TextBlockBackground attribute overrides the default; if it holds null, primitivePaint
     * skips both the fill and the clip.
     */
    protected Integer getBackground() {
        Integer background = DEFAULT_BACKGROUND;
        TextBlockBackground tbBack = getAttribute(TextBlockBackground.class);
        if (tbBack != null) {
            background = tbBack.getValue();
        }
        return background;
    }

    private ParagraphNodeRI getParagraphNodeRI(int line) {
        for (ListIterator<GraphicsNodeRenderer> iter = listIterator(); iter.hasNext();) {
            ParagraphNodeRI pn = (ParagraphNodeRI) iter.next();
            line -= pn.getLineCount();
            if (line < 0) {
                return pn;
            }
        }
        return null;
    }

    private int getParagraphLineIndex(int line) {
        for (ListIterator<GraphicsNodeRenderer> iter = listIterator(); iter.hasNext();) {
            ParagraphNodeRI pn = (ParagraphNodeRI) iter.next();
            line -= pn.getLineCount();
            if (line < 0) {
                return pn.getLineCount() + line;
            }
        }
        return -1;
    }

    /**
     * Each line query walks the paragraphs twice, once for the paragraph and once for the local
     * index. Out-of-range lines give 0 or null.
     */
    @Override
    public float getLineHeight(int line) {
        ParagraphNodeRI pn = getParagraphNodeRI(line);
        return pn == null ? 0 : pn.getLineHight(getParagraphLineIndex(line));
    }

    @Override
    public float getLineWidth(int line) {
        ParagraphNodeRI pn = getParagraphNodeRI(line);
        return pn == null ? 0 : pn.getLineWidth(getParagraphLineIndex(line));
    }

    @Override
    public RectF getLineRectF(int line) {
        ParagraphNodeRI pn = getParagraphNodeRI(line);
        return pn == null ? null : pn.getLineRectF(getParagraphLineIndex(line));
    }

    @Override
    public NodeSequence getLineNodes(int line) {
        ParagraphNodeRI pn = getParagraphNodeRI(line);
        return pn == null ? null : pn.getLineNodes(getParagraphLineIndex(line));
    }

    @Override
    public int getLineCount() {
        int count = 0;
        for (ListIterator<GraphicsNodeRenderer> iter = listIterator(); iter.hasNext();) {
            ParagraphNodeRI pn = (ParagraphNodeRI) iter.next();
            if (pn != null) {
            	count += pn.getLineCount();
            }
        }
        return count;
    }

	/**
	 * Casts every child to Layoutable, so each child must implement it here.
	 */
	private void calculateChildsHeight() {
		mChildsHeight = 0;
		for(GraphicsNodeRenderer child : getChildren()) {
			Layoutable layout = (Layoutable)child;
			float height = layout.getDesiredHeight();
			mChildsHeight += height;
		}
	}

	/**
	 * The sum is rebuilt on every call from the children's current desired heights.
	 */
	@Override
	public float getChildsHeight() {
		calculateChildsHeight();
		return mChildsHeight;
	}
	
	/**
	 * With no Padding attribute this is an all-zero RectF, so the edges can be read at once.
	 */
	private RectF getPadding() {
		RectF padding = new RectF();
		Padding p = getAttribute(Padding.class);
		if(p != null) {
			padding = p.getValue();
		}
		return padding;
	}
	
	/**
	 * Returns the attribute's own RectF, not a copy, or null when no LayoutRectF is set.
	 */
	protected RectF getLayoutBounds() {
		RectF layoutBounds = null;
		LayoutRectF br = getAttribute(LayoutRectF.class);
		if(br == null) {
			layoutBounds = null;
		} else {
			layoutBounds = br.getValue();
		}
		return layoutBounds;
	}

	/**
	 * Vertical offset added to every child's top in measure; 0 when no TextBlockScroll is set.
	 */
	private float getScroll() {
		float scroll = 0;
		TextBlockScroll textScroll = getAttribute(TextBlockScroll.class);
		if(textScroll != null) {
			scroll = textScroll.getValue();
		}
		return scroll;
	}
}
