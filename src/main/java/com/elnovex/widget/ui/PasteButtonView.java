/*
 * Shows a single "粘贴" button in a PopupWindow at a caller-given position and passes its clicks to
 * a listener. The popup's content is a LinearLayout that holds one Button. setPosition measures
 * that content with no size limits, sizes the window to the result, and then either moves the open
 * popup or shows it. Each click calls whichever listener was last set through
 * setOnClickPasteButtonListener.
 */
package com.elnovex.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 粘贴按钮的弹出对话框，使用PopupWindow实现
 */
public class PasteButtonView extends PopupWindow {
	/**
	 * 粘贴按钮监听器
	 */
	public interface OnClickPasteButtonListener{
		/**
		 * Called on every click of the paste button; nothing in this class dismisses the popup
		 * afterwards.
		 */
		public void doPaste();
	}
	/** 粘贴按钮  */
	static class PasteButtonEditor extends LinearLayout {

        public PasteButtonEditor(Context context) {
            super(context);
            // -1 is MATCH_PARENT for both width and height, so the button fills the layout.
            LayoutParams addParam = new LayoutParams(-1, -1);
            
            Button edit = new Button(context);
            edit.setId(PASTE_BUTTON_ID);

            addView(edit, addParam);
                    
          
            // Field initializers such as mPasteButton = null run right after super(), before this
            // line, so this assignment is what remains.
            mPasteButton = edit;
            mPasteButton.setTextColor(Color.WHITE);
            mPasteButton.setText("粘贴");
            mPasteButton.setGravity(Gravity.CENTER);
            mPasteButton.setVisibility(View.VISIBLE);
        	mPasteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The listener is read at click time, so one set after construction still
					// takes effect.
					mPasteListener.doPaste();
				}
			});
        }

        @Override
        public void setBackground(Drawable background){
            mPasteButton.setBackground(background);
        }
        
        public void setPasteListener(OnClickPasteButtonListener listener){
        	mPasteListener = listener;
        }
        
        OnClickPasteButtonListener mPasteListener;
        protected Button mPasteButton = null;
        private final static int PASTE_BUTTON_ID = 11;
    }
	
	private final PasteButtonEditor mView;
	public void setOnClickPasteButtonListener(OnClickPasteButtonListener listener){
		mView.setPasteListener(listener);
	}
	public PasteButtonView(Context context) {
			super(context);
			// Clears the window background so only the button's background is visible.
			setBackgroundDrawable(null);
			mView = new PasteButtonEditor(context);
			this.setContentView(mView);
	}
	/**
	 * 设置对话框显示的位置
	 * @param rect 对话框坐标
	 */
	public void setPosition(RectF rect){
		// UNSPECIFIED with size 0 lets the layout report its natural size; that size then becomes
		// the window's width and height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		mView.measure(widthSpec, heightSpec);
		
        int width = mView.getMeasuredWidth();
        int height = mView.getMeasuredHeight();;
        setWidth(width);
        setHeight(height);
        
        if (isShowing()) {
            // The float coordinates are cast and truncated, e.g. 12.7 becomes 12; -1 tells update
            // to ignore width and height.
            update((int) rect.left, (int) rect.top, -1, -1);
        } else {
            // TOP|LEFT makes rect.left and rect.top offsets from the top-left corner.
            showAtLocation(getContentView(), Gravity.TOP | Gravity.LEFT, (int) rect.left, (int) rect.top);
        }
	}
	/**
	 * 设置背景
	 */
	public void setBackground(Drawable background){
		mView.setBackground(background);
	}
}
