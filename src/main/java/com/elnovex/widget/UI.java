package com.elnovex.widget;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elnovex.eink.util.undoredo.UndoRedo;

/**
 * A part of an InkView's user interface: it hears the view's events and edits its ink. The
 * event methods return whether the event was used.
 */
public interface UI {

    void onLoad(InkView inkView);

    void onUnload();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onLayout(boolean changed, int l, int t, int r, int b);

    boolean onTouch(View v, MotionEvent event);

    boolean onHover(View v, MotionEvent event);

    boolean onKey(View v, int keyCode, KeyEvent event);

    void onViewSizeChanged(int w, int h);

    void onViewPortChanged(Rect oldRect, Rect newRect);

    void onAttributeValueChanged(String property, Object oldValue, Object newValue);

    /**
     * Ends the edit in progress.
     */
    void endEdit();

    void dispose();

    /**
     * Keeps the view it is loaded in and ignores the events it does not handle.
     */
    abstract class AbstractUI implements UI {

        private InkView mInkView;

        @Override
        public void onLoad(InkView inkView) {
            mInkView = inkView;
        }

        @Override
        public void onUnload() {
            mInkView = null;
        }

        public InkView getInkView() {
            return mInkView;
        }

        /**
         * Does action and records it in the view's undo history.
         */
        protected void addAndDoAction(UndoRedo.Action action) {
            mInkView.getUndoRedo().addAndDoAction(action);
            mInkView.invalidate();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
        }

        @Override
        public boolean onHover(View v, MotionEvent event) {
            return false;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onViewSizeChanged(int w, int h) {
        }

        @Override
        public void onViewPortChanged(Rect oldRect, Rect newRect) {
        }

        @Override
        public void onAttributeValueChanged(String property, Object oldValue, Object newValue) {
        }

        @Override
        public void dispose() {
        }
    }
}
