// Stand-in for the unserved jeek calendar library: a ViewPager of WeekViews, one page per week, that keeps the selected day and reports clicks and page changes.
package com.jeek.calendar.widget.calendar.week;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;

public class WeekCalendarView extends ViewPager {
    private static final int WEEK_COUNT = 5200;
    private static final int CENTER = WEEK_COUNT / 2;

    private long mBaseWeekStart;
    private long mSelectedDay;
    private boolean mSilent;
    private OnCalendarClickListener mListener;
    private final SparseArray<WeekView> mViews = new SparseArray<>();

    public WeekCalendarView(Context context) {
        super(context);
        init();
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        mSelectedDay = WeekDays.today();
        mBaseWeekStart = WeekDays.weekStart(mSelectedDay);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return WEEK_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                WeekView view = getOrCreate(position);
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
                onWeekSelected(position);
            }
        });
    }

    private long weekStartOf(int position) {
        return mBaseWeekStart + (position - CENTER) * 7L;
    }

    private WeekView getOrCreate(int position) {
        WeekView view = mViews.get(position);
        if (view == null) {
            view = new WeekView(getContext());
            view.setWeek(this, weekStartOf(position));
            mViews.put(position, view);
        }
        return view;
    }

    private void onWeekSelected(int position) {
        if (mSilent) {
            return;
        }
        // The new week keeps the selected weekday.
        long day = weekStartOf(position) + WeekDays.dayOfWeek(mSelectedDay);
        setSelected(day);
        int[] date = WeekDays.toDate(day);
        if (mListener != null) {
            mListener.onClickDate(date[0], date[1], date[2]);
            mListener.onPageChange(date[0], date[1], date[2]);
        }
    }

    void onDayClicked(int year, int month, int day) {
        setSelected(WeekDays.dayNumber(year, month, day));
        if (mListener != null) {
            mListener.onClickDate(year, month, day);
        }
    }

    boolean isSelected(long dayNumber) {
        return dayNumber == mSelectedDay;
    }

    private void setSelected(long dayNumber) {
        mSelectedDay = dayNumber;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).invalidate();
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    /**
     * Selects the date and shows its week without reporting it to the listener.
     */
    public void selectDate(int year, int month, int day) {
        long dayNumber = WeekDays.dayNumber(year, month, day);
        setSelected(dayNumber);
        long weeks = (WeekDays.weekStart(dayNumber) - mBaseWeekStart) / 7;
        int position = (int) (CENTER + weeks);
        if (position != getCurrentItem() && position >= 0 && position < WEEK_COUNT) {
            mSilent = true;
            setCurrentItem(position, false);
            mSilent = false;
        }
    }

    public WeekView getCurrentWeekView() {
        return getOrCreate(getCurrentItem());
    }
}
