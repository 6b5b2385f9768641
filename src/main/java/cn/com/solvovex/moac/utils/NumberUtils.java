package cn.com.solvovex.moac.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Formats number text with a DecimalFormat pattern, e.g. ("2.50", "####.#") gives "2.5" and
     * ("3.0", "####.#") gives "3". Text that is not a number is returned unchanged.
     */
    public static String fomatNumber(String number, String pattern) {
        if (number == null) {
            return "";
        }
        try {
            double value = Double.parseDouble(number.trim());
            return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
