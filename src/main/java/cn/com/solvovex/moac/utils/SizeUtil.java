package cn.com.solvovex.moac.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * File size text. BTrim takes a size in bytes and shows it in the largest fitting unit with
 * trailing zeros trimmed.
 */
public enum SizeUtil {

    BTrim;

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * E.g. 512 gives "512B", 1536 gives "1.5KB", 1048576 gives "1MB". Negative sizes count as 0.
     */
    public String convert(double size) {
        double value = size < 0 || Double.isNaN(size) ? 0 : size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value) + UNITS[unit];
    }
}
