/*
 * Each show call builds a fresh DatePicker and platform TimePicker, both set to the current
 * moment, stacks the offered ones in a scrolling vertical layout, and reads both widgets into a
 * SimpleDate when the positive button is pressed. The builder fields title, showDate and showTime
 * are read only inside show, so they must be set before it is called. A widget that is not offered
 * is still read on confirm, and that is how an unoffered part keeps its starting value.
 */
package cn.com.solvovex.moac.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to pick a date and/or a time of day, starting at now. Chain create(..).title(..)
 * .initUI(..).show(listener); the listener gets the picked value when the user confirms.
 */
public class TimePicker {

    /**
     * Called only from the positive button; cancelling or dismissing the dialog never calls it.
     */
    public interface OnTimePickListener {
        void onTimePick(@NonNull SimpleDate date);
    }

    private final Context context;
    private String title;
    /**
     * Both default to true, so a chain that skips initUI offers both the date and the time.
     */
    private boolean showDate = true;
    private boolean showTime = true;

    private TimePicker(Context context) {
        this.context = context;
    }

    public static TimePicker create(Context context) {
        return new TimePicker(context);
    }

    public TimePicker title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Which parts to offer; with both false both are offered. A part not offered keeps today's
     * date or the current time.
     */
    public TimePicker initUI(boolean showDate, boolean showTime) {
        // Example: (false, false) gives true for both parts, and (false, true) hides only the
        // date, so the dialog always holds at least one widget.
        this.showDate = showDate || !showTime;
        this.showTime = showTime || !showDate;
        return this;
    }

    public void show(final OnTimePickListener listener) {
        Calendar now = Calendar.getInstance();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = new DatePicker(context);
        // No change listener is passed because the values are read only once, on confirm.
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
        final android.widget.TimePicker timePicker = new android.widget.TimePicker(context);
        // The 24-hour view gives hours 0-23, the same range that HOUR_OF_DAY uses.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        if (showDate) {
            content.addView(datePicker, params);
        }
        if (showTime) {
            content.addView(timePicker, params);
        }
        // The scroll view lets the stacked pickers scroll when they are taller than the dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // DatePicker months run 0-11, so adding 1 gives SimpleDate's 1-12; for
                            // example, January is read as 0 and becomes 1. With a null listener
                            // the dialog still closes but nothing is delivered.
                            listener.onTimePick(new SimpleDate(datePicker.getYear(), datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                                    timePicker.getCurrentMinute()));
                        }
                    }
                })
                .show();
    }

    /**
     * A picked moment to the minute; month is 1-12.
     */
    public static class SimpleDate {

        private final int year;
        private final int month;
        private final int day;
        private final int hour;
        private final int minute;

        public SimpleDate(int year, int month, int day, int hour, int minute) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
        }

        /**
         * "yyyy.MM.dd HH:mm", e.g. "2020.01.02 08:05".
         */
        @Override
        public String toString() {
            // %04d pads years below 1000, and Locale.US keeps ASCII digits under any device
            // locale.
            return String.format(Locale.US, "%04d.%02d.%02d %02d:%02d", year, month, day, hour, minute);
        }

        /**
         * The time of day only, "HH:mm".
         */
        public String toStringWithoutDay() {
            return String.format(Locale.US, "%02d:%02d", hour, minute);
        }
    }
}
