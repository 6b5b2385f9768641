package com.almetix.iapppdf.util;

import android.os.Environment;

/**
 * 阅读器使用的路径常量
 */
public interface AlmetixConstant {
    /** Working folder of the reader: temporary signature images and handwriting files. */
    String FILEDIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/iAppPDF";
    /** Folder holding the fonts the OFD engine uses. */
    String OFD_FONT_PATH = FILEDIR_PATH + "/fonts";
}
