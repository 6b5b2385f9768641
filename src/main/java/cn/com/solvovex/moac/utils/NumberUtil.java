package cn.com.solvovex.moac.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * The value is already a percentage: 37.5 gives "37.5%", 40 gives "40%" (one decimal at most).
     */
    public static String formatToPercent(float percent) {
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(percent) + "%";
    }
}
