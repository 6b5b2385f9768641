/*
 * Gives JS synchronous date helpers that format the current time, reformat date strings and shift
 * dates by a Calendar field. String inputs are parsed with a given pattern, and a parse failure is
 * logged and yields an empty string instead of throwing. Every formatting path ends in
 * formatDate(Date, String), which uses the device's default locale.
 */
package cn.com.solvovex.weex_support.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateModule extends WXModule {

    @JSMethod(uiThread = false)
    public final String getCurrentDate() {
        // Fourteen digits from year down to second, with no separators.
        return getCurrentDateFormatted("yyyyMMddHHmmss");
    }

    @JSMethod(uiThread = false)
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @JSMethod(uiThread = false)
    public final String getCurrentDateFormatted(String format) {
        return formatDate(new Date(), format);
    }

    @JSMethod(uiThread = false)
    public final String formatDate(String src, String fromFormat, String toFormat) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(fromFormat);
        // Stays null on a parse failure, which formatDate turns into an empty string.
        Date fromDate = null;
        try {
            fromDate = sDateFormat.parse(src);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate(fromDate, toFormat);
    }

    /**
     * Not exposed to JS; a shared formatter that maps a null date to an empty string.
     */
    public final String formatDate(Date date, String toDateFormat) {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat(toDateFormat, Locale.getDefault());
        String toDate;
        if (date == null) {
            toDate = "";
        } else {
            toDate = dateFormat.format(date);
        }
        return toDate;
    }

    @JSMethod(uiThread = false)
    public final String getDateWithOffsetMillis(long millis, int field, int offset, String toDateFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(field, offset);
        Date date = new Date(calendar.getTimeInMillis());
        return formatDate(date, toDateFormat);
    }

    @JSMethod(uiThread = false)
    public final String getDateWithOffsetDateString(String src, String fromDateFormat, int field, int offset, String toDateFormat) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(fromDateFormat, Locale.getDefault());
        Date fromDate = null;
        try {
            fromDate = sDateFormat.parse(src);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String toDate;
        // A parse failure gives an empty string instead of offsetting a null date.
        if (fromDate == null) {
            toDate = "";
        } else {
            toDate = getDateWithOffsetMillis(fromDate.getTime(), field, offset, toDateFormat);
        }
        return toDate;
    }

    @JSMethod(uiThread = false)
    public final String getDateWithOffsetByDefault(int field, int offset, String toDateFormat) {
        Date fromDate = new Date();
        return getDateWithOffsetMillis(fromDate.getTime(), field, offset, toDateFormat);
    }
}
