/*
 * Builds, but does not show, a titled AlertDialog.Builder whose view is a line of text above a
 * seek bar preset to the given max and progress. The caller takes the builder to add buttons and
 * show the dialog. It takes the seek bar and text view to attach its own change listener and read
 * the final value. Nothing here links the bar to the text.
 */
package com.almetix.iapppdf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.almetix.iapppdf.util.SPLayoutUtil;

/**
 * 宽度选择对话框：标题、当前值文字和一个拖动条。调用者通过getDialog()添加按钮并显示。
 */
public class SPBorderWidthDialog {
    private final AlertDialog.Builder mBuilder;
    private final SeekBar mSeekBar;
    private final TextView mTextView;

    public SPBorderWidthDialog(Context context, int max, int progress, String text, String title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = SPLayoutUtil.dip2px(context, 10);
        layout.setPadding(pad, pad, pad, pad);

        mTextView = new TextView(context);
        mTextView.setText(text);
        layout.addView(mTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSeekBar = new SeekBar(context);
        // A view needs an id for the framework to save and restore its progress with the view
        // hierarchy.
        mSeekBar.setId(SPLayoutUtil.generateViewId());
        mSeekBar.setMax(max);
        mSeekBar.setProgress(progress);
        layout.addView(mSeekBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle(title);
        mBuilder.setView(layout);
    }

    /**
     * Each call returns the same builder, so buttons added by the caller build on one dialog.
     */
    public AlertDialog.Builder getDialog() {
        return mBuilder;
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    public TextView getTextView() {
        return mTextView;
    }
}
