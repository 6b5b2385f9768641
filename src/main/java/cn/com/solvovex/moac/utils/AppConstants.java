/*
 * Holds app-wide constants in a final class that cannot be instantiated: status and error codes,
 * MIME types, function and tab identifiers, task, copy, share and open-type keys, and list and
 * grid sizes. Three static fields are not final (LONG_TOKEN, CURRENT_IMAGE_LIST and
 * TIME_INTERVAL), so they act as process-wide shared state that any class can read or overwrite,
 * with no synchronization here. The final primitive and String fields are compile-time constants,
 * so their values are inlined where they are used, and code that uses them must be recompiled
 * after a value changes.
 */
package cn.com.solvovex.moac.utils;

import android.view.View;

import java.util.List;

public final class AppConstants {

    /**
     * Because this is a compile-time constant, a branch such as if (DEBUG) is resolved at compile
     * time, and flipping it to false lets the compiler drop the guarded code.
     */
    public static final boolean DEBUG =  true; //for dev
    public static final String FLAVOR_CHANGXING = "changxing";
    //textView多行文本的（task,schedule,todo,document)等
    public static final String MULTI_TEXT_OPERATION_TASK = "task";
    public static final String MULTI_TEXT_OPERATION_SCHEDULE = "schedule";
    public static final String MULTI_TEXT_OPERATION_DOCUMENT = "document";
    public static final String MULTI_TEXT_OPERATION_TODO = "todo";
    //一些通用常量
    public static final String API_KEY = "";
    public static final String KEY_YUXIN = "YOUR_YUXIN_KEY";
    /**
     * Server codes are Strings, so compare them with equals(); == compares references and can fail
     * for a code parsed from a response.
     */
    public static final String ERROR_CODE_SUCCESS = "0";
    public static final String TRANSITION_MOMENT_IMAGE_NAME = "momentId";
    public static final String EXCEPTION_TOKEN = "TOKENINVALID";

    public static final String PROVIDER_AUTHORITY = "cn.com.solvovex.moac_gaoxin.fileProvider";
    public static final String IM_SHARE_IMAGE = "Share_Image";

    //发送文件类型的指定
    public static final String MIME_TYPE_IMAGE = "image/*";


    //保存app配置的文件
    public static final String PREF_NAME = "moac_pref";
    //数据库的名字
    public static final String DB_NAME = "moac_mvp.db";

    /**
     * An int code, unlike the String codes above, so it cannot be compared directly with
     * ERROR_CODE_SUCCESS.
     */
    public static final int API_STATUS_CODE_LOCAL_ERROR = 0;
    public static final int SHORTEST_VOICE_TIME = 800;

    public static final String YUXIN_PACKAGE = "com.cwdt.shichangjianguan_new";
    public static final String YUXIN_ACTIVITY_NAME = "com.cwdt.jngs.activity.splashactivity";

    //单例logintoken
    public static String LONG_TOKEN="";


    //为fragment固定列数
    public static final int WORK_FRAGMENT_COLUMN = 3;
    public static final int MINE_FRAGMENT_COLUMN = 4;

    /**
     * A bit flag: 1 << 0 is 1, so further flags can be added as 1 << 1, 1 << 2 and so on, combined
     * with | and tested with (flags & SHOW_ERROR_DIALOG) != 0.
     */
    public static final int SHOW_ERROR_DIALOG = 1 << 0;

    //UserProfile
    //在线
    public static final int STATUS_ONLINE = 2;
    //离线
    public static final int STATUS_OFFLINE = 1;

    //登录状态
    public static final int STATUS_FORCE_KILLED = -1;
    /**
     * STATUS_LOGOUT and STATUS_NO_LOGIN are both 0, so a status value alone cannot tell these two
     * states apart, and a switch cannot use both as separate cases.
     */
    public static final int STATUS_LOGOUT = 0;
    public static final int STATUS_NO_LOGIN = 0;
    public static final int STATUS_LOGIN = 1;
    public static final int STATUS_KICK_OUT = 3;


