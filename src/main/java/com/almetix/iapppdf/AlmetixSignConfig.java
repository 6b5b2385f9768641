/*
 * Keeps the pen width, colour and type of a handwriting view in the "pen_info" preferences, under
 * key names given by the caller, and builds a popup to change them. Each getter replaces a missing
 * or out-of-range stored value with a default. showSettingWindow reads those values to preset its
 * controls. Each control writes its new value with commit() and applies it to the view at once.
 * The popup size falls back to the width and height given to the constructor.
 */
package com.almetix.iapppdf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.kinggridsign.AlmeTixView;

/**
 * 手写笔设置：笔宽、颜色、笔型保存在 "pen_info" 偏好中（键名由调用者给出），设置窗口修改后立即作用于手写视图。
 */
public class AlmetixSignConfig {
    /** 笔设置所在的偏好文件，与 PDFHandWriteView 读取的相同 */
    public static final String PREFS_NAME = "pen_info";
    /**
     * Stored widths under 2 read as 10. The slider runs from 0 to 40 but never writes less than 2.
     */
    private static final float DEFAULT_PEN_SIZE = 10f;
    private static final float MIN_PEN_SIZE = 2f;
    private static final int MAX_PEN_SIZE = 40;
    /**
     * Order of the swatches in the colour row. A stored colour that is not in this list marks no
     * swatch as current.
     */
    private static final int[] PEN_COLORS = {Color.BLACK, Color.RED, Color.BLUE, 0xFF008000, 0xFF800080, Color.GRAY};
    /**
     * The stored pen type is an index into this array, so its length bounds the valid types to
     * 0..3.
     */
    private static final String[] PEN_TYPE_NAMES = {"球笔", "毛笔", "铅笔", "水笔"};

    private final Context mContext;
    private final AlmeTixView mSignView;
    private final String mSizeName;
    private final String mColorName;
    private final String mTypeName;
    private final int mWindowWidth;
    private final int mWindowHeight;
    private PopupWindow mSettingWindow;

    public AlmetixSignConfig(Context context, AlmeTixView signView, String sizeName, String colorName,
                             String typeName, int windowWidth, int windowHeight) {
        mContext = context;
        mSignView = signView;
        mSizeName = sizeName;
        mColorName = colorName;
        mTypeName = typeName;
        mWindowWidth = windowWidth;
        mWindowHeight = windowHeight;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }

    /** 笔宽；未保存或小于 2 时为 10 */
    public float getPenMaxSizeFromXML(String name) {
        float size = prefs().getFloat(name, DEFAULT_PEN_SIZE);
        // Example: a stored 1.5 reads as 10; a stored 25 reads as 25.
        return size < MIN_PEN_SIZE ? DEFAULT_PEN_SIZE : size;
    }

    /** 笔颜色；未保存或为 0 时为黑色 */
    public int getPenColorFromXML(String name) {
        int color = prefs().getInt(name, Color.BLACK);
        // 0 is fully transparent black, and it is read as unset.
        return color == 0 ? Color.BLACK : color;
    }

    /** 笔型 0..3；未保存时为球笔 */
    public int getPenTypeFromXML(String name) {
        int type = prefs().getInt(name, 0);
        // Values such as 7 or -1 fall back to 0, so the radio group below always finds a button to
        // check.
        return type < 0 || type >= PEN_TYPE_NAMES.length ? 0 : type;
    }

    /**
     * 显示笔设置窗口；再次调用时先关闭已打开的窗口。
     */
    public void showSettingWindow(int width, int height) {
        // Dismissing first keeps only one popup on screen; mSettingWindow is replaced further
        // down.
        if (mSettingWindow != null && mSettingWindow.isShowing()) {
            mSettingWindow.dismiss();
        }
        int pad = SPLayoutUtil.dip2px(mContext, 12);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SPLayoutUtil.dip2px(mContext, 6));
        bg.setStroke(1, Color.LTGRAY);
        content.setBackgroundDrawable(bg);

