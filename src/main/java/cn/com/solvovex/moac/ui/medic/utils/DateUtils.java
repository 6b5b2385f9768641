/*
 * Converts date strings between compact digit-only patterns and dotted or dashed display patterns
 * with SimpleDateFormat. getFormate removes the separators . space - : and / through initTime and
 * picks a digit-only pattern from the length that remains. dateStrToDateStr then parses with that
 * pattern and reformats with the matching dotted pattern or a pattern the caller supplies.
 * Conversions return null or the untouched input rather than throwing. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between calls.
 */
package cn.com.solvovex.moac.ui.medic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间帮助类
 */
public class DateUtils {
    //示例，2018
    public static final String DATE_YEAR_FORMAT = "yyyy";
    //示例，201810
    public static final String DATE_MONTH_FORMAT = "yyyyMM";
    //示例，20181022
    public static final String DATE_DAY_FORMAT = "yyyyMMdd";
    /**
     * Example, 2018102217; getFormate picks this pattern when the stripped string has 10
     * characters.
     */
    public static final String DATE_HOUR_FORMAT = "yyyyMMddHH";
    //示例，201810221700
    public static final String DATE_MIN_FORMAT = "yyyyMMddHHmm";
    //示例，20181022170000
    public static final String DATE_SEC_FORMAT = "yyyyMMddHHmmss";
    //示例，2018
    public static final String STRING_YEAR_FORMAT = "yyyy";
    /**
     * Dotted display patterns, each with the same fields as the digit-only pattern of equal rank,
     * e.g. 20181022 is shown as 2018.10.22.
     */
    public static final String STRING_MONTH_FORMAT = "yyyy.MM";
    public static final String STRING_DAY_FORMAT = "yyyy.MM.dd";
    public static final String STRING_HOUR_FORMAT = "yyyy.MM.dd HH";
    public static final String STRING_MIN_FORMAT = "yyyy.MM.dd HH:mm";
    public static final String STRING_SEC_FORMAT = "yyyy.MM.dd HH:mm:ss";

    //示例，2018
    public static final String STRING_YEAR_FORMAT_LINE = "yyyy";
    /**
     * Dash-separated variants, e.g. yyyy-MM-dd HH:mm gives 2018-10-22 17:00.
     */
    public static final String STRING_MONTH_FORMAT_LINE = "yyyy-MM";
    public static final String STRING_DAY_FORMAT_LINE = "yyyy-MM-dd";
    public static final String STRING_HOUR_FORMAT_LINE = "yyyy-MM-dd HH";
    public static final String STRING_MIN_FORMAT_LINE = "yyyy-MM-dd HH:mm";
    public static final String STRING_SEC_FORMAT_LINE = "yyyy-MM-dd HH:mm:ss";