    //fragment 列表页面加载的条数
    public static final String CONTACT_LOAD_LIMIT = "20";

    /*
     * 任务的类型 type
     * wcj : 我创建的
     * csw : 抄送我
     * wgz : 我关注的
     */

    public static final String TASK_TYPE_RESPONSIBLE = "wfz";
    public static final String TASK_TYPE_COPY = "csw";
    public static final String TASK_TYPE_FOCUS = "wgz";
    public static final String TASK_TYPE_CREATED = "wcj";
    public static final String TASK_TYPE_PARTICIPATION = "wcy";

    /**
     * TOKEN_NOT_EXIST and TOKEN_EXPIRED hold the same "8888", so a comparison with either one
     * matches the same server code.
     */
    public static final String TOKEN_NOT_EXIST = "8888";
    /* token过期 */
    public static final String TOKEN_EXPIRED = "8888";

    /**
     * IM相关
     */
    public static final int IM_NOTIFICATION_ID = 98;


    public static final String CURRENT_PROCCESS_APPID = "GAU";

    public static final String MESSAGETABID_JN = "T11";

    public static final String SEG_APPLY_HIS = "3701S04";

    public static final String MESSAGETABID = "3701T1";

    //mine页面的function id
    public static final String FN_MINE_LEAVE_ID = "3701F04001";
    public static final String FN_MINE_YEAR_LEAVE_ID = "3701F04002";
    public static final String FN_MINE_BTRIP_ID = "3701F04003";
    public static final String FN_MINE_REIMBURSE_ID = "3701F04004";
    public static final String FN_MINE_CAR_ID = "3701F04005";
    public static final String FN_MINE_SEAL_ID = "3701F04006";
    public static final String FN_MINE_STUFF_ID = "3701F04007";
    public static final String MONITOR_ENTRANCE = "gaMPubEntry";
    public static final String FUNCTION_ASSIST_ADD = "DWAddAssistVC";
    public static final String FUNCTION_MONITOR_ZBLC =  "3701F06001";
    public static final String FUNCTION_MONITOR_BJLC =  "3701F06002";
    public static final String FUNCTION_MONITOR_ZDXM =  "3701F06003";
    public static final String FUNCTION_MONITOR_DCDB =  "3701F06004";
    public static final String FUNCTION_MONITOR_RW =  "3701F06005";
    public static final String FUNCTION_MONITOR_XSRC =  "3701F06006";
    public static final String FUNCTION_MONITOR_JK =  "3701F06066";
    /**
     * The value of "json" is itself a string holding "{}", not a nested object, so a receiver
     * parses the outer JSON and then parses that inner string again.
     */
    public static final String MONITOR_JSON_ZBLC = "{\"json\":\"{}\",\"page\":\"jk_zbsx_tj\"}";
    public static final String MONITOR_JSON_BJLC = "{\"json\":\"{}\",\"page\":\"jk_bjsx_tj\"}";
    public static final String MONITOR_JSON_ZDXM = "{\"json\":\"{}\",\"page\":\"jk_zdxm_tj\"}";
    public static final String MONITOR_JSON_DCDB = "{\"json\":\"{}\",\"page\":\"jk_dcdb\"}";
    public static final String MONITOR_JSON_RW = "{\"json\":\"{}\",\"page\":\"jk_rw_tj\"}";
    public static final String MONITOR_JSON_XSRC = "{\"json\":\"{}\",\"page\":\"jk_zdxm_tj\"}";


    /**
     * 点击和长按的操作
     */
    public static final String CLICK_OPERATION_IMAGE = "IMAGE";
    public static final String CLICK_OPERATION_FILE = "FILE";
    public static final String LONG_CLICK_OPERATION_TRANSIT = "TRANSIT";
    public static final String LONG_CLICK_OPERATION_STORE = "STORE";

