// Stand-in for the unserved jeek calendar library: date helpers.
package com.jeek.calendar.widget.calendar;

import java.util.Calendar;

public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Number of days in the month; month is 0-based like java.util.Calendar.
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
