// Stand-in for the unserved jeek calendar library: reports the date picked in the calendar (month is 0-based).
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