    /**
     * COPY 的类型
     */
    public static final String COPY_TYPE_TASK = "task";
    public static final String COPY_TYPE_MEETING = "meeting";
    public static final String COPY_TYPE_PROCESS = "process";
    public static final String COPY_TYPE_PROJECT = "project";
    public static final String COPY_TYPE_OFFICIAL_DOC = "official_doc";
    /**
     * 当前图片的view列表
     */
    public static List<View> CURRENT_IMAGE_LIST;

    /**
     * Mutable and shared by the whole process; it stays 0 until some caller assigns it.
     */
    public static long TIME_INTERVAL;


    /**
     * Share 类型
     */
    public static final String SHARE_TYPE_WEB = "web";
    public static final String SHARE_TYPE_MULTI = "multi";
    public static final String XIAOMI_SHARE_URL = "com.miui.share.extra.url";

    public static final String THIRD_ACCOUNT_YUXIN = "yuxin";

    public static final String CAN_UNCLAINMTASK = "1";

    /**
     * 排序方式：1 拼音，2 组织
     */
    public static final int ORDER_TYPE_PY = 1;
    /**
     * Matches the comment above: 1 sorts by pinyin and 2 sorts by organization.
     */
    public static final int ORDER_TYPE_ORG = 2;

    //下拉刷新和加载更多
    public static final int QUERY_TYPE_REFRESH = 0;
    /**
     * 0 replaces the list on pull-to-refresh and 1 appends the next page, so the two must stay
     * different.
     */
    public static final int QUERY_TYPE_LOADMORE = 1;

    /**
     * OPEN_TYPE is the key, and the OPEN_TYPE_* values that follow are what is stored under it.
     */
    public static final String OPEN_TYPE = "openType";
    public static final String OPEN_TYPE_JSP = "jsp";
    public static final String OPEN_TYPE_WFGS = "wfgs";
    public static final String OPEN_TYPE_WORKFLOW = "workflow";
    public static final String OPEN_TYPE_TODOWORK = "todowork";
    public static final String OPEN_TYPE_WORKSHEET = "worksheet";
    /**
     * Five distinct int identifiers, 1 through 5; keep them distinct so that switch statements
     * over them stay valid.
     */
    public static final int FUNCTION_SXSQ = 1;
    public static final int FUNCTION_JK = 2;
    public static final int FUNCTION_RC = 3;
    public static final int FUNCTION_ZLK = 4;
    public static final int FUNCTION_XMGL = 5;
    public static final String FUNC_MAP = "DWSignVC";

    /**
     * Exact image types, as opposed to the wildcard MIME_TYPE_IMAGE, which matches any image
     * subtype when picking or sending files.
     */
    public static final String MIME_TYPE_IMAGE_PNG = "image/png";
    public static final String MIME_TYPE_IMAGE_JPG = "image/jpg";
    public static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_IMAGE_BMP = "image/x-ms-bmp";
    public static final String MIME_TYPE_IMAGE_OTHER = "image/x-adobe-dng";

    public static final String MIME_TYPE_ZIP = "application/zip";
    public static final String MIME_TYPE_RAR = "application/rar";
    public static final String MIME_TYPE_PDF = "application/pdf";
    public static final String MIME_TYPE_DOC = "application/msword";
    public static final String MIME_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String MIME_TYPE_XLS = "application/vnd.ms-excel";
    public static final String MIME_TYPE_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_TYPE_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_TYPE_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String MIME_TYPE_TEXT = "text/plain";

    /**
     * A SimpleDateFormat-style pattern: MM is the month, mm the minute, and HH the 24-hour hour,
     * giving 8 digits, an underscore and 6 digits (15 characters), so the text sorts in time
     * order.
     */
    public static final String TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";
    public static final String DMBH_JJCD =  "GA_RWJJCD";
    public static final String DMBH_RCLX = "RCFL";

    /**
     * The private constructor, together with the final class, means the class is used only through
     * its static members.
     */
    private AppConstants() {

    }

}