    /**
     * 获取时间格式
     * @param dateStr
     * @return
     */
    public static String getFormate(String dateStr){
        // The guard is needed because initTime passes null through, and str.length() would then
        // throw.
        if(dateStr!=null){
            String str = initTime(dateStr);
            int length = str.length();
            // Only the character count matters, not whether the characters are digits. 2018-10-22
            // 17:00 strips to 201810221700, which has length 12 and gives yyyyMMddHHmm, while abcd
            // also gets yyyy and fails only at parse time. Lengths such as 7 or 16 give null.
            switch (length){
                case 4://yyyy
                    return DATE_YEAR_FORMAT;
                case 6://yyyyMM
                    return DATE_MONTH_FORMAT;
                case 8://yyyyMMdd
                    return DATE_DAY_FORMAT;
                case 10://yyyyMMddHH
                    return DATE_HOUR_FORMAT;
                case 12://yyyyMMddHHmm
                    return DATE_MIN_FORMAT;
                case 14://yyyyMMddHHmmss
                    return DATE_SEC_FORMAT;
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Removes every dot, space, dash, colon and slash, so 2018/10/22 and 2018.10.22 both become
     * 20181022. Any other separator, such as T, stays and changes the length that getFormate sees.
     */
    private static String initTime(String dateStr){
        if(dateStr!=null){
            dateStr = dateStr.replace(".","");
            dateStr = dateStr.replace(" ","");
            dateStr = dateStr.replace("-","");
            dateStr = dateStr.replace(":","");
            dateStr = dateStr.replace("/","");
        }
        return dateStr;
    }

    /*
     * 将指定的日期字符串按具体格式转化为Date
     * @param dateString
     * @param format 源字符串格式，如果为null则返回null
     * @return
     */
    public static Date strToDate(String dateString,String format) {
        // A null pattern returns before SimpleDateFormat is built, because its constructor rejects
        // null.
        if(format==null){
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            // Any parse failure, including a null dateString, is caught and leaves date null.
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing.
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
        }
        return date;
    }

    /*
     * 将指定的Date按具体格式转化为字符串
     * @param date
     * @param formateStr  目标字符串格式，如果为null则返回null
     * @return
     */
    public static String dateToStr(Date date,String formateStr) {
        // The dateStrToDateStr variants treat this null as a signal to return their original
        // input.
        if(formateStr==null||date==null){
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(formateStr);
        return dateFormat.format(date);
    }

    /**
     * 时间格式转换
     * @param dateStr 原字符串
     * @return
     */
    public static String strToStr(String dateStr) {
        Date date = strToDate(dateStr,null);
        return dateToStr(date,null);
    }

    /**
     * 时间格式转换
     * @param dateStr 原字符串
     * @param srcFormatStr 原字符串格式
     * @param dstFormatStr 目标字符串格式
     * @return
     */
    public static  String strToStr(String dateStr,String srcFormatStr,String dstFormatStr) {
        // Chains the two conversions. A null from strToDate makes dateToStr return null, so a bad
        // input or pattern gives null.
        Date date = strToDate(dateStr,srcFormatStr);
        return dateToStr(date,dstFormatStr);
    }


    public static String dateStrToDateStr(String dateStr) {
        if (dateStr == null||dateStr.equals("")) {
            return dateStr;
        }

        // The stripped string is parsed because the chosen pattern has no separators. getFormate
        // repeats the same stripping on dateStr, so both see the same length.
        String initStr = initTime(dateStr);

        String dateFormatStr = getFormate(dateStr);
        String formateStr = null;
        if (dateFormatStr != null) {
            // getFormate returns non-null only for these six lengths, so formateStr is always set
            // to the dotted pattern of the same rank.
            switch (initStr.length()) {
                case 4:
                    formateStr = STRING_YEAR_FORMAT;
                    break;
                case 6:
                    formateStr = STRING_MONTH_FORMAT;
                    break;
                case 8:
                    formateStr = STRING_DAY_FORMAT;
                    break;
                case 10:
                    formateStr = STRING_HOUR_FORMAT;
                    break;
                case 12:
                    formateStr = STRING_MIN_FORMAT;
                    break;
                case 14:
                    formateStr = STRING_SEC_FORMAT;
                    break;
            }
            // Example: 2018-10-22 strips to 20181022, parses with yyyyMMdd and comes back as
            // 2018.10.22.
            Date date = strToDate(initStr,dateFormatStr );
            if (date != null) {
                String newDate = dateToStr(date, formateStr);
                if (newDate != null && !("".equals(newDate))) {
                    return newDate;
                }
            }
        }
        // Unknown lengths, parse failures and empty output all fall back to the caller's text
        // unchanged.
        return dateStr;
    }




    /**
     * Formats with the caller's pattern instead; a null formateStr makes dateToStr return null, so
     * the input comes back as is.
     */
    public static String dateStrToDateStr(String dateStr,String formateStr) {
        if (dateStr == null||dateStr.equals("")) {
            return dateStr;
        }
        String initStr = initTime(dateStr);

        String dateFormatStr = getFormate(dateStr);
        if (dateFormatStr != null) {

            Date date = strToDate(initStr,dateFormatStr);
            if (date != null) {
                String newDate = dateToStr(date, formateStr);
                if (newDate != null && !("".equals(newDate))) {
                    return newDate;
                }
            }
        }
        return dateStr;
    }



    /**
     * Separators are not stripped here, so dateStr must already match srcFormatStr; on any failure
     * the input is returned.
     */
    public static String dateStrToDateStr(String dateStr,String srcFormatStr,String dstFormatStr) {
        Date date = strToDate(dateStr,srcFormatStr);
        if(date==null){
            return dateStr;
        }else{
            String newDate = dateToStr(date,dstFormatStr);
            if (newDate != null && !(""
                    .equals(newDate))) {
                return newDate;
            }
        }
        return dateStr;
    }

    public static String getFormat(String dateStr, String srcFormatStr,String dstFormatStr) {
        Date date = strToDate(dateStr, srcFormatStr);
        if(date==null){
            return dateStr;
        }
        String newDate = dateToStr(date, dstFormatStr);

        if (newDate != null && !(""
                .equals(newDate))) {
            return newDate;
        }

        return dateStr;
    }
}
