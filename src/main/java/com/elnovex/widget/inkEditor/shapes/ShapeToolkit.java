/*
 * Static helpers for shape code: picking the shape module that handles a GraphicsNode, and
 * computing the sine and cosine of the angle between two vectors. They also build UndoRedoAction
 * objects, map one point through a Matrix, and read a node's bounds or outline in document space
 * or, through the canvas view matrix, in view space. getAngleSincos and mapPoint work through the
 * static scratch objects TMP_POINTF and TMP_POINT, which every call overwrites.
 */
package com.elnovex.widget.inkEditor.shapes;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.FloatMath;

import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;
import com.elnovex.widget.inkEditor.InkContext;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;
import com.elnovex.widget.inkEditor.undoRedo.UndoRedoAction;

import java.util.HashSet;

/**
 * 工具。
 */
public class ShapeToolkit {

    /**
     * 功能：根据GraphicsNode找到支持的形状模块。
     * 
     * @param inkContext
     *            InkContext
     * @param o
     *            GraphicsNode
     * @return AbstractShape
     */
    public static AbstractShape getShapeModule(InkContext inkContext, GraphicsNode o) {
        // Returns the first module, in getShapeModules order, whose isElementTypeSupported accepts
        // the node; returns null for a null node or when no module accepts it.
        if (o != null) {
            for (AbstractShape shapeModule : inkContext.getShapeModules()) {
                if (shapeModule.isElementTypeSupported(o)) {
                    return shapeModule;
                }
            }
        }
        return null;
    }

    /**
     * Shared result object of getAngleSincos; each call overwrites it, so callers copy the values
     * before calling again.
     */
    final static PointF TMP_POINTF = new PointF();

    /** 计算以center为起点的两个向量夹角的sin 和cos */
    public static PointF getAngleSincos(PointF center, PointF tmpPt0, PointF tmpPt1) {
        float x = center.x;
        float y = center.y;
        float x1 = tmpPt0.x;
        float y1 = tmpPt0.y;
        float x2 = tmpPt1.x;
        float y2 = tmpPt1.y;
        float vabx = x1 - x;
        float vaby = y1 - y;
        float vcdx = x2 - x;
        float vcdy = y2 - y;
        float pMod2 = vabx * vabx + vaby * vaby;
        float qMod2 = vcdx * vcdx + vcdy * vcdy;
        float pMod = FloatMath.sqrt(pMod2 * qMod2);
        // Cross product over the product of the lengths gives the sine, stored in x; dot product
        // over it gives the cosine, stored in y. Center (0,0) with points (1,0) and (0,1) gives
        // cross 1, dot 0 and length product 1, so (1,0).
        TMP_POINTF.x = (vabx * vcdy - vaby * vcdx) / pMod;
        TMP_POINTF.y = (vabx * vcdx + vaby * vcdy) / pMod;
        return TMP_POINTF;
    }

    /**
     * 创建UndoRedoAction.
     * 
     * @param name
     *            action名
     * @param doAction
     *            doAction.
     * @param undoAction
     *            undo action.
     * @param selectionDiff
     *            相应doAction和undo action操作后的selection结果。
     * @return UndoRedoAction
     */
    public static UndoRedoAction getUndoRedoAction(String name, Runnable doAction, Runnable undoAction,
            HashSet<GraphicsNode> selectionDiff) {
        // The do action is also passed as the redo action.
        return new UndoRedoAction(name, doAction, undoAction, doAction, selectionDiff);
    }

    /**
     * 创建UndoRedoAction.
     * <br/>
     * 注意{@link ShapeToolkit#getUndoRedoAction
     * (String, Runnable, Runnable, HashSet)}的几个参数。
     * 
     * @param name
     *            action名
     * @param doAction
     *            doAction.
     * @param undoAction
     *            undo action.
     * @param redoAction
     *            redo action.
     * @param selectionDiff
     *            执行doAction. undoAction. redoAction所导致的selection变化。 具体来讲，在action执行时，
     *            从selection中删除selectionDiff中的node,向selection中添加 selectionDiff中存在但selection中不存在的node。在undo（或redo）时
     *            反之。
     * 
     * @return UndoRedoAction
     */
    public static UndoRedoAction getUndoRedoAction(String name, Runnable doAction, Runnable undoAction, Runnable redoAction,
            HashSet<GraphicsNode> selectionDiff) {
        return new UndoRedoAction(name, doAction, undoAction, redoAction, selectionDiff);
    }

    final static float[] TMP_POINT = new float[2];

    /** 对point做矩阵变换 */
    public static void mapPoint(float x, float y, Matrix matrix, PointF pt) {
        // Maps through a shared two-element array and writes pt only at the end, so pt may be the
        // same point whose x and y were passed in.
        float[] pts = TMP_POINT;
        pts[0] = x;
        pts[1] = y;
        matrix.mapPoints(pts);
        pt.set(pts[0], pts[1]);
    }

    /** 获取GraphicsNode在view中的边界 */
    public static RectF getNodeBounds(InkCanvas ink, GraphicsNode node) {
        // Maps a copy, so the rectangle returned by getGlobalBounds stays unchanged; a null node
        // throws NullPointerException in the overload below.
        RectF rectF = new RectF(getNodeBounds(node));
        ink.mViewMatrix.mapRect(rectF);
        return rectF;
    }

    /** 获取GraphicsNode在document中的边界。 */
    public static RectF getNodeBounds(GraphicsNode o) {
        // Bounds in document space exactly as getGlobalBounds gives them, with no copy made here.
        return o.getGlobalBounds();
    }

    /** 获取GraphicsNode在view中的几何边界 */
    public static RectF getNodeGeometryBounds(InkCanvas ink, GraphicsNode node) {
        RectF ret = getNodeGeometryBounds(node);
        // Null geometry bounds give null instead of a mapped rectangle.
        if (ret != null) {
            RectF rectF = new RectF(getNodeGeometryBounds(node));
            ink.mViewMatrix.mapRect(rectF);
            return rectF;
        }
        return null;
    }

    /**
     * 获取GraphicsNode在document中的几何边界。即不包括stroke，fill paint所占的边界。
     * 
     * @return {@link GraphicsNode#getGlobalGeometryBounds()}获取的边界；node为null时返回null。
     */
    public static RectF getNodeGeometryBounds(GraphicsNode o) {
        return (o != null) ? o.getGlobalGeometryBounds() : null;
    }

    /**
     * 获取轮廓
     */
    public static Path getNodeOutline(GraphicsNode o) {
        return (o != null) ? o.getGlobalOutline() : null;
    }

}
