/*
 * Shows a caller-chosen layout as a full-width dialog pinned to the bottom of the screen. The
 * setters only store values; showDialog inflates the layout, attaches one shared click handler to
 * each listed id, sizes the window and shows it, so setLayout must come before showDialog. Each
 * showDialog call inflates a fresh copy of the layout.
 */
package cn.com.solvovex.moac.ui.customviews.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog at the bottom of the screen, the width of the screen, showing the given layout. A
 * click on any view of the given ids goes to the listener with the dialog; the listener decides
 * whether to dismiss it.
 */
public class BottomDialog extends Dialog {

    public interface OnBottomDialogClickListener {
        void onBottomDialogClick(View view, BottomDialog dialog);
    }

    /**
     * Must be set before showDialog, which inflates it.
     */
    private int layoutRes;
    private int[] ids;
    private OnBottomDialogClickListener listener;

    public BottomDialog(Context context) {
        super(context);
    }

    public static BottomDialog create(Context context) {
        return new BottomDialog(context);
    }

    public BottomDialog setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setIds(int[] ids) {
        this.ids = ids;
        return this;
    }

    public BottomDialog setOnBottomDialogClickListener(OnBottomDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the content from the layout and shows the dialog.
     */
    public BottomDialog showDialog() {
        // A window feature can only be requested before content is set, so the request is made
        // only while the window has no decor view yet, that is, on the first show.
        if (getWindow().peekDecorView() == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Inflated with no parent, so the window sizing below decides the dialog's size.
        View content = getLayoutInflater().inflate(layoutRes, null);
        setContentView(content);
        if (ids != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBottomDialogClick(v, BottomDialog.this);
                    }
                }
            };
            for (int id : ids) {
                View view = content.findViewById(id);
                // Ids missing from the layout are skipped; every view found shares one handler,
                // which tells views apart by the view it passes on.
                if (view != null) {
                    view.setOnClickListener(click);
                }
            }
        }
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show at its edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height are set after setContentView and before show, so the dialog spans
            // the screen width and is as tall as its content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        show();
        return this;
    }
}
