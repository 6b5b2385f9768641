/*
 * Chains two platform date pickers. Picking a begin date opens the end picker, whose minimum is
 * set to that begin date. Picking the end date hands both dates to the callback, once as compact
 * request strings and once as dashed display strings. Both pickers open on today's date, and
 * cancelling either one never reaches the callback.
 */
package cn.com.solvovex.moac.ui.office.officedocument.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range with two date pickers, the begin date first, then the end date (which may
 * not lie before the begin date).
 */
public class DateDialog {

    /**
     * start and end are for the request (yyyyMMdd), s and e for display (yyyy-MM-dd).
     */
    public interface DateBack2 {
        void data(String start, String end, String s, String e);
    }

    private final Context mContext;

    public DateDialog(Context context) {
        this.mContext = context;
    }

    public void showBeginAndEnd2(final DateBack2 back) {
        // Read once here, so both pickers open on this date even though the end picker is shown
        // later.
        final Calendar now = Calendar.getInstance();
        DatePickerDialog beginDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final Calendar begin = Calendar.getInstance();
                // Set to the start of the chosen day, so setMinDate still allows the begin day
                // itself as the end date.
                begin.set(year, month, dayOfMonth, 0, 0, 0);
                // Copied into finals because the inner listener's own parameters shadow year,
                // month and dayOfMonth; this way it can still read the begin date.
                final int by = year;
                final int bm = month;
                final int bd = dayOfMonth;
                DatePickerDialog endDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (back != null) {
                            // With a null callback the pickers still run but have no effect.
                            back.data(request(by, bm, bd), request(year, month, dayOfMonth),
                                    display(by, bm, bd), display(year, month, dayOfMonth));
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                endDialog.getDatePicker().setMinDate(begin.getTimeInMillis());
                endDialog.setTitle("结束日期");
                endDialog.show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        beginDialog.setTitle("开始日期");
        beginDialog.show();
    }

    private static String request(int year, int month, int day) {
        // DatePicker months count from 0, hence month + 1, and each part is zero-padded to a fixed
        // width: month 2 with day 7 ends the string in "0307".
        return String.format(Locale.CHINA, "%04d%02d%02d", year, month + 1, day);
    }

    private static String display(int year, int month, int day) {
        // Uses the same padding with dashes between the parts: month 2 with day 7 ends the string
        // in "-03-07".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }
}
