/*
 * Shows a movable, optionally resizable frame that marks where a signature goes, starting from a
 * rectangle the caller supplies. A touch-down on or inside the frame starts a drag or resize and
 * the view consumes the gesture. Other touch-downs return false so views underneath can handle
 * them. After every touch event the current floatFrame and action go to an optional
 * ILocatePosition listener. The clamp rectangle is offset by the host view's left and top, and
 * resizing grows or shrinks both axes together by the drag along the grabbed edge.
 */
package com.almetix.iapppdf.ui.viewer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 定位PDF签署时签名的位置
 */
public class LocateSignatureView extends View {

	public static final String LOG_TAG = "LocateSignatureView";
	private Paint paint;
	private int frameColor;
	private int growColor;
	private Rect areaFrame = new Rect();
	private RectF floatFrame = new RectF();
	/**签章区域是否可以放大缩小*/
	private boolean growState = true;
	/**是否传递event*/
	private boolean isTransferEvents = false;
	private ModifyMode touchMode;
	private Matrix matrix;
	/**
	 * Edge code from the last ACTION_DOWN; GROW_NONE outside a gesture.
	 */
	private int motionEdge = GROW_NONE;
	private float lastX;
	private float lastY;
	private RectF screenRect;
	private float screenH;
	private float screenW;
	/** View距离父布局距离左边的长度 */
	private float screenLeft;
	/** View距离父布局顶部的长度 */
	private float screenTop;
	/**
	 * Optional listener; while null no callbacks are made.
	 */
	private ILocatePosition locatePosition;

	public LocateSignatureView(Context context, View view, int w, int h, RectF rectF) {
		super(context);
		touchMode = ModifyMode.NONE;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3.0f);
		this.screenW = w;
		this.screenH = h;

