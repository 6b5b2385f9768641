package cn.com.solvovex.moac.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class StringUtil {

    private static final String DISPLAY_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private StringUtil() {
    }

    /**
     * Byte count as text in B, KB, MB or GB with up to two decimals, e.g. 2048 gives "2KB".
     * Unknown (0 or negative) lengths give "0B".
     */
    public static String formatFileSize(long length) {
        if (length <= 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = length;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + units[unit];
    }

    /**
     * Re-reads a server time given in pattern as "yyyy-MM-dd HH:mm", e.g. ("20200102030405",
     * "yyyyMMddHHmmss") gives "2020-01-02 03:04". Null gives ""; text that does not fit the
     * pattern is returned as it is.
     */
    public static String transferTimeStr(String time, String pattern) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
        in.setLenient(false);
        try {
            return new SimpleDateFormat(DISPLAY_TIME_PATTERN, Locale.CHINA).format(in.parse(time.trim()));
        } catch (ParseException e) {
            return time;
        }
    }
}
