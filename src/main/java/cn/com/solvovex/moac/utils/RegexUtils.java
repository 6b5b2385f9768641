/*
 * Regular expressions for phone numbers, URLs, passwords and room names, plus helpers that search
 * text or take a query parameter's value out of a URL. matchString and the two URL helpers search
 * for a match anywhere in the string with find(), while uasualName requires the whole name to
 * match.
 */
package cn.com.solvovex.moac.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式匹配工具类
 */
@SuppressWarnings("all")
public class RegexUtils {
    /**
     * Optional leading 0, then 11 digits starting with 13, 14, 15, 17, 18 or 19. It has no
     * anchors, so with matchString it also matches inside longer text.
     */
    public static final String REGEX_CELLPHONE = "0?(13|14|15|17|18|19)[0-9]{9}";
    public static final String REGEX_URL = "((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
    /**
     * Matches "wjbh=" followed by the characters up to the next '&'. Example: "a?wjbh=123&x=1"
     * matches "wjbh=123", and getWjbh returns "123".
     */
    public static final String REGEX_WJBH = "(wjbh=)([^&])*";
    public static final String REGEX_FILE_NAME = "(fname=)([^&])*";
    /**
     * 6 to 16 letters or digits, neither all digits nor all letters. REGEX_PASSWORD_TSW below also
     * requires at least one listed special character.
     */
    public static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    public static final String REGEX_ROOM_NAME="^[a-zA-Z0-9\\u4E00-\\u9FA5]+$";
    //密码规则必须包含字母数字特殊字符
    public static final String REGEX_PASSWORD_TSW="^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[~!@#$%^&*()_+`\\-={}:\";\"'<>,.\\/]).{6,16}$";

    /**
     * @param s 待匹配字符串
     * @param regex 正则表达式
     * @return 是否能在给定字符串中找到符合正则表达式的子字符串
     */
    public static boolean matchString(String s, String regex) {
        if (s == null || "".equals(s)) {
            return false;
        }
        // Newlines become spaces before the search, and find() succeeds on the first matching
        // substring anywhere.
        s = s.replaceAll("\\n", " ");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(s);

        return matcher.find();
    }

    /**
     * Returns "" for an empty URL or when there is no match. Only the first occurrence is used,
     * and the value is not URL-decoded.
     */
    public static String getWjbh(String url){
        String wjbh="";
        if(TextUtils.isEmpty(url)){
            return "";
        }else {
            Pattern p = Pattern.compile(REGEX_WJBH);
            Matcher m = p.matcher(url);
            if (m.find()) {
                String isi=m.group();
                wjbh=isi.substring(isi.indexOf("=")+1);
            }
        }
        return wjbh;
    }
    /**
     * Works like getWjbh with the "fname=" key. Example: "x?fname=a.pdf&y=2" gives "a.pdf".
     */
    public static String getFileName(String url){
        String wjbh="";
        if(TextUtils.isEmpty(url)){
            return "";
        }else {
            Pattern p = Pattern.compile(REGEX_FILE_NAME);
            Matcher m = p.matcher(url);
            if (m.find()) {
                String isi=m.group();
                wjbh=isi.substring(isi.indexOf("=")+1);
            }
        }
        return wjbh;
    }
    /**
     * matches() requires the entire name to be letters, digits or CJK ideographs, so an empty name
     * fails; name must not be null.
     */
    public static boolean uasualName(String name)
    {
        Pattern pattern=Pattern.compile(REGEX_ROOM_NAME);
        Matcher matcher=pattern.matcher(name);
        return matcher.matches();
    }
}
