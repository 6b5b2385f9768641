/*
 * Decides whether a pointer gesture was a click: stratTrace starts a bounding box at the first
 * point, trace widens it with each later point, and isClick checks both sides against the
 * density-scaled tolerance.
 */
package com.elnovex.widget.ui;

import android.graphics.RectF;

public class Clicker {
	private static final float TOLERATE = 5f;
	private RectF mBound = new RectF();
	private float mTolerate = TOLERATE;
	private float mDensity = 1.0f;
	
	public void stratTrace(float x, float y) {
		this.mBound.left = x;
		this.mBound.right = x;
		this.mBound.top = y;
		this.mBound.bottom = y;
	}
	
	public void trace(float x, float y) {
		this.mBound.left = Math.min(x, mBound.left);
		this.mBound.right = Math.max(x, mBound.right);
		this.mBound.top = Math.min(y, mBound.top);
		this.mBound.bottom = Math.max(y, mBound.bottom);
	}
	
	public boolean isClick() {
		// With tolerance 5 and density 2, a gesture spanning 10 by 3 is a click but 11 by 3 is
		// not.
		return this.mBound.width() <= this.mTolerate*this.mDensity && this.mBound.height() <= this.mTolerate*this.mDensity;
	}
	
	public void setTolearte(float tolerate) {
		this.mTolerate = tolerate;
	}
	
	public float getX() {
		return this.mBound.left + this.mBound.width()/2;
	}
	
	public float getY() {
		return this.mBound.top + this.mBound.height()/2;
	}

	public void setDensity(float density) {
		this.mDensity = density;
	}
}
