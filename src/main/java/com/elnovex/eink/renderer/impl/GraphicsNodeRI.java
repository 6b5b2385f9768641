package com.elnovex.eink.renderer.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.renderer.GraphicsNodeRenderer;
import com.elnovex.eink.style.CharacterStyle;
import com.elnovex.eink.style.InkPaint;
import com.elnovex.eink.style.Transform;
import com.elnovex.eink.style.Visibility;
import com.elnovex.eink.util.AttributeSet;

/**
 * Base renderer. Attributes set on the renderer take precedence over the node's. Cached geometry
 * is marked stale through bits of mDirtyFlags: 0x1000000 bounds, 0x2000000 outline, 0x4000000
 * paint, 0x8000000 transform.
 */
public abstract class GraphicsNodeRI implements GraphicsNodeRenderer {

    protected static final int DIRTY_BOUNDS = 0x1000000;
    protected static final int DIRTY_OUTLINE = 0x2000000;
    protected static final int DIRTY_PAINT = 0x4000000;
    protected static final int DIRTY_TRANSFORM = 0x8000000;
    protected static final int DIRTY_ALL = DIRTY_BOUNDS | DIRTY_OUTLINE | DIRTY_PAINT | DIRTY_TRANSFORM;

    /**
     * The parent renderer, set by the composite that holds this one.
     */
    CompositeGraphicsNodeRI mParent;

    protected int mDirtyFlags = DIRTY_ALL;

    private GraphicsNode mData;

    private final AttributeSet mAttributes = new AttributeSet();

    private InkPaint mDefaultPaint;

    private InkPaint mPaint;

    private Path mOutline;

    private Integer mVisibleOverride;

    private Integer mValue;

    GraphicsNodeRI() {
    }

    GraphicsNodeRI(GraphicsNode data) {
        mData = data;
    }

    public GraphicsNode getData() {
        return mData;
    }

    public CompositeGraphicsNodeRI getParent() {
        return mParent;
    }

    public Integer getValue() {
        return mValue;
    }

    @Override
    public void setValue(Integer value) {
        mValue = value;
    }

    @Override
    public <T> T getAttribute(Class<T> kind) {
        T attr = mAttributes.get(kind);
        if (attr == null && mData != null) {
            attr = mData.getAttribute(kind);
        }
        return attr;
    }

    @Override
    public void setAttribute(Object attribute) {
        mAttributes.set(attribute);
        invalidateAllCache();
    }

    /**
     * Bounds in the node's own coordinates, or null when it has none.
     */
    public abstract RectF getBounds();

    /**
     * Bounds of the node in the parent's coordinates (transformed) or its own.
     */
    @Override
    public RectF measure(boolean transformed, boolean withStroke) {
        RectF bounds = getBounds();
        if (bounds == null) {
            return null;
        }
        RectF result = new RectF(bounds);
        if (transformed) {
            Matrix local = getLocalTransform();
            if (local != null) {
                local.mapRect(result);
            }
        }
        return result;
    }

    /**
     * The outline of the node's bounds in its own coordinates.
     */
    public Path getOutline() {
        if ((mDirtyFlags & DIRTY_OUTLINE) != 0) {
            RectF bounds = getBounds();
            if (bounds == null) {
                mOutline = null;
            } else {
                if (mOutline == null) {
                    mOutline = new Path();
                } else {
                    mOutline.rewind();
                }
                mOutline.addRect(bounds, Path.Direction.CW);
            }
            mDirtyFlags &= ~DIRTY_OUTLINE;
        }
        return mOutline;
    }

    /**
     * The transform from this node to the root: the parent's transform followed by this node's
     * Transform attribute. Null means identity.
     */
    protected Matrix getTransform() {
        Matrix parent = mParent != null ? mParent.getTransform() : null;
        Transform own = getAttribute(Transform.class);
        if (own == null || own.getValue() == null) {
            return parent;
        }
        Matrix m = parent != null ? new Matrix(parent) : new Matrix();
        m.preConcat(own.getValue());
        return m;
    }

