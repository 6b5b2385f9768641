package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow shown in the window of an anchor view, placed by a gravity (e.g. a sheet at the
 * bottom). Built with Builder, then show() and dismiss().
 */
public class RelativePopFactory {

    private final PopupWindow popupWindow;
    private final View anchorView;
    private final int gravity;
    private final Context context;

    private RelativePopFactory(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // A background is needed for outside touches and back to reach the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outCancel);
        popupWindow.setFocusable(builder.responseBack);
    }

    /**
     * Shows the popup in the anchor's window; without an anchor, in the activity the builder was
     * made with. Does nothing when it is already showing or there is no window to show in.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            return;
        }
        View parent = anchorView;
        if (parent == null && context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        }
        if (parent == null) {
            return;
        }
        popupWindow.showAtLocation(parent, gravity, 0, 0);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public static class Builder {

        private final Context context;
        private View contentView;
        private View anchorView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private int gravity = Gravity.BOTTOM;
        private boolean outCancel = true;
        private boolean responseBack = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * The view whose window shows the popup. May be null (see show()).
         */
        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * Pixels, or MATCH_PARENT / WRAP_CONTENT.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimation(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Where in the anchor's window the popup goes, a Gravity value.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Whether a touch outside the popup closes it.
         */
        public Builder setOutCancel(boolean outCancel) {
            this.outCancel = outCancel;
            return this;
        }

        /**
         * Whether the popup takes focus, so the back key closes it before reaching the screen.
         */
        public Builder setResponseBack(boolean responseBack) {
            this.responseBack = responseBack;
            return this;
        }

        public RelativePopFactory build() {
            if (contentView == null) {
                throw new IllegalStateException("no content view");
            }
            return new RelativePopFactory(this);
        }
    }
}
