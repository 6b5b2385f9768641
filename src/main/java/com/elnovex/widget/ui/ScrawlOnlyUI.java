/*
 * Turns touch input on an InkView into stroke nodes. Touches are filtered by tool type, and the
 * accepted ones go to a ScrawlDrawable subclass that tracks and paints the live stroke. When a
 * stroke starts, its color and width come from the view's attributes, scaled by density and by the
 * view transform, and the painter's drawable is added to the canvas. When a stroke ends, the
 * rendered stroke becomes a StrokesNode mapped through the document transform. That node is
 * appended to the editable node sequence as an undoable action, and the live drawable is removed.
 * If the InkView supplies a handwriting listener, it receives the events; otherwise
 * DrawingEventHandler sends them to the same start and end steps.
 */
package com.elnovex.widget.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.elnovex.eink.data.Editable;
import com.elnovex.eink.data.GraphicsNodeFactory;
import com.elnovex.eink.data.NodeSequence;
import com.elnovex.eink.data.StrokesNode;
import com.elnovex.eink.style.ForegroundColor;
import com.elnovex.eink.style.StrokeWidth;
import com.elnovex.eink.undoredo.ActionHelper;
import com.elnovex.eink.util.undoredo.UndoRedo;
import com.elnovex.epen.Strokes;
import com.elnovex.epen.StrokesRenderer;
import com.elnovex.epen.scrawl.Scrawl;
import com.elnovex.epen.scrawl.ScrawlDrawable;
import com.elnovex.widget.InkView;
import com.elnovex.widget.UI;

public class ScrawlOnlyUI extends UI.AbstractUI{

	/**
	 * Bit flags that can be OR-ed together: ACCEPT_FINGER | ACCEPT_STYLUS = 0x03 accepts both.
	 */
	public static final int ACCEPT_FINGER = 0x01;
	public static final int ACCEPT_STYLUS = 0x02;
	private static final float DEFAULT_STROKE_WIDTH = 2.0f;
	private static final int DEFAULT_STROKE_COLOR = Color.BLACK;
	/**
	 * Stays null when the node sequence is not Editable.
	 */
	private Editable mEditable;
    private int mAccept = ACCEPT_STYLUS;
    //笔迹绘制
    protected ScrawlDrawableImpl mStrokePainter;
    //笔迹担当者
    protected Scrawl.HandwritingEventListener mHandListener;
    
    @Override
	public void onLoad(InkView inkView) {
        super.onLoad(inkView);
        // Built after super.onLoad, because its constructor calls getInkView().
        mStrokePainter = new ScrawlDrawableImpl(false);
        NodeSequence ns = inkView.getInkData().getNodeSequence();
        if (ns instanceof Editable) {
        	mEditable = (Editable) ns;
        }
        resetHandwritingEventListener(inkView);
        if ((mAccept & ACCEPT_FINGER) == ACCEPT_FINGER)
        	mStrokePainter.setPentip(3);
	}

	
	/**
	 * Also called at every stroke start, so a listener set on the InkView later replaces the
	 * default handler.
	 */
	private void resetHandwritingEventListener(InkView inkView) {
		mHandListener = inkView.getHandwritingEventListener();
		if (mHandListener != null){
			mStrokePainter.setHandwritingEventListener(mHandListener);
		} else {
			mStrokePainter.setHandwritingEventListener(new DrawingEventHandler());
		}
	}
	
	public void onUnload() {
		mStrokePainter.setHandwritingEventListener(null);
		mEditable = null;
		super.onUnload();
	}
	
	/**
	 * 触摸事件入口，接收到触摸事件交给笔迹绘制组件进行处理<br/>
	 * 手写事件状态回调（笔迹开始，pen移动，笔迹结束）方法
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!acceptEvent(event))
			return false;
        return mStrokePainter.onTouch(this.getInkView(), event);
	}

    /**
	 * 结束一个书写事件
	 */
    @Override
    public void endEdit() {
        // Ends the stroke that is being drawn, if there is one.
        mStrokePainter.stopCurrentStroke();
    }
	
    /**
     * Can be called before onLoad; in that case onLoad applies the pen tip. Clearing the finger
     * flag later does not undo a pen tip that was already set.
     */
    public void accept(int type){
    	mAccept = type;
    	if ((mAccept & ACCEPT_FINGER) == ACCEPT_FINGER && mStrokePainter != null){
    		mStrokePainter.setPentip(3);
    	}
    }
    
	/**
	 * 判断是否接收触摸事件进行处理
	 * 
	 * @param event
	 *            触摸事件
	 * @return
	 */
	protected boolean acceptEvent(MotionEvent event) {
		// Only the first pointer's tool is checked; unknown, eraser and mouse tools always return
		// false.
		int toolType = event.getToolType(0); // Tool.UNKNOWN : 0; Tool.FINGER:
												// 1;
												// Tool.STYLUS: 2;
		if (toolType == MotionEvent.TOOL_TYPE_STYLUS
				&& (mAccept & ACCEPT_STYLUS) == ACCEPT_STYLUS)
			return true;
		if (toolType == MotionEvent.TOOL_TYPE_FINGER
				&& (mAccept & ACCEPT_FINGER) == ACCEPT_FINGER)
			return true;
		return false;
	}
	
	/**
	 * 笔迹开始时 添加周边UI 以及 底层笔迹绘制
	 * @param downEvent
	 * @return
	 */
    protected int handStrokeStart(MotionEvent downEvent) {
		// Attributes are set before the drawable is added, so the stroke is painted with the
		// current color and width from its first segment.
		setStrokesAttributes();
		drawStrokes(); 	
		return 0;
	}

