/*
 * Chinese label and prompt strings for the reader UI: dialog buttons, pen and font size settings,
 * placement hints for text and sound annotations, and signing messages. SIGNATURE_ERROR is the
 * toast shown when a signature cannot be placed into its form field.
 */
package com.almetix.iapppdf.util;

/**
 * 界面提示文字
 */
public class SPStringConstant {
    public static final String OKAY = "确定";
    public static final String CANCEL = "取消";
    public static final String SAVE = "保存";
    public static final String DELETE = "删除";
    public static final String BORDER = "线宽";
    public static final String COLOR = "颜色";
    public static final String TIPS = "备注";
    public static final String FONTSIZE = "字号";
    public static final String SET_FONT_SIZE = "设置字号";
    /**
     * Despite their names, SELECT_FONT and SWITCH_FONT are pen width labels.
     */
    public static final String SELECT_FONT = "笔宽";
    public static final String SWITCH_FONT = "选择笔宽";
    public static final String COMMENTSTIP = "请输入批注内容";
    public static final String TEXT_COMMENT_POS = "请点击要插入文字批注的位置";
    public static final String SOUND_COMMENT_POS = "请点击要插入语音批注的位置";
    public static final String SIGN_V = "矢量签名";
    public static final String SIGN_D = "数字签名";
    public static final String SIGN_RECT_TIP = "请在下方区域内签名";
    public static final String NOT_DO_SIGN = "您还没有签名";
    public static final String SIGNATURE_ERROR = "签名失败";
    public static final String OUT_OF_MEMORY = "内存不足";
}
