/*
 * Shows a dialog with a four-column grid of fixed colour swatches, built in onCreate. Tapping a
 * swatch reports its colour to the listener, if there is one, and dismisses the dialog. The
 * initial colour only decides which swatch gets the thick blue border.
 */
package com.almetix.iapppdf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.almetix.iapppdf.util.SPLayoutUtil;

/**
 * 颜色选择对话框：点选色块后回调并关闭，当前颜色加边框显示
 */
public class SPColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Twelve colours in four columns make three rows; the order here is the grid order, left to
     * right and top to bottom.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            Color.RED, Color.rgb(255, 128, 0), Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.rgb(128, 0, 255), Color.MAGENTA
    };

    private final int mInitialColor;
    private final OnColorChangedListener mListener;

    public SPColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
        super(context);
        this.mInitialColor = initialColor;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Each swatch is 48dp square with 5dp margins, so a grid row needs 4 × 58dp plus 10dp of
        // padding: 242dp.
        int size = SPLayoutUtil.dip2px(context, 48);
        int margin = SPLayoutUtil.dip2px(context, 5);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(margin, margin, margin, margin);
        for (final int color : COLORS) {
            View swatch = new View(context);
            GradientDrawable d = new GradientDrawable();
            d.setColor(color);
            // Only an exact match counts. An initial colour that is not in the list, or that has a
            // different alpha, leaves every swatch with the thin grey edge.
            d.setStroke(SPLayoutUtil.dip2px(context, color == mInitialColor ? 3 : 1),
                    color == mInitialColor ? Color.rgb(0, 150, 255) : Color.LTGRAY);
            swatch.setBackgroundDrawable(d);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.colorChanged(color);
                    }
                    // The dialog dismisses even without a listener, so a null listener simply
                    // closes the picker.
                    dismiss();
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, lp);
        }
        LinearLayout root = new LinearLayout(context);
        root.addView(grid);
        setContentView(root);
    }
}