    /**
     * The transform from this node to its parent, or null for identity.
     */
    protected Matrix getLocalTransform() {
        Matrix ctm = getTransform();
        if (ctm == null) {
            return null;
        }
        Matrix parent = mParent != null ? mParent.getTransform() : null;
        if (parent == null) {
            return ctm;
        }
        Matrix result = new Matrix();
        result.setConcat(invert(parent), ctm);
        return result;
    }

    private static Matrix invert(Matrix m) {
        Matrix inverse = new Matrix();
        m.invert(inverse);
        return inverse;
    }

    /**
     * Sets the paint inherited from the parent; true when it changed.
     */
    protected boolean setDefaultInkPaint(InkPaint defaultPaint) {
        if (mDefaultPaint == defaultPaint) {
            return false;
        }
        mDefaultPaint = defaultPaint;
        mDirtyFlags |= DIRTY_PAINT;
        return true;
    }

    /**
     * The inherited paint with this node's character attributes applied.
     */
    public InkPaint getInkPaint() {
        if (mPaint == null || (mDirtyFlags & DIRTY_PAINT) != 0) {
            InkPaint paint = mDefaultPaint != null ? new InkPaint(mDefaultPaint) : new InkPaint();
            applyStyles(paint, mData != null ? collectNodeAttributes() : null);
            applyStyles(paint, mAttributes.getAll());
            mPaint = paint;
            mDirtyFlags &= ~DIRTY_PAINT;
        }
        return mPaint;
    }

    private Object[] collectNodeAttributes() {
        // The node answers one attribute per kind, so each paint-affecting kind is asked for.
        java.util.List<Object> list = new java.util.ArrayList<Object>();
        for (Class<?> kind : STYLE_KINDS) {
            Object attr = mData.getAttribute(kind);
            if (attr != null) {
                list.add(attr);
            }
        }
        return list.toArray();
    }

    private static final Class<?>[] STYLE_KINDS = {
        com.elnovex.eink.style.ForegroundColor.class,
        com.elnovex.eink.style.TextSize.class,
        com.elnovex.eink.style.TextFont.class,
        com.elnovex.eink.style.LayoutRectF.class,
    };

    private static void applyStyles(InkPaint paint, Object[] attributes) {
        if (attributes == null) {
            return;
        }
        for (Object attr : attributes) {
            if (attr instanceof CharacterStyle) {
                ((CharacterStyle) attr).updateDrawState(paint);
            }
        }
    }

    @Override
    public void prepareDraw() {
    }

    public boolean isVisible() {
        if (mVisibleOverride != null) {
            return mVisibleOverride.intValue() != Visibility.VISIBILITY_INVISIBLE;
        }
        Visibility visibility = getAttribute(Visibility.class);
        return visibility == null || visibility.getValue() != Visibility.VISIBILITY_INVISIBLE;
    }

    @Override
    public void setVisibleNotByAttribute(Integer value) {
        mVisibleOverride = value;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) {
            return;
        }
        prepareDraw();
        canvas.save();
        Matrix local = getLocalTransform();
        if (local != null) {
            canvas.concat(local);
        }
        primitivePaint(canvas, getInkPaint());
        canvas.restore();
    }

    /**
     * Draws the node in its own coordinates.
     */
    protected abstract void primitivePaint(Canvas canvas, InkPaint paint);

    protected void invalidateGeometryCache() {
        mDirtyFlags |= DIRTY_BOUNDS | DIRTY_OUTLINE;
    }

    protected void invalidateAllCache() {
        mDirtyFlags |= DIRTY_ALL;
    }

    @Override
    public void invalidate() {
        RectF dirty = measure(true, false);
        invalidateAllCache();
        if (dirty != null) {
            invalidate(dirty);
        }
    }

    /**
     * Reports a dirty region (in the parent's coordinates) up the tree.
     */
    public void invalidate(RectF dirty) {
        if (mParent != null) {
            mParent.invalidateChild(this, dirty);
        }
    }

    @Override
    public void dispose() {
        mParent = null;
        mPaint = null;
        mDefaultPaint = null;
        mAttributes.clear();
    }
}
