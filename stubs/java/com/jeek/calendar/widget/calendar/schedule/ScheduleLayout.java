// Stand-in for the unserved jeek calendar library: a weekday header, a month calendar (folding to a week calendar when the list is dragged up) and the schedule list, kept on one selected date.
package com.jeek.calendar.widget.calendar.schedule;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;

import java.util.Calendar;

public class ScheduleLayout extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private MonthCalendarView mMonthCalendar;
    private WeekCalendarView mWeekCalendar;
    private ScheduleRecyclerView mRecyclerView;
    private OnCalendarClickListener mOnCalendarClickListener;

    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;

    private int mTouchSlop;
    private float mDownY;
    private boolean mDownInList;
    private boolean mGestureHandled;

    public ScheduleLayout(Context context) {
        super(context);
        init(context);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (48 * density);

        Calendar today = Calendar.getInstance();
        mCurrentSelectYear = today.get(Calendar.YEAR);
        mCurrentSelectMonth = today.get(Calendar.MONTH);
        mCurrentSelectDay = today.get(Calendar.DAY_OF_MONTH);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.GRAY);
            header.addView(tv, new LayoutParams(0, (int) (28 * density), 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthCalendar = new MonthCalendarView(context);
        addView(mMonthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * 6));
        mWeekCalendar = new WeekCalendarView(context);
        mWeekCalendar.setVisibility(GONE);
        addView(mWeekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        mRecyclerView = new ScheduleRecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mMonthCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                mWeekCalendar.selectDate(year, month, day);
                dispatchClickDate(year, month, day);
            }

            @Override
            public void onPageChange(int year, int month, int day) {
                if (mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onPageChange(year, month, day);
                }
            }
        });
        mWeekCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                mMonthCalendar.selectDate(year, month, day);
                dispatchClickDate(year, month, day);
            }

            @Override
            public void onPageChange(int year, int month, int day) {
                if (mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onPageChange(year, month, day);
                }
            }
        });
    }

    private void dispatchClickDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(year, month, day);
        }
    }

    /**
     * Dragging the list up folds the month into the selected week; dragging down while the list
     * is at its top unfolds it. The list itself still gets the touch. Watched in dispatch, so it
     * works even after the list has disallowed interception.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownInList = ev.getY() >= mRecyclerView.getTop();
                mGestureHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownInList && !mGestureHandled) {
                    float dy = ev.getY() - mDownY;
                    if (dy < -mTouchSlop && mMonthCalendar.getVisibility() == VISIBLE) {
                        showWeek(true);
                        mGestureHandled = true;
                    } else if (dy > mTouchSlop && mWeekCalendar.getVisibility() == VISIBLE
                            && !mRecyclerView.canScrollVertically(-1)) {
                        showWeek(false);
                        mGestureHandled = true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showWeek(boolean week) {
        mMonthCalendar.setVisibility(week ? GONE : VISIBLE);
        mWeekCalendar.setVisibility(week ? VISIBLE : GONE);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    public int getCurrentSelectYear() {
        return mCurrentSelectYear;
    }

    public int getCurrentSelectMonth() {
        return mCurrentSelectMonth;
    }

    public int getCurrentSelectDay() {
        return mCurrentSelectDay;
    }

    public MonthCalendarView getMonthCalendar() {
        return mMonthCalendar;
    }

    public WeekCalendarView getWeekCalendar() {
        return mWeekCalendar;
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return mRecyclerView;
    }
}
