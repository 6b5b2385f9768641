// Stand-in for the unserved jeek calendar library: a ViewPager of MonthViews, one page per month, that keeps the selected day and reports clicks and page changes.
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jeek.calendar.widget.calendar.CalendarUtils;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;

import java.util.Calendar;

public class MonthCalendarView extends ViewPager {
    private static final int MONTH_COUNT = 1200;
    private static final int CENTER = MONTH_COUNT / 2;

    private int mBaseMonthIndex;
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;
    private boolean mSilent;
    private OnCalendarClickListener mListener;
    private final SparseArray<MonthView> mViews = new SparseArray<>();

    public MonthCalendarView(Context context) {
        super(context);
        init();
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        Calendar today = Calendar.getInstance();
        mSelectYear = today.get(Calendar.YEAR);
        mSelectMonth = today.get(Calendar.MONTH);
        mSelectDay = today.get(Calendar.DAY_OF_MONTH);
        mBaseMonthIndex = mSelectYear * 12 + mSelectMonth;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTH_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MonthView view = getOrCreate(position);
                if (view.getParent() == null) {
                    container.addView(view);
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mViews.remove(position);
            }
        });
        setCurrentItem(CENTER, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthSelected(position);
            }
        });
    }

    private MonthView getOrCreate(int position) {
        MonthView view = mViews.get(position);
        if (view == null) {
            view = new MonthView(getContext());
            int index = mBaseMonthIndex + position - CENTER;
            view.setMonth(this, index / 12, index % 12);
            mViews.put(position, view);
        }
        return view;
    }

    private int positionOf(int year, int month) {
        return year * 12 + month - mBaseMonthIndex + CENTER;
    }

    private void onMonthSelected(int position) {
        if (mSilent) {
            return;
        }
        int index = mBaseMonthIndex + position - CENTER;
        int year = index / 12;
        int month = index % 12;
        // The new month keeps the selected day number, cut to the month's length.
        int day = Math.min(mSelectDay, CalendarUtils.getMonthDays(year, month));
        setSelected(year, month, day);
        if (mListener != null) {
            mListener.onClickDate(year, month, day);
            mListener.onPageChange(year, month, day);
        }
    }

    void onDayClicked(int year, int month, int day) {
        setSelected(year, month, day);
        if (mListener != null) {
            mListener.onClickDate(year, month, day);
        }
    }

    boolean isSelected(int year, int month, int day) {
        return year == mSelectYear && month == mSelectMonth && day == mSelectDay;
    }

    private void setSelected(int year, int month, int day) {
        mSelectYear = year;
        mSelectMonth = month;
        mSelectDay = day;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).invalidate();
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    /**
     * Selects the date and shows its month without reporting it to the listener.
     */
    public void selectDate(int year, int month, int day) {
        setSelected(year, month, day);
        int position = positionOf(year, month);
        if (position != getCurrentItem() && position >= 0 && position < MONTH_COUNT) {
            mSilent = true;
            setCurrentItem(position, false);
            mSilent = false;
        }
    }

    /**
     * Moves to the current month and selects today, reporting it as a click.
     */
    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        mSelectDay = day;
        int position = positionOf(year, month);
        if (position == getCurrentItem()) {
            onDayClicked(year, month, day);
        } else {
            setCurrentItem(position, true);
        }
    }

    public MonthView getCurrentMonthView() {
        return getOrCreate(getCurrentItem());
    }

    public int getSelectYear() {
        return mSelectYear;
    }

    public int getSelectMonth() {
        return mSelectMonth;
    }

    public int getSelectDay() {
        return mSelectDay;
    }
}
