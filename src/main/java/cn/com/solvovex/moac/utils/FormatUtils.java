package cn.com.solvovex.moac.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * Rounds half up to the given number of decimals and always shows that many, e.g. (1234.5, 2)
     * gives "1234.50" and (0.125, 2) gives "0.13". No grouping separators are added.
     */
    public static String formatNumber(double number, int scale) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return String.valueOf(number);
        }
        return new BigDecimal(Double.toString(number))
                .setScale(Math.max(scale, 0), RoundingMode.HALF_UP)
                .toPlainString();
    }
}