		// Read once here, so later layout changes of the host view do not move the clamp
		// rectangle.
		this.screenLeft = view.getLeft();
		this.screenTop = view.getTop();
		Log.i(LOG_TAG, "====parent left & top:" + this.screenLeft + ", "
				+ this.screenTop);
		getAreaMatrix(view);
		init(rectF);
	}

	private void init(RectF rectF) {
		frameColor = Color.parseColor("#7B68EE");
		growColor = Color.parseColor("#87CEEB");
		// Copies the values of rectF, so later changes to the caller's rectangle do not move the
		// frame.
		floatFrame.set(rectF);
		areaFrame = computeLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (touchMode != ModifyMode.GROW) {
			paint.setColor(frameColor);
		} else {
			paint.setColor(growColor);
		}
		canvas.drawRect(areaFrame, paint);
		super.onDraw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int edge = getFrameState(event.getX(), event.getY());

			// A hit starts a gesture and the event is consumed; a miss sets isTransferEvents so
			// this DOWN returns false, and by Android touch dispatch the rest of that gesture then
			// goes to views underneath.
			if (edge != GROW_NONE) {
				isTransferEvents = false;
				motionEdge = edge;
				lastX = event.getX();
				lastY = event.getY();

				if (edge == MOVE) {
					setMode(ModifyMode.MOVE);
				} else {
					setMode(ModifyMode.GROW);
				}
			}else {
				isTransferEvents = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int motion = motionEdge;
			if (motion == GROW_NONE)
				break;
			handleMotion(motion, event.getX() - lastX, event.getY() - lastY);

			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			motionEdge = GROW_NONE;
			setMode(ModifyMode.NONE);
			break;
		}
		// Runs for every event, including a passed-through DOWN, and passes the live floatFrame in
		// unmapped coordinates.
		if(locatePosition != null){
			locatePosition.setLocatePosition(floatFrame,event.getAction());
		}
		return !isTransferEvents;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void getAreaMatrix(View view) {
		if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
			matrix = new Matrix(view.getMatrix());
		}
	}

	private void setMode(ModifyMode mode) {
		if (mode != this.touchMode) {
			this.touchMode = mode;
			invalidate();
		}
	}

	enum ModifyMode {
		NONE, MOVE, GROW
	}

	private static final int GROW_NONE = 1;
	private static final int GROW_LEFT_EDGE = (1 << 1);
	private static final int GROW_RIGHT_EDGE = (1 << 2);
	private static final int GROW_TOP_EDGE = (1 << 3);
	private static final int GROW_BOTTOM_EDGE = (1 << 4);
	private static final int MOVE = (1 << 5);

	private int getFrameState(float x, float y) {
		Rect r = computeLayout();

		float threshold = 15.0f;

		boolean verticalCheck = (y >= r.top - threshold)
				&& (y < r.bottom + threshold);
		boolean horizCheck = (x >= r.left - threshold)
				&& (x < r.right + threshold);

		// Only a single edge is reported; later checks take precedence
		int sides = GROW_NONE;
		if ((Math.abs(r.left - x) < threshold) && verticalCheck) {
			sides = GROW_LEFT_EDGE;
		}
		if ((Math.abs(r.right - x) < threshold) && verticalCheck) {
			sides = GROW_RIGHT_EDGE;
		}
		if ((Math.abs(r.top - y) < threshold) && horizCheck) {
			sides = GROW_TOP_EDGE;
		}
		if ((Math.abs(r.bottom - y) < threshold) && horizCheck) {
			sides = GROW_BOTTOM_EDGE;
		}

		// Only a miss on every edge leaves sides at 1; an inside touch is then MOVE, an outside
		// one GROW_NONE.
		if (sides == 1 && r.contains((int) x, (int) y)) {
			return MOVE;
		} else {
			return sides;
		}
	}

	private void handleMotion(int motionEdge, float dx, float dy) {
		Rect r = computeLayout();
		if (motionEdge == GROW_NONE) {
			return;
		} else if (motionEdge == MOVE) {
			moveBy(dx * (floatFrame.width() / r.width()), dy
					* (floatFrame.height() / r.height()));
		} else {
			float xDiff = dx * (floatFrame.width() / r.width());
			float yDiff = dy * (floatFrame.height() / r.height());

			// Growth happens when the drag moves on either axis.
			if (xDiff != 0 || yDiff != 0) {
				// An exact comparison works because getFrameState returns a single edge bit here.
				if((motionEdge == GROW_TOP_EDGE) || (motionEdge ==GROW_BOTTOM_EDGE)){
					int bl = (motionEdge & GROW_TOP_EDGE) !=0?-1:1;
					// One value drives both axes, so dragging the bottom edge down by 10 grows
					// width and height by 20 each about the centre; top and left flip the sign so
					// outward drags grow.
					growBy(bl * yDiff, bl * yDiff);
				}else{
					int bl = (motionEdge & GROW_LEFT_EDGE) !=0?-1:1;
					growBy(bl * xDiff, bl * xDiff);
				}
				
			}
		}
	}

	private Rect computeLayout() {
		RectF r = new RectF(floatFrame.left, floatFrame.top, floatFrame.right,
				floatFrame.bottom);
		if (matrix != null)
			matrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top),
				Math.round(r.right), Math.round(r.bottom));
	}

	private void moveBy(float dx, float dy) {
		Rect invalRect = new Rect(areaFrame);
		getScreenRect();
		floatFrame.offset(dx, dy);
		// Pushes the frame back inside screenRect, which here starts at screenLeft and screenTop
		// rather than 0.
		floatFrame.offset(Math.max(0, screenRect.left - floatFrame.left),
				Math.max(0, screenRect.top - floatFrame.top));
		floatFrame.offset(Math.min(0, screenRect.right - floatFrame.right),
				Math.min(0, screenRect.bottom - floatFrame.bottom));

		areaFrame = computeLayout();
		invalRect.union(areaFrame);
		// The margin around old and new bounds covers the 3 px stroke.
		invalRect.inset(-10, -10);
		invalidate(invalRect);
	}

	private void growBy(float dx, float dy) {
		// With growth off, an edge drag still enters GROW mode and recolours the frame, but its
		// size stays the same.
		if(!this.growState){
			return;
		}
		RectF cropRect = new RectF(floatFrame);
		getScreenRect();

		float widthCap = 25.0f;
		float heightCap = 25.0f;
		float ddx;
		float ddy;
		// Growth past the screen is cut to half the remaining room: height 900 on a 960 screen
		// with dy 50 gives ddy 30 and a height of exactly 960.
		ddx = dx > 0 && cropRect.width() + dx * 2 > screenRect.width()
				? CenterOf(cropRect.width(), screenRect.width(), dx) : dx;
		ddy = dy > 0 && cropRect.height() + dy * 2 > screenRect.height()
				? CenterOf(cropRect.height(), screenRect.height(), dy) : dy;
		cropRect.inset(-ddx, -ddy);
		// Don't let the cropRect shrink below the minimum size
		if (cropRect.width() < widthCap) {
			cropRect.inset(-(widthCap - cropRect.width()) / 2, 0);
		}
		if (cropRect.height() < heightCap) {
			cropRect.inset(0, -(heightCap - cropRect.height()) / 2);
		}

		// Put the cropRect back on the screen
		if (cropRect.left < screenRect.left) {
			cropRect.offset(screenRect.left - cropRect.left, 0);
		} else if (cropRect.right > screenRect.right) {
			cropRect.offset(-(cropRect.right - screenRect.right), 0);
		}

		if (cropRect.top < screenRect.top) {
			cropRect.offset(0, screenRect.top - cropRect.top);
		} else if (cropRect.bottom > screenRect.bottom) {
			cropRect.offset(0, -(cropRect.bottom - screenRect.bottom));
		}

		floatFrame.set(cropRect);
		areaFrame = computeLayout();
		invalidate();
	}

	/**
	 * 设置是否可以放大缩小View
	 */
	public void setGrowState(boolean growState){
		// Takes effect on the next edge drag; the current size is kept.
		this.growState = growState;
	}

	/**
	 * 获取签署区域
	 */
	public RectF getFloatFrame(){
		// Live instance, not a copy, in coordinates before the host matrix is applied.
		return floatFrame;
	}

	private float CenterOf(float origin, float target, @SuppressWarnings("unused") float offset) {
		// Half the gap between target and origin; offset plays no part.
		return ((target - origin) / 2);
	}

	private RectF getScreenRect() {
		// Built once, offset by the host view position captured at construction.
		if (screenRect == null && screenW != 0 && screenH != 0) {
			screenRect = new RectF(screenLeft, screenTop, screenW + screenLeft,
					screenH + screenTop);
		}
		return screenRect;
	}

	/**
	 * 设置签署区域位置变化的回调
	 */
	public void setLocatePosition(ILocatePosition locatePosition) {
		// Replaces any earlier listener; passing null stops callbacks.
		this.locatePosition = locatePosition;
	}

	public interface ILocatePosition {
		/**
		 * 回调当前的签署区域及触摸事件的action
		 */
		void setLocatePosition(RectF floatFrame, int state);
	}
}
