/*
 * Fans each UI callback out to an ordered list of child UIs. Touch, hover and key events go to
 * children in list order and stop at the first that consumes them, while measure, layout,
 * lifecycle, size, viewport and attribute changes reach every child. A touch consumed by a shape
 * or text UI ends editing in children of the other kind.
 */
package com.elnovex.widget.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elnovex.widget.InkView;
import com.elnovex.widget.UI;

import java.util.ArrayList;
import java.util.List;

public class CompositeUI extends UI.AbstractUI {

	/**
	 * Order matters: earlier children receive events first, and addUI and statckUI decide that
	 * order.
	 */
	List<UI> mUIs = new ArrayList<UI>();
	
	public void addUI(UI ui) {
		mUIs.add(ui);
	}
	
	/**把指定UI插入到第一个该类型UI之前| @param type uiType @param ui pushed _ui*/
	public void statckUI(Class<?> type, UI ui) {
		int i = 0;
		for(; i < mUIs.size(); ++i) {
			if(type.isInstance(mUIs.get(i))) break;
		}
		// If no child matches, i equals the size and the UI is appended at the end.
		mUIs.add(i, ui);
	}
	
	public <T> T getUI(Class<T> type) {
		for(UI ui : mUIs)
			if(type.isInstance(ui)) return (T)ui;
		return null;
	}
	
	public void removeUI(Class<?> type) {
		for(UI ui : mUIs) {
			if(type.isInstance(ui)) {
				// Only the first matching child is removed, and the break ends the loop right
				// after the list is changed.
				mUIs.remove(ui);
				break;
			}
		}
	}

	@SuppressLint("WrongCall")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for(UI u : mUIs) {
			u.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	@SuppressLint("WrongCall")
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		for(UI u : mUIs) {
			u.onLayout(changed, l, t, r, b);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		for(UI u : mUIs) {
			if(u.onTouch(v, event)) {
				//根据touch的实体设置另一个的编辑状态 
				if (u instanceof ShapeUI || u instanceof SpanTextUI) {
					cancleEditStatu(u);
				}
				return true;
			}
		}
		return false;
	}
	
	/**取消另一类UI（图形或文本框）的编辑状态| @param u*/
	private void cancleEditStatu(UI u) {
		if (u instanceof ShapeUI) {
			for (UI ui : mUIs) {
				if (u != ui && ui instanceof SpanTextUI) {
					ui.endEdit();
				}
			}
		} else if (u instanceof SpanTextUI) {
			for (UI ui : mUIs) {
				if (u != ui && ui instanceof ShapeUI) {
					ui.endEdit();
				}
			}
		}
	}
	
	@Override
	public boolean onHover(View v, MotionEvent event) {
		for(UI u : mUIs) {
			if(u.onHover(v, event)) return true;
		}
		return false;
	}
	
	@Override
	public void endEdit() {
		for(UI u : mUIs) {
			u.endEdit();
		}
	}
	
	@Override
	public void onLoad(InkView nodeView) {
		// The composite loads itself before its children, and onUnload reverses this by unloading
		// the children first.
		super.onLoad(nodeView);
		for(UI u : mUIs) {
			u.onLoad(nodeView);
		}
	}
	
	@Override
	public void onUnload() {
		for(UI u : mUIs) {
			u.onUnload();
		}
		super.onUnload();
	}
	
	@Override
	public void onViewSizeChanged(int w, int h) {
		for(UI u : mUIs) {
			u.onViewSizeChanged(w, h);
		}
	}
	
	@Override
	public void onViewPortChanged(Rect oldRect, Rect newRect) {
		for(UI u : mUIs) {
			u.onViewPortChanged(oldRect, newRect);
		}
	}
	
	@Override
	public void onAttributeValueChanged(String property, Object oldValue, Object newValue) {
		for(UI u : mUIs) {
			u.onAttributeValueChanged(property, oldValue, newValue);
		}
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		for(UI u : mUIs) {
			if(u.onKey(v, keyCode, event)) return true;
		}
		return false;
	}
	
	@Override
	public void dispose() {
		for(UI u : mUIs) {
			u.dispose();
		}
		// After dispose the composite holds no children.
		mUIs.clear();
	}
}
