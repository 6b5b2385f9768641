/*
 * Renders a composite graphics node by keeping one child renderer for each of its child nodes that
 * RendererFactory can render, and by drawing, measuring and outlining through those children in
 * list order. A single node-to-renderer HashMap, passed down with setHashMap, is shared by the
 * whole subtree, so nested composites register into it and visibility changes can reach any
 * descendant. The onGraphicsNode methods mirror structural changes of the data into mChildren and
 * that map, then invalidate the geometry caches. setHashMap must run before buildChildRenderer or
 * any insert, since both write into the map.
 */
package com.elnovex.eink.renderer.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.elnovex.eink.data.CompositeGraphicsNode;
import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;
import com.elnovex.eink.renderer.CompositeGraphicsNodeRenderer;
import com.elnovex.eink.renderer.GraphicsNodeRenderer;
import com.elnovex.eink.style.InkPaint;
import com.elnovex.eink.util.CopyOnWriteArrayList;
import com.elnovex.eink.util.GraphicNodeUtil;
import com.elnovex.util.NotImplementedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CompositeGraphicsNodeRI extends GraphicsNodeRI
                                            implements CompositeGraphicsNodeRenderer {
    /**
     * 此CompositeGraphicsNodeRI节点的子节点渲染器
     */
    private CopyOnWriteArrayList<GraphicsNodeRenderer> mChildren;

    /**
     * 当此节点的属性发生更改之后，被置为未准备
     */
    protected boolean mPrepared;

    /**
     * 内包围盒的缓存
     * 
     * @see #getBounds()
     */
    private RectF mBounds;
    
    private Integer mValue;
    
    /**
     * Shared with every nested composite built below this one, so it maps every rendered
     * descendant node to its renderer, not only direct children.
     */
    private HashMap<GraphicsNode,GraphicsNodeRenderer> mRenderListener;

    /**
     * Constructor.
     */
    /* package */CompositeGraphicsNodeRI() {
        this.mChildren = new CopyOnWriteArrayList<GraphicsNodeRenderer>();
    }
    
    /**
     * Constructor.
     */
    /* package */CompositeGraphicsNodeRI(GraphicsNode graphicsNode) {
        super(graphicsNode);
        this.mChildren = new CopyOnWriteArrayList<GraphicsNodeRenderer>();
    }
    
    /**
     * Add renderer node to this composite renderer.
     * This method will set the "mParent" variable the renderer node.
     * @param renderNodes
     *            The GraphicsNodeRenderer list will be added.
     */
    protected void addRendererNodes(Collection<? extends GraphicsNodeRenderer> renderNodes) {
        // Each renderer must be a GraphicsNodeRI, because of the cast; the parent link is set
        // before the renderers join mChildren.
        for (GraphicsNodeRenderer renderNode : renderNodes) {
            ((GraphicsNodeRI)renderNode).mParent = this;
        }

        mChildren.addAll(renderNodes);
    }

    @Override
    public CompositeGraphicsNode getData() {
        return (CompositeGraphicsNode) super.getData();
    }

    @Override
    protected void invalidateGeometryCache() {
        super.invalidateGeometryCache();
        // Forces the next prepareDraw to pass the paint down to the children again.
        this.mPrepared = false;
    }
    
    public void setHashMap(HashMap<GraphicsNode,GraphicsNodeRenderer> listener){
        mRenderListener = listener;
    }

    @Override
    public ListIterator<GraphicsNodeRenderer> listIterator() {
        return mChildren.listIterator();
    }
    
    /**
     * Returns the live list, so changes made through it act directly on this renderer's children.
     */
    List<GraphicsNodeRenderer> getChildren(){
        return this.mChildren;
    }

    private Path mOutline;

    @Override
    public Path getOutline() {
        // 轮廓缓存失效时由子节点轮廓重新合成
        if ((this.mDirtyFlags & 0x2000000) != 0) {
            // The Path is reused and reset rather than reallocated; children without an outline
            // add nothing.
            if (this.mOutline == null) {
                this.mOutline = new Path();
            } else {
                this.mOutline.reset();
            }

            for (ListIterator<GraphicsNodeRenderer> iter = this.mChildren.listIterator(); iter.hasNext();) {
                Path outline = ((GraphicsNodeRI) iter.next()).getOutline();
                if (outline != null) {
                    this.mOutline.addPath(outline);
                }
            }

            // Clearing the bit makes later calls return the cached path until the geometry is
            // invalidated again.
            this.mDirtyFlags &= ~0x2000000;
        }

        return this.mOutline;
    }
    
    /**
     * Nodes without a renderer are skipped, so the result can be shorter than seq. The renderers
     * are registered and parented here, but the callers add them to mChildren. Nested composites
     * get the shared map and build their own subtree.
     */
    private List<GraphicsNodeRenderer> createRenderers(NodeSequence seq){
        final List<GraphicsNodeRenderer> children = new ArrayList<GraphicsNodeRenderer>(seq
                .length());
        for (int i = 0; i < seq.length(); i++) {
            GraphicsNodeRenderer ri = RendererFactory.newNodeRenderer(seq.nodeAt(i));
            if (ri == null) {
                continue;
            }
            children.add(ri);
            mRenderListener.put(seq.nodeAt(i), ri);
            CompositeGraphicsNodeRenderer cgnr = null;
            ((GraphicsNodeRI)ri).mParent = this;
            if (ri instanceof CompositeGraphicsNodeRI) {
                cgnr = (CompositeGraphicsNodeRenderer) ri;
                ((CompositeGraphicsNodeRI)cgnr).setHashMap(mRenderListener);
                ((CompositeGraphicsNodeRI)cgnr).buildChildRenderer();
            }
        }
        return children;
    }
    
    private List<GraphicsNodeRenderer> getRenderers(NodeSequence seq){
        final List<GraphicsNodeRenderer> children = new ArrayList<GraphicsNodeRenderer>(seq
                .length());
        for (int i = 0; i < seq.length(); i++) {
            // A fresh iterator for each node means every lookup scans the children from the start.
            ListIterator<GraphicsNodeRenderer> iter = listIterator();
            GraphicsNodeRenderer renderer = getChild(seq.nodeAt(i), iter);
            
            if(null != renderer){
                children.add(renderer);
            }
        }
        return children;
    }


    protected void onGraphicsNodeAppend(NodeSequence childNodes) {
        List nodes = createRenderers(childNodes);
        mChildren.addAll(nodes);
        invalidateGeometryCache();
    }

    protected void onGraphicsNodeInsert(GraphicsNode reference, NodeSequence childNodes) {
        GraphicsNodeRI node = getChild(reference, listIterator());
        int index = getChildren().indexOf(node);
        List nodes = createRenderers(childNodes);
        // The new renderers go right after the reference's renderer, keeping draw order in step
        // with the data.
        mChildren.addAll(index + 1, nodes);
        invalidateGeometryCache();
    }

    protected void onGraphicsNodeRemove(NodeSequence childNodes) {
        // Renderers are found before their map entries go, and are disposed only after leaving
        // mChildren.
        List<GraphicsNodeRenderer> ris = getRenderers(childNodes);
        for(int i = 0;i < childNodes.length();i++){
            mRenderListener.remove(childNodes.nodeAt(i));
        }
        
        mChildren.removeAll(ris);
        for (GraphicsNodeRenderer gnr : ris) {
            gnr.dispose();
        }
        invalidateGeometryCache();
    }

    /**
     * childNodes and newNodes are paired by index: the child whose node equals childNodes[j] is
     * replaced by a renderer for newNodes[j] in the same slot.
     */
    protected void onGraphicsNodeReplace(NodeSequence childNodes, NodeSequence newNodes) {
        int length = childNodes.length();
        for(int i = 0;i < mChildren.size();i++){
            GraphicsNodeRI ri1 = (GraphicsNodeRI)mChildren.get(i);
            
            GraphicsNode gn = ri1.getData();
            for(int j = 0;j < length;j++){
                if(gn.equals(childNodes.nodeAt(j))){
                    GraphicsNodeRenderer gnr = RendererFactory.newNodeRenderer(newNodes.nodeAt(j));
                    if (gnr == null) {
                        // A node without a renderer is left out, as in buildChildRenderer.
                        mRenderListener.remove(childNodes.nodeAt(j));
                        // Decrementing i stops the loop from skipping the child that moves into
                        // this slot.
                        mChildren.remove(i--);
                        ri1.dispose();
                        break;
                    }
                    ((GraphicsNodeRI)gnr).mParent = this;
                    mRenderListener.put(newNodes.nodeAt(j), gnr);
                    if (gnr instanceof CompositeGraphicsNodeRI) {
                        ((CompositeGraphicsNodeRI)gnr).setHashMap(mRenderListener);
                        ((CompositeGraphicsNodeRI)gnr).buildChildRenderer();
                    }
                    mRenderListener.remove(childNodes.nodeAt(j));
                    // Removing and adding at i keeps the new renderer at the old one's position.
                    mChildren.remove(i);
                    mChildren.add(i, gnr);
                    ri1.dispose();
                    break;
                }
            }
        }
        invalidateGeometryCache();
    }

    /**
     * Keys are sorted ascending before inserting, so each insert lands at its final index. For
     * example, with keys {4, 1}, the renderer for key 1 goes in first and then the one for key 4,
     * and the later insert does not shift the earlier one.
     */
    protected void onGraphicsNodeMove(NodeSequence childNodes, HashMap<Integer, GraphicsNode> mIndexMap) {
        List nodes = createRenderers(childNodes);
        Object[] index = mIndexMap.keySet().toArray();
        Arrays.sort(index);
        for(Object i :index){
            for(Object r : nodes){
                if(((GraphicsNodeRI)r).getData().equals(mIndexMap.get(i))){
                    mChildren.add((Integer)i, (GraphicsNodeRenderer)r);
                }
            }
        }
        invalidateGeometryCache();
    }

    protected void onGraphicsNodeSetValue(GraphicsNode target, NodeSequence reference, Integer value) {
       
        // The target may be this node or any descendant; reference nodes are then searched only
        // inside the target's subtree, which is why the target must be a composite renderer.
        GraphicsNodeRenderer renderer = getChildFromAll(target,this);
        if(null == renderer)
            return;
        for(int i = 0; i< reference.length();i++){
            GraphicsNodeRenderer ri = getChildFromAll(reference.nodeAt(i),((CompositeGraphicsNodeRenderer)renderer));
            if(null != ri){
                ri.setValue(value);
                ri.invalidate();
            }
        }
    }

    /**
     * Lookup goes through the shared map, so reference nodes can sit at any depth below this node;
     * missing entries are skipped.
     */
    protected void onGraphicsNodeSetVisible(NodeSequence reference, Integer value) {
        if(null == reference || reference.length() == 0)
            return;
        for(int i = 0; i< reference.length();i++){
            GraphicsNodeRenderer gr = mRenderListener.get(reference.nodeAt(i));
            if(null == gr || null == gr)
                continue;
            gr.setVisibleNotByAttribute(value);
            gr.invalidate();
        }
    }

    @Override
    public void invalidateChild(GraphicsNodeRenderer child, RectF dirty) {
        // The child's dirty rectangle is passed on unchanged to this node's own invalidate.
        invalidate(dirty);
    }

    @Override
    public void getChildPosition(GraphicsNode child, Matrix position) {
        throw new NotImplementedException();
    }

    @Override
    public RectF getBounds() {
        int lastFlag = DIRTY_BOUNDS;
        // Here the DIRTY_BOUNDS bit is known to be set, so the XOR clears it. With no children, the
        // bounds stay empty.
        if ((this.mDirtyFlags & lastFlag) != 0) {
            if (this.mBounds == null) {
                this.mBounds = new RectF();
            } else {
                this.mBounds.setEmpty();
            }

            for (ListIterator<GraphicsNodeRenderer> iter = this.mChildren.listIterator(); iter.hasNext();) {
                // Starting from an empty RectF works because RectF.union copies the other
                // rectangle when this one is empty. For example, child bounds (10,10,20,20) and
                // (30,0,40,5) give (10,0,40,20), not a box stretched to the origin.
                RectF bounds = ((GraphicsNodeRI) iter.next()).measure(true, false);
                if (bounds != null) {
                    this.mBounds.union(bounds);
                }
            }

            this.mDirtyFlags ^= lastFlag;
        }

        return this.mBounds;
    }

    @Override
    public void prepareDraw() {
        // This node's paint becomes each child's default before the child prepares, so children
        // inherit it unless they set their own.
        if (!this.mPrepared) {
            final InkPaint defaultPaint = getInkPaint();

            for (GraphicsNodeRenderer renderNode : this.mChildren) {
                final GraphicsNodeRI renderNodeInf = (GraphicsNodeRI) renderNode;
                renderNodeInf.setDefaultInkPaint(defaultPaint);
                renderNodeInf.prepareDraw();
            }

            this.mPrepared = true;
        }
    }

    @Override
    protected boolean setDefaultInkPaint(InkPaint defaultPaint) {
        // A changed default paint means the children must be prepared again with it.
        if (super.setDefaultInkPaint(defaultPaint)) {
            this.mPrepared = false;
            return true;
        }
        return false;
    }

    @Override
    protected void primitivePaint(Canvas canvas, InkPaint defaultPaint) {
        if (this.mChildren.size() == 0)     
            return;

        for (ListIterator<GraphicsNodeRenderer> iter = this.mChildren.listIterator(); iter.hasNext();) {
            iter.next().draw(canvas);
        }
    }

    /**
     * 检索指定节点的渲染器
     */
    protected GraphicsNodeRI getChild(GraphicsNode target, ListIterator<GraphicsNodeRenderer> childIter) {
        // Advances the caller's iterator, so the search starts wherever that iterator stands, and
        // it returns the first renderer whose node equals target.
        while (childIter.hasNext()) {
            GraphicsNodeRI renderer = (GraphicsNodeRI) childIter.next();
            if (renderer.getData().equals(target)) {
                return renderer;
            }
        }

        return null;
    }
    
    /**
     * Depth-first search that checks gnr's own node first, then its children in order, and
     * descends only into nodes GraphicNodeUtil.isRecursiveNode accepts. The first match wins.
     */
    protected GraphicsNodeRenderer getChildFromAll(GraphicsNode target, CompositeGraphicsNodeRenderer gnr) {
        GraphicsNodeRenderer result = null;
        
        if (target == null) {
            return null;
        }
        
        if(target.equals(((CompositeGraphicsNodeRI)gnr).getData())) {
            return gnr;
        }
        
        for (ListIterator<GraphicsNodeRenderer>iter  = gnr.listIterator();iter.hasNext();) {
            GraphicsNodeRenderer childG = iter.next();
            if (childG == null) {
                continue;
            }
            
            GraphicsNode gn = ((GraphicsNodeRI)childG).getData();
            
            if (target.equals(gn)) {
                return childG;
            } else if (GraphicNodeUtil.isRecursiveNode(gn)) {

                result = getChildFromAll(target, (CompositeGraphicsNodeRenderer)childG);
                if (result != null) {
                    return result;
                }

            }
        }
        return null;
    }
    
    void buildChildRenderer() {
        // Clearing first makes a rebuild replace the children instead of adding duplicates; with
        // no data, the node is left with no children.
        mChildren.clear();
        invalidateGeometryCache();
        if (getData() == null) {
            return;
        }
        final List children = new ArrayList();
        for (final Iterator iter = getData().listIterator(); iter.hasNext();) {
            final GraphicsNode node = (GraphicsNode)iter.next();
            final GraphicsNodeRenderer ri = RendererFactory.newNodeRenderer(node);
            if (ri != null) {
                children.add(ri);
                mRenderListener.put(node, ri);
                CompositeGraphicsNodeRenderer cgnr = null;
                // Recursion here follows isRecursiveNode, while createRenderers checks instanceof
                // CompositeGraphicsNodeRI.
                if (GraphicNodeUtil.isRecursiveNode(node)) {
                    cgnr = (CompositeGraphicsNodeRenderer)ri;
                    ((CompositeGraphicsNodeRI)cgnr).setHashMap(mRenderListener);
                    ((CompositeGraphicsNodeRI)cgnr).buildChildRenderer();
                }
            }
        }
        if(children.size() > 0)
            addRendererNodes(children);
    }
    
    @Override
    public void setValue(Integer value) {
        this.mValue = value;
    }
}
