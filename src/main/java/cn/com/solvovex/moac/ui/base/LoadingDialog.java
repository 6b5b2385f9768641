/*
 * Small centred loading indicator in a borderless dialog, with a counter so nested show and hide
 * calls share one dialog. get builds a new instance each time, so callers must keep one instance
 * for the counting to work. show opens the dialog or raises the count, and hide lowers it,
 * dismissing only when the last caller hides.
 */
package cn.com.solvovex.moac.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.customviews.loadingview.LoadingView;

import com.yanzhenjie.loading.Utils;

public class LoadingDialog {

    private Context context;

    private Dialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * Number of outstanding show calls while the dialog is visible.
     */
    private int active = 1;

    public static LoadingDialog get(Context context) {
        return new LoadingDialog(context);
    }

    private void init() {

        FrameLayout frameLayout = new FrameLayout(context);

        FrameLayout loadBg = new FrameLayout(context);
        // A 56dp box with 10dp padding holds the spinner view, which fills it.
        int width = (int) Utils.dip2px(context, 56.0f);
        int height = (int) Utils.dip2px(context, 56.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;

        frameLayout.addView(loadBg, layoutParams);

        LoadingView loadingView = new LoadingView(context);
        loadingView.setColor(Color.WHITE);
        loadingView.setIndicator(1);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.gravity = Gravity.CENTER;
        loadBg.addView(loadingView, layoutParams1);

        int padding = (int) Utils.dip2px(context, 10.0f);
        loadBg.setPadding(padding, padding, padding, padding);
        loadBg.setBackground(context.getResources().getDrawable(R.drawable.dl_bg_gray_alpha_radius));
        loadBg.setAlpha(0.8f);

        dialog = new AlertDialog.Builder(context).setView(frameLayout).create();

        // Back can cancel it but a touch outside cannot; after a cancel the dialog is not showing,
        // so the next show resets the count to 1.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getAttributes().gravity = Gravity.CENTER;
            window.getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Transparent window with no dim, so only the translucent gray box is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.0f);
        }
    }

    public void show() {
        // show, show, hide leaves the count at 1 and the dialog open; a second hide dismisses it.
        if (dialog.isShowing()) {
            active++;
        } else {
            dialog.show();
            active = 1;
        }
    }

    public void hide() {
        // hide on a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            if (active > 1) {
                active--;
            } else {
                dialog.dismiss();
                active = 0;
            }
        }
    }

    public Dialog getDialog() {
        return this.dialog;
    }

}
