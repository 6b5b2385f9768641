package cn.com.solvovex.moac.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates for the IM bubbles, department tasks, payment history and weekly plans.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getMillon(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * A server time of digits only as display text: "yyyyMMddHHmmss" (or "yyyyMMddHHmm") becomes
     * "yyyy-MM-dd HH:mm", "yyyyMMdd" becomes "yyyy-MM-dd". Null gives ""; any other text is
     * returned as it is.
     */
    public static String s2d2s(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        String in;
        String out;
        switch (t.length()) {
            case 14:
                in = "yyyyMMddHHmmss";
                out = "yyyy-MM-dd HH:mm";
                break;
            case 12:
                in = "yyyyMMddHHmm";
                out = "yyyy-MM-dd HH:mm";
                break;
            case 8:
                in = "yyyyMMdd";
                out = "yyyy-MM-dd";
                break;
            default:
                return time;
        }
        SimpleDateFormat parser = new SimpleDateFormat(in, Locale.CHINA);
        parser.setLenient(false);
        try {
            return new SimpleDateFormat(out, Locale.CHINA).format(parser.parse(t));
        } catch (ParseException e) {
            return time;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Now as AppConstants.TIMESTAMP_FORMAT ("yyyyMMdd_HHmmss"), for naming photo files.
     */
    public static String getCurDateStrPic() {
        return new SimpleDateFormat(AppConstants.TIMESTAMP_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * The 1-based number of today's week in generateWeeks(getCurrentYear()).
     */
    public static int getWeekIndex() {
        Calendar today = Calendar.getInstance();
        Calendar firstMonday = firstWeekStart(today.get(Calendar.YEAR));
        clearTime(today);
        // Rounded, so a daylight-saving hour in between does not lose a day.
        long days = Math.round((today.getTimeInMillis() - firstMonday.getTimeInMillis()) / (24.0 * 3600 * 1000));
        return (int) (days / 7) + 1;
    }

    /**
     * The weeks of a year, Monday to Sunday. Week 1 is the week holding 1 January and the last
     * week is the one holding 31 December, so the first and last weeks may reach into the
     * neighbouring years.
     */
    public static List<Week> generateWeeks(int year) {
        List<Week> weeks = new ArrayList<>();
        Calendar start = firstWeekStart(year);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.CHINA);
        int index = 1;
        while (start.get(Calendar.YEAR) <= year) {
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DAY_OF_MONTH, 6);
            weeks.add(new Week(index, format.format(start.getTime()), format.format(end.getTime())));
            index++;
            start.add(Calendar.DAY_OF_MONTH, 7);
        }
        return weeks;
    }

    private static Calendar firstWeekStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        // Steps back to the Monday of the week holding 1 January.
        int shift = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -shift);
        return c;
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * One week as a chooser row: the key is shown ("第3周(01.13-01.19)"), the value is the week
     * number.
     */
    public static class Week implements SimpleChooser.KeyValue {

        private final int index;
        private final String key;

        public Week(int index, String from, String to) {
            this.index = index;
            this.key = "第" + index + "周(" + from + "-" + to + ")";
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return String.valueOf(index);
        }

        @Override
        public String toString() {
            return key;
        }
    }
}