        // 笔宽
        final TextView sizeLabel = new TextView(mContext);
        sizeLabel.setTextColor(Color.BLACK);
        float size = getPenMaxSizeFromXML(mSizeName);
        sizeLabel.setText("笔宽：" + Math.round(size));
        content.addView(sizeLabel);
        SeekBar sizeBar = new SeekBar(mContext);
        sizeBar.setMax(MAX_PEN_SIZE);
        // A stored width above 40, say 55, puts the thumb at 40, while the label keeps showing 55
        // until the slider moves.
        sizeBar.setProgress(Math.min(MAX_PEN_SIZE, Math.round(size)));
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This only updates the label, so dragging writes nothing. Progress 0 or 1 is
                // shown as 2.
                int value = Math.max((int) MIN_PEN_SIZE, progress);
                sizeLabel.setText("笔宽：" + value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The width is stored and applied when the finger lifts. It is clamped to at least
                // 2, so reading it back gives the same value instead of 10.
                float value = Math.max(MIN_PEN_SIZE, seekBar.getProgress());
                prefs().edit().putFloat(mSizeName, value).commit();
                mSignView.setPenSize(value);
            }
        });
        content.addView(sizeBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 颜色
        TextView colorLabel = new TextView(mContext);
        colorLabel.setTextColor(Color.BLACK);
        colorLabel.setText("颜色");
        content.addView(colorLabel);
        LinearLayout colorRow = new LinearLayout(mContext);
        colorRow.setOrientation(LinearLayout.HORIZONTAL);
        int swatch = SPLayoutUtil.dip2px(mContext, 32);
        int margin = SPLayoutUtil.dip2px(mContext, 4);
        int currentColor = getPenColorFromXML(mColorName);
        for (final int color : PEN_COLORS) {
            final View colorView = new View(mContext);
            GradientDrawable d = new GradientDrawable();
            d.setColor(color);
            // The current colour gets a light-grey ring 4dp wide; the others get a 1px white edge.
            d.setStroke(color == currentColor ? margin : 1, color == currentColor ? Color.LTGRAY : Color.WHITE);
            colorView.setBackgroundDrawable(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swatch, swatch);
            lp.setMargins(margin, margin, margin, margin);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a colour saves it, applies it and closes the popup. Width and type
                    // changes leave the popup open.
                    prefs().edit().putInt(mColorName, color).commit();
                    mSignView.setPenColor(color);
                    if (mSettingWindow != null) {
                        mSettingWindow.dismiss();
                    }
                }
            });
            colorRow.addView(colorView, lp);
        }
        content.addView(colorRow);

        // 笔型
        TextView typeLabel = new TextView(mContext);
        typeLabel.setTextColor(Color.BLACK);
        typeLabel.setText("笔型");
        content.addView(typeLabel);
        RadioGroup typeGroup = new RadioGroup(mContext);
        typeGroup.setOrientation(RadioGroup.HORIZONTAL);
        int currentType = getPenTypeFromXML(mTypeName);
        for (int i = 0; i < PEN_TYPE_NAMES.length; i++) {
            RadioButton rb = new RadioButton(mContext);
            // Ids are the index plus 1, and the listener subtracts 1 to get the type back. They
            // only need to be unique inside this group.
            rb.setId(i + 1);
            rb.setText(PEN_TYPE_NAMES[i]);
            rb.setTextColor(Color.BLACK);
            typeGroup.addView(rb);
            if (i == currentType) {
                // check() runs before the change listener is attached, so presetting the type
                // writes nothing.
                typeGroup.check(rb.getId());
            }
        }
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int type = checkedId - 1;
                prefs().edit().putInt(mTypeName, type).commit();
                mSignView.setPenType(type);
            }
        });
        content.addView(typeGroup);

        // A width or height of 0 means the size given to the constructor. The popup is focusable,
        // so it takes touch and back-key input while open.
        mSettingWindow = new PopupWindow(content, width != 0 ? width : mWindowWidth, height != 0 ? height : mWindowHeight, true);
        // On older platforms, outside touches dismiss a popup only when it has a background
        // drawable; this transparent one provides it without showing anything.
        mSettingWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSettingWindow.setOutsideTouchable(true);
        // The popup is centred in the window that holds the handwriting view, so that view must
        // already be attached.
        mSettingWindow.showAtLocation(mSignView, Gravity.CENTER, 0, 0);
    }
}
