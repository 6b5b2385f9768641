/*
 * Wraps Android's Log under one fixed logcat tag, prefixing each message with
 * "clsName.metName()-->" built from the caller's arguments. Each level method returns at once
 * unless DEBUG is true. It then passes the whole prefixed message to writeFile and prints it
 * through Log in pieces of at most SEGMENT_SIZE characters, each piece repeating the prefix. The
 * level methods share this shape and differ in the Log call they use; wtf prints its leading
 * pieces at error level and only the last through Log.wtf.
 */
package com.almetix.tee.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：日志类
 */
public class LogUtil{
    // 常量
    private final static boolean LOG_FILE = false;// 是否启用Log写入文件
    /**
     * When false, every level method returns before building a tag, writing or printing.
     */
    private final static boolean DEBUG = true;// 总开关
    /**
     * Every logcat entry uses this tag; the caller's class and method names go into the message
     * prefix instead.
     */
    private final static String BASE_TAG = "tbz";// Logcat标签
    /**
     * Counted in chars by String.length, not in bytes: each entry holds up to 3 * 1024 = 3072
     * message chars plus the prefix.
     */
    private final static int SEGMENT_SIZE = 3 * 1024;// 每段打印字节数
    // 文件配置
    public static String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "kgpdffiles"
            + File.separator + "LOG" + File.separator;
    // 格式化器
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    // 保存
    private static Map<Integer, String> logFiles = new HashMap<Integer, String>();

    /**
     * V级打印
     *
     * @param clsName
     * @param metName
     * @param msg
     */
    public static void v(String clsName, String metName, String msg) {
        if (DEBUG == false) {
            return;
        }
        String tag = clsName + "." + metName + "()-->";
        // writeFile receives the full message before any splitting.
        writeFile("V", tag + msg);
        // A null msg throws NullPointerException here. For example, 7000 chars print as 3072, 3072
        // and a final 856; exactly 3072 chars skip the loop and print once; an empty msg prints
        // the bare prefix.
        while (msg.length() > SEGMENT_SIZE) {// 长度超出分段
            String temp = msg.substring(0, SEGMENT_SIZE);
            msg = msg.substring(SEGMENT_SIZE);
            Log.v(BASE_TAG, tag + temp);
        }
        Log.v(BASE_TAG, tag + msg);
    }

    /**
     * D级打印
     *
     * @param clsName
     * @param metName
     * @param msg
     */
    public static void d(String clsName, String metName, String msg) {
        // Same steps and null rule as v, at debug level.
        if (DEBUG == false) {
            return;
        }
        String tag = clsName + "." + metName + "()-->";
        writeFile("D", tag + msg);
        while (msg.length() > SEGMENT_SIZE) {// 长度超出分段
            String temp = msg.substring(0, SEGMENT_SIZE);
            msg = msg.substring(SEGMENT_SIZE);
            Log.d(BASE_TAG, tag + temp);
        }
        Log.d(BASE_TAG, tag + msg);
    }

    /**
     * I级打印
     *
     * @param clsName
     * @param metName
     * @param msg
     */
    public static void i(String clsName, String metName, String msg) {
        // Same steps and null rule as v, at info level.
        if (DEBUG == false) {
            return;
        }
        String tag = clsName + "." + metName + "()-->";
        writeFile("I", tag + msg);
        while (msg.length() > SEGMENT_SIZE) {// 长度超出分段
            String temp = msg.substring(0, SEGMENT_SIZE);
            msg = msg.substring(SEGMENT_SIZE);
            Log.i(BASE_TAG, tag + temp);
        }
        Log.i(BASE_TAG, tag + msg);
    }

    /**
     * W级打印
     *
     * @param clsName
     * @param metName
     * @param msg
     */
    public static void w(String clsName, String metName, String msg) {
        // Same steps and null rule as v, at warning level.
        if (DEBUG == false) {
            return;
        }
        String tag = clsName + "." + metName + "()-->";
        writeFile("W", tag + msg);
        while (msg.length() > SEGMENT_SIZE) {// 长度超出分段
            String temp = msg.substring(0, SEGMENT_SIZE);
            msg = msg.substring(SEGMENT_SIZE);
            Log.w(BASE_TAG, tag + temp);
        }
        Log.w(BASE_TAG, tag + msg);
    }

    /**
     * E级打印
     *
     * @param clsName
     * @param metName
     * @param msg
     */
    public static void e(String clsName, String metName, String msg) {
        // Same steps and null rule as v, at error level.
        if (DEBUG == false) {
            return;
        }
        String tag = clsName + "." + metName + "()-->";
        writeFile("E", tag + msg);
        while (msg.length() > SEGMENT_SIZE) {// 长度超出分段
            String temp = msg.substring(0, SEGMENT_SIZE);
            msg = msg.substring(SEGMENT_SIZE);
            Log.e(BASE_TAG, tag + temp);
        }
        Log.e(BASE_TAG, tag + msg);
    }

    /**
     * wtf级，不常用
     *
     * @param clsName
     * @param metName
     * @param msg
     */
    public static void wtf(String clsName, String metName, String msg) {
        if (DEBUG == false) {
            return;
        }
        String tag = clsName + "." + metName + "()-->";
        writeFile("WTF", tag + msg);
        // Leading pieces go to Log.e; only the final piece is sent through Log.wtf.
        while (msg.length() > SEGMENT_SIZE) {// 长度超出分段
            String temp = msg.substring(0, SEGMENT_SIZE);
            msg = msg.substring(SEGMENT_SIZE);
            Log.e(BASE_TAG, tag + temp);
        }
        Log.wtf(BASE_TAG, tag + msg);
    }


    /**
     * 把内容写到文件（写文件功能未启用）
     *
     * @param type 日志Tag
     * @param mMsg 日志内容
     */
    private synchronized static void writeFile(String type, String mMsg) {
        // The method is synchronized on the LogUtil class, so callers on different threads enter
        // it one at a time; TextUtils.isEmpty treats a null path as empty too.
        if (TextUtils.isEmpty(LOG_PATH)) {
            return;
        }
    }


}
