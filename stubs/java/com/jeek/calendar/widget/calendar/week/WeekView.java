// Stand-in for the unserved jeek calendar library: one week drawn as a row of 7 days; a tapped day is reported to its WeekCalendarView.
package com.jeek.calendar.widget.calendar.week;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jeek.calendar.widget.calendar.DayCellPainter;

public class WeekView extends View {
    private long mStartDay;
    private WeekCalendarView mCalendarView;
    private DayCellPainter mPainter;
    private GestureDetector mGestureDetector;
    private final RectF mCell = new RectF();

    public WeekView(Context context) {
        super(context);
        init(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mStartDay = WeekDays.weekStart(WeekDays.today());
        mPainter = new DayCellPainter(context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (getWidth() > 0 && mCalendarView != null) {
                    int col = Math.min(6, (int) (e.getX() / (getWidth() / 7f)));
                    int[] date = WeekDays.toDate(mStartDay + col);
                    mCalendarView.onDayClicked(date[0], date[1], date[2]);
                }
                return true;
            }
        });
    }

    void setWeek(WeekCalendarView calendarView, long startDay) {
        mCalendarView = calendarView;
        mStartDay = startDay;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        long today = WeekDays.today();
        for (int col = 0; col < 7; col++) {
            long dayNumber = mStartDay + col;
            int[] date = WeekDays.toDate(dayNumber);
            mCell.set(col * cellWidth, 0, (col + 1) * cellWidth, getHeight());
            boolean selected = mCalendarView != null && mCalendarView.isSelected(dayNumber);
            mPainter.draw(canvas, mCell, date[0], date[1], date[2], selected, dayNumber == today, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