	/**
	 * 笔迹结束动作
	 * @param renderer
	 */
	protected int handStrokeEnd(StrokesRenderer renderer){
		//添加笔迹
		StrokesNode node = getStrokesNode(renderer);
		//添加undo现场
		UndoRedo.Action action = ActionHelper.createAppendAction(mEditable, node);
		// When there is no view or no action, the live drawable stays on the canvas; the method
		// still returns 1.
		if (getInkView() != null && action != null) {
			this.addAndDoAction(action);
			hideStrokes();
		}
		return 1;
	}

	protected int handPenMove(MotionEvent moveEvent){
		return 0;
	}

	/**
	 * 设置笔迹属性
	 */
	private void setStrokesAttributes() {
		//设置笔迹颜色
		int strokeColor = getInkView().getAttributes().getInt(
				"KEY_STROKE_COLOR", DEFAULT_STROKE_COLOR);
		mStrokePainter.setColor(strokeColor);
		//设置笔迹初始宽度
		float strokeWidth = getInkView().getAttributes().getFloat("KEY_STROKE_WIDTH",
				DEFAULT_STROKE_WIDTH)* (getInkView().getWindowdensity() / getInkView().getTransValue());
		//画笔需要设置当前矩阵的缩放比 	
		Matrix curTransform = new Matrix();
		getInkView().getInkEditor().getInkRenderer().getViewTransform(curTransform);
		mStrokePainter.setStrokeWidth(getNewStrokeWidth(strokeWidth, curTransform));
	}

	/**
	 * 计算新的宽度
	 * @param oldStrokeWidth
	 * @param transform
	 * @return
	 */
	private float getNewStrokeWidth(float oldStrokeWidth, Matrix transform){		
		float[] values = new float[9];
		transform.getValues(values);
		// Only the x scale is used, so a y scale that differs from it has no effect on the width.
		float scaleX = values[Matrix.MSCALE_X];
		
		float newWidth = oldStrokeWidth*scaleX;
		return newWidth;
	}
	
	/** 绘制笔迹 */
	 private void drawStrokes(){
	 	getInkView().getInkCanvas().addDrawable(
					2,
					mStrokePainter.getDrawable());
	 }

	 private void hideStrokes(){
		 getInkView().getInkCanvas().removeDrawable(2,
				 mStrokePainter.getDrawable());
	 }
	 
	 /**
		 * 获取笔迹节点，反向缩放
		 */
		private StrokesNode getStrokesNode(StrokesRenderer renderData) {
		        StrokesNode node = GraphicsNodeFactory.newStrokesNode();
		        node.setAttribute(new ForegroundColor(renderData.getColor()));
		        //换算 笔宽
		        float windowDensity = getInkView().getWindowdensity() / getInkView().getTransValue();
				// Dividing by the same density factor reverses that step: 6 / 2 = 3, which the
				// document transform's x-scale then scales.
				float strokeWidth = renderData.getWidth() / windowDensity;
				
		        /** 虚反向缩放 */
				Matrix backoffTransform = new Matrix();
				getInkView().getInkEditor().getInkRenderer().getDocTransform(backoffTransform);
				
		        node.setAttribute(new StrokeWidth(getNewStrokeWidth(strokeWidth,backoffTransform)));
				Strokes strokes = renderData.getData();
				// The stroke points go through the same matrix that scaled the width, so shape and
				// width stay consistent.
				strokes.transform(backoffTransform);
		        node.setStrokeData(strokes);

		        return node;
		}
		
		 /**
		  * 笔迹处理：首先调用custom处理，如果不进行额外处理，
		  * 则默认交给缺省笔迹处理者处理
         */
		class ScrawlDrawableImpl extends ScrawlDrawable {
			public ScrawlDrawableImpl(boolean markSelection) {
				super(ScrawlOnlyUI.this.getInkView().getContext(), markSelection, 2);
			}
			
			@Override
			protected int dispatchStrokeStart(MotionEvent downEvent) {
				//检查是否更换事件监听器
				resetHandwritingEventListener(getInkView());
				int result = super.dispatchStrokeStart(downEvent);
				
				// A result of 1 from super skips the default handling; any other value runs
				// handStrokeStart.
				if (result != 1) {
					handStrokeStart(downEvent);
				}
				return result;
			}
			
			@Override
			protected int dispatchPenMove(MotionEvent moveEvent) {
				int result = super.dispatchPenMove(moveEvent);

				if (result != 1) {
					handPenMove(moveEvent);
				}
				return result;
			}
			
			@Override
			protected int dispatchStrokeEnd(StrokesRenderer renderData) {
				int result = super.dispatchStrokeEnd(renderData);
				if (result != 1) {
					// Returns handStrokeEnd's 1 in place of super's result.
					return handStrokeEnd(renderData);
				}
				return result;
			}

		}
		
		/**
		 * 缺省手写事件处理者<br/>
		 * 默认提交一个笔迹节点
		 */
		protected class DrawingEventHandler extends Scrawl.AbstractHandwritingEventListener {
			public int onStrokeStart(MotionEvent startEvent) {
				return handStrokeStart(startEvent);
			}
			
			public int onStrokeEnd(StrokesRenderer renderData) {
			    return handStrokeEnd(renderData);
			}  
		}
		
		/** 设置为自动选择模式 */
		public void setAutoSelect() {
			mStrokePainter.setAutoSelect();
		}
		
		public void dispose(){
			// The null check makes repeated calls harmless.
			if (mStrokePainter != null){
				mStrokePainter.dispose();
				mStrokePainter = null;
			}
		}
}
