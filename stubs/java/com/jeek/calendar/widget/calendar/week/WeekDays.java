// Stand-in for the unserved jeek calendar library: day-number arithmetic for the week views (days since 1970-01-01, weeks start on Sunday).
package com.jeek.calendar.widget.calendar.week;

import java.util.Calendar;
import java.util.TimeZone;

final class WeekDays {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private WeekDays() {
    }

    static long dayNumber(int year, int month, int day) {
        Calendar c = Calendar.getInstance(UTC);
        c.clear();
        c.set(year, month, day);
        long millis = c.getTimeInMillis();
        // Floor division (Math.floorDiv is missing before Android API 24).
        return millis >= 0 ? millis / DAY_MILLIS : -((-millis + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /** 0 for Sunday through 6 for Saturday. */
    static int dayOfWeek(long dayNumber) {
        int r = (int) ((dayNumber + 4) % 7);
        return r < 0 ? r + 7 : r;
    }

    static long weekStart(long dayNumber) {
        return dayNumber - dayOfWeek(dayNumber);
    }

    /** {year, 0-based month, day} of a day number. */
    static int[] toDate(long dayNumber) {
        Calendar c = Calendar.getInstance(UTC);
        c.setTimeInMillis(dayNumber * DAY_MILLIS);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    static long today() {
        Calendar now = Calendar.getInstance();
        return dayNumber(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
