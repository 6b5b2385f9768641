/*
 * Adds signing helpers to the inherited handwriting view: pen setup, eraser toggle, undo, redo,
 * clear and an emptiness check go straight to inherited methods. Pen width, colour and type are
 * read on demand from the private SharedPreferences file pen_info, under three key names that
 * start as fixed defaults and can be renamed. An AlmetixSignConfig built during construction with
 * those names opens the pen settings window and supplies the values that resetPenSetting applies.
 */
package com.almetix.iapppdf.ui.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.almetix.iapppdf.AlmetixSignConfig;
import com.almetix.kinggridsign.AlmeTixView;

/**
 * 手写签批管理类
 *
 */
public class PDFHandWriteView extends AlmeTixView {


    private static final String TAG = "PDFHandwritingController";
    /**
     * 手写签名的PenSize
     */
    private String kgSignSizeName;
    /**
     * 手写签名的PenColor
     */
    private String kgSignColorName;
    /**
     * 手写签名的PenType
     */
    private String kgSignTypeName;
    private Context mContext;
    private AlmetixSignConfig almetixSignConfig;
    /**
     * Reflects only the last call to doEarseHandwriteInfo or cancelEarseHandwriteInfo, and starts
     * false.
     */
    private boolean isEarseState;
    /**
     * 球笔
     */
    public static final int TYPE_BALLPEN = 0;
    /**
     * 毛笔
     */
    public static final int TYPE_BRUSHPEN = 1;
    /**
     * 铅笔
     */
    public static final int TYPE_PENCIL = 2;
    /**
     * 水笔
     */
    public static final int TYPE_WATERPEN = 3;

    public PDFHandWriteView(Context context) {
        super(context);
        // The key names must be set before init, because AlmetixSignConfig receives them in its
        // constructor.
        kgSignSizeName = "penMaxSize";// 手写签名的PenSize
        kgSignColorName = "penColor";// 手写签名的PenColor
        kgSignTypeName = "penType";// 手写签名的PenType
        init(context);
    }

    public PDFHandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same default key names as the other constructor, set before init for the same reason.
        kgSignSizeName = "penMaxSize";// 手写签名的PenSize
        kgSignColorName = "penColor";// 手写签名的PenColor
        kgSignTypeName = "penType";// 手写签名的PenType
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Built once, with the key names current at this point and wrap-content width and height.
        almetixSignConfig = new AlmetixSignConfig(mContext, this, kgSignSizeName, kgSignColorName, kgSignTypeName,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 此接口可以改变笔迹的宽度、颜色以及类型
     */
    public void setPenInfo(float size, int color, int type) {
        setPenColor(color);
        setPenSize(size);
        setPenType(type);
    }

    /**
     * 开启手写的橡皮擦功能
     */
    public void doEarseHandwriteInfo() {
        isEarseState = true;
        setErasureMode(isEarseState);
    }

    /**
     * 取消手写橡皮擦功能
     */
    public void cancelEarseHandwriteInfo() {
        isEarseState = false;
        setErasureMode(isEarseState);
    }

    /**
     * 获取当前橡皮擦功能是否开启
     */
    public boolean getEarseState() {
        return isEarseState;
    }

    /**
     * 撤销最后一次的手写笔迹
     */
    public void doUndoHandwriteInfo() {
        undo();
    }

    /**
     * 判断是否可以执行保存
     */
    public boolean canSave() {
        // True when the inherited isEmpty reports false.
        return !isEmpty();
    }

    /**
     * 恢复撤销了的手写笔迹
     */
    public void doRedoHandwriteInfo() {
        redo();
    }

    /**
     * 设置笔迹的宽度以及颜色
     */
    public void doSettingHandwriteInfo() {
        // Passes wrap-content width and height to the settings window.
        almetixSignConfig.showSettingWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 修改笔迹的sharePreference的名称
     *
     * @param kgSignTypeName  笔迹的类型的sharePreference的名称
     * @param kgSignSizeName  笔迹的宽度的sharePreference的名称
     * @param kgSignColorName 笔迹的颜色sharePreference的名称
     */
    public void setPenSettingInfoName(String kgSignTypeName, String kgSignSizeName, String kgSignColorName) {
        // The new names are used by the pen getters and resetPenSetting. The AlmetixSignConfig
        // built in init keeps the names it was given.
        this.kgSignTypeName = kgSignTypeName;
        this.kgSignSizeName = kgSignSizeName;
        this.kgSignColorName = kgSignColorName;
    }

    /**
     * 清空手迹，清空后将不可还原
     */
    public void doClearHandwriteInfo() {
        clear();
    }

    /**
     * 重新设置手写笔迹的设置，包括宽度、颜色
     */
    public void resetPenSetting() {
        // These fallbacks apply only when almetixSignConfig is null.
        float widthSize = 31.949999f;
        int penColor = Color.BLACK;
        int penType = 0;
        if (almetixSignConfig != null) {
            // Each value is asked for under the current key name, which may differ from the name
            // almetixSignConfig was built with.
            widthSize = almetixSignConfig.getPenMaxSizeFromXML(kgSignSizeName);
            penColor = almetixSignConfig.getPenColorFromXML(kgSignColorName);
            penType = almetixSignConfig.getPenTypeFromXML(kgSignTypeName);
        }
        setPenInfo(widthSize, penColor, penType);
    }

    // 笔宽
    protected float getPenWidth() {
        float width;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pen_info", Activity.MODE_PRIVATE);
        // A missing key gives 10, and stored widths below 2.0 are replaced by 10, so 1.5 gives 10
        // while 3.0 gives 3.0.
        if (sharedPreferences.getFloat(kgSignSizeName, 10) < 2.0) {
            width = 10f;
        } else {
            width = sharedPreferences.getFloat(kgSignSizeName, 10);
        }
        return width;
    }

    @Override
    // 笔颜色
    public int getPenColor() {
        int color;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pen_info", Activity.MODE_PRIVATE);
        // A missing key gives black, and a stored 0, which equals Color.TRANSPARENT, is also
        // replaced by black.
        if (sharedPreferences.getInt(kgSignColorName, Color.BLACK) == 0) {
            color = Color.BLACK;
        } else {
            color = sharedPreferences.getInt(kgSignColorName, Color.BLACK);
        }
        return color;
    }

    @Override
    public int getPenType() {
        int penType = TYPE_BALLPEN;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pen_info", Activity.MODE_PRIVATE);
        // Both branches return the stored type, or TYPE_BALLPEN when the key is missing; a stored
        // int outside the four TYPE_ values is returned as is.
        if (sharedPreferences.getInt(kgSignTypeName, TYPE_BALLPEN) == TYPE_BALLPEN) {
            penType = TYPE_BALLPEN;
        } else {
            penType = sharedPreferences.getInt(kgSignTypeName, TYPE_BALLPEN);
        }
        return penType;
    }

    public void setCopyRight(Activity activity, String copyRight) {
        setAuthorization(activity, mContext, copyRight, "1", "", "用户名：" + IAppPDFView.mUserName);
    }

}
