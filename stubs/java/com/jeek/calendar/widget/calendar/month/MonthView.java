// Stand-in for the unserved jeek calendar library: one month drawn as a 6x7 day grid; a tapped day is reported to its MonthCalendarView.
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jeek.calendar.widget.calendar.CalendarUtils;
import com.jeek.calendar.widget.calendar.DayCellPainter;

import java.util.Calendar;

public class MonthView extends View {
    static final int ROWS = 6;

    private int mYear;
    private int mMonth;
    private MonthCalendarView mCalendarView;
    private DayCellPainter mPainter;
    private GestureDetector mGestureDetector;
    private final RectF mCell = new RectF();

    public MonthView(Context context) {
        super(context);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH);
        mPainter = new DayCellPainter(context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    void setMonth(MonthCalendarView calendarView, int year, int month) {
        mCalendarView = calendarView;
        mYear = year;
        mMonth = month;
        invalidate();
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        int first = firstColumn();
        int days = CalendarUtils.getMonthDays(mYear, mMonth);
        Calendar today = Calendar.getInstance();
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            int row = index / 7;
            int col = index % 7;
            mCell.set(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight);
            boolean selected = mCalendarView != null && mCalendarView.isSelected(mYear, mMonth, day);
            boolean isToday = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            mPainter.draw(canvas, mCell, mYear, mMonth, day, selected, isToday, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(ROWS - 1, (int) (y / (getHeight() / (float) ROWS)));
        int day = row * 7 + col - firstColumn() + 1;
        if (day >= 1 && day <= CalendarUtils.getMonthDays(mYear, mMonth) && mCalendarView != null) {
            mCalendarView.onDayClicked(mYear, mMonth, day);
        }
    }
}
