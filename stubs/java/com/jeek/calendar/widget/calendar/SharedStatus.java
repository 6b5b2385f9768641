// Stand-in for the unserved jeek calendar library: per-day status codes that the month and week views mark on their days.
package com.jeek.calendar.widget.calendar;

import java.util.HashMap;
import java.util.Map;

/**
 * Days are keyed "yyyyMMdd". Each day holds three codes: rest (1 holiday, 2 overtime), leave
 * (3 leave, 4 trip) and approve (5 not committed, 6 unapproved, 7 good, 8 bad); 0 means none.
 */
public final class SharedStatus {
    private static final Map<String, int[]> STATUS = new HashMap<>();

    private SharedStatus() {
    }

    public static synchronized void updateDayStatus(String date, int restStatus, int leaveStatus, int approveStatus) {
        if (date == null) {
            return;
        }
        STATUS.put(date, new int[]{restStatus, leaveStatus, approveStatus});
    }

    public static synchronized int getRestStatus(String date) {
        int[] s = STATUS.get(date);
        return s == null ? 0 : s[0];
    }

    public static synchronized int getLeaveStatus(String date) {
        int[] s = STATUS.get(date);
        return s == null ? 0 : s[1];
    }

    public static synchronized int getApproveStatus(String date) {
        int[] s = STATUS.get(date);
        return s == null ? 0 : s[2];
    }

    /**
     * The "yyyyMMdd" key of a date whose month is 0-based.
     */
    public static String key(int year, int month, int day) {
        return String.valueOf(year * 10000 + (month + 1) * 100 + day);
    }
}
