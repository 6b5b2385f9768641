// Stand-in for the unserved XPopup library: a popup view shown over the screen in a dialog window, with onCreate/onDismiss hooks.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x6F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout the popup shows; -1 for none. */
    protected int getImplLayoutId() {
        return -1;
    }

    /** Where the popup sits on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Puts the impl layout into the popup; called once before onCreate. */
    protected void initPopupContent() {
        int layoutId = getImplLayoutId();
        if (layoutId > 0) {
            inflate(getContext(), layoutId, this);
        }
    }

    /** Called once, after the impl layout is in place, before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called after the popup has been dismissed. */
    protected void onDismiss() {
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!mCreated) {
            initPopupContent();
            mCreated = true;
            onCreate();
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (popupInfo.autoOpenSoftInput) {
            final EditText input = findFirstEditText(this);
            if (input != null) {
                input.requestFocus();
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The whole window is the shadow; the popup sits in it at its gravity.
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(SHADOW_COLOR);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        setClickable(true);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, getPopupGravity()));
        dialog.setContentView(root);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                BasePopupView.this.onDismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | (popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));
        }
        return dialog;
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
