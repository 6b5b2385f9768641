/*
 * Shows a month and week calendar with the schedules of the selected day. The user can add, edit,
 * toggle, delete, auto-generate and submit schedules, and each day is marked with holiday, leave
 * and approval states. Requests go through the injected presenter, which calls back into the
 * ScheduleMvpView methods here. onStatusAndSchedulesGetSuccess stores the fetched schedules in
 * mDataList, writes per-day codes into SharedStatus and approval details into approveResults, then
 * filters the selected day's entries into mScheduleList for the adapter. Dates are built as yyyyMM
 * or yyyyMMdd strings from zero-based calendar months by dateToString.
 */
package cn.com.solvovex.moac.ui.schedule.check;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GenAutoScheduleRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListRequest;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.schedule.add.AddScheduleActivity;
import cn.com.solvovex.moac.ui.schedule.modify.ModifyScheduleActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.jeek.calendar.widget.calendar.CalendarUtils;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.SharedStatus;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ScheduleFragment extends BaseFragment implements ScheduleMvpView {

    public static final String TAG = "CalendarFragment";

    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.sl_schedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.iv_schedule_today)
    ImageView ivScheduleToday;
    @BindView(R.id.iv_schedule_update)
    ImageView ivScheduleUpdate;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_schedule_status)
    ImageView scheduleStatusIv;
    @BindView(R.id.rb_quality)
    RatingBar qualityRb;
    @BindView(R.id.rb_effective)
    RatingBar effectiveRb;
    @BindView(R.id.tv_approve_review)
    TextView approveReviewTv;
    @BindView(R.id.layout_approve_result)
    LinearLayout approveResultLayout;
    @BindView(R.id.iv_2018_year_schedule)
    ImageView yearScheduleIv;


    @Inject
    ScheduleMvpPresenter<ScheduleMvpView> mPresenter;

    /**
     * Selected day as yyyyMMdd; set to today in setUp and rewritten by showCurrentSchedule, then
     * used by add, edit, auto-generate, submit and the approval views.
     */
    private String selectedDay;
    /**
     * Zero-based month index last loaded; onClickDate compares against it to decide between
     * refiltering cached data and reloading.
     */
    private int mMonthLast;
    /**
     * Built by dateToString with day 0, so it holds yyyyMM; sent as the third field of the range
     * request.
     */
    private String mDate;  //计算日程列表的年月
    private List<QStatusAndScheduleListResponse.DataBean> mDataList;//所有日程列表
    /**
     * Cleared and refilled in place but never reassigned after initScheduleList, where the adapter
     * is created with it.
     */
    private List<QStatusAndScheduleListResponse.DataBean> mScheduleList; //当前选中的日程列表
    private ScheduleAdapter mAdapter;
    /**
     * Approval details keyed by ApproveResult.getDate(); filled in initStatus, cleared on a month
     * change, and looked up with selectedDay in showApproveStatus.
     */
    private final HashMap<String, QStatusAndScheduleListResponse.ApproveResult> approveResults = new HashMap<>();
    /**
     * True while the load started in onResume is pending; the success toast is shown only for
     * later loads.
     */
    private boolean isFirst = true;


    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dependencies must be injected and views bound before onAttach and setUp, because setUp
        // uses mPresenter and the bound views straight away.
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter.onAttach(this);

        setUp(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @OnClick(R.id.layout_create)
    public void onAddClicked() {
        AddScheduleActivity.startForAdd(mActivity, selectedDay);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.iv_2018_year_schedule)
    public void onMyYearScheduleClick() {
        String pageName = "rz_rzdsj";
        // The third argument is a JSON string whose json field is itself an escaped empty JSON
        // object string and whose page field is pageName.
        WorkFlowUnitiveActivity.startForJSP(mActivity, "GAU_JIANKONG", "gaMPubEntry", "{\"json\":\"{}\",\"page\":\"" + pageName + "\"}");
    }

    @Override
    protected void setUp(View view) {
        // Today as yyyyMMdd; this status query runs before initScheduleList, and the full range
        // load follows in onResume.
        selectedDay = DateUtils.getCurDateStr("yyyyMMdd");
        mPresenter.qScheduleStatus(selectedDay);
        slSchedule.setOnCalendarClickListener(new OnCalendarClickListener() {

            @Override
            public void onClickDate(int year, int month, int day) {
                tvCalendar.setText(year + getString(R.string.calendar_year) + (month + 1) + getString(R.string.calendar_month));
                // This local shadows the field, which changes only inside showCurrentSchedule, so
                // the lines below reach the field through ScheduleFragment.this.
                String selectedDay = dateToString(month, year, day);
                mPresenter.qScheduleStatus(selectedDay);
                // Same month index: reuse the loaded mDataList and approveResults and only
                // refilter. Otherwise drop the cached data and reload the padded range of the new
                // month; the list and the status tag refresh when that response arrives.
                if (mMonthLast == month) {
                    showCurrentSchedule(year, month, day);
                    showApproveStatusTag(ScheduleFragment.this.selectedDay);
                    showApproveStatus(ScheduleFragment.this.selectedDay);
                } else {
                    mMonthLast = month;
                    mDate = dateToString(mMonthLast, year, 0);
                    if (mDataList != null && mDataList.size() > 0) {
                        mDataList.clear();
                    }
                    approveResults.clear();
                    querySchedulesAndStatus();
                }
            }

            @Override
            public void onPageChange(int year, int month, int day) {

            }
        });
        ivScheduleToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the month calendar to today's page.
                slSchedule.getMonthCalendar().setTodayToView();
            }
        });
        ivScheduleUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the visible range; after the first load isFirst is false, so a success
                // toast appears.
                querySchedulesAndStatus();
            }
        });
        // 初始化日程列表显示
        initScheduleList();
    }

    private void initScheduleList() {
        //初始化RecyclerView
        mMonthLast = slSchedule.getCurrentSelectMonth();
        int mYearLast = slSchedule.getCurrentSelectYear();
        tvCalendar.setText(mYearLast + getString(R.string.calendar_year) + (mMonthLast + 1) + getString(R.string.calendar_month));
        //计算日期
        mDate = dateToString(mMonthLast, mYearLast, 0);
        //初始化日程列表
        mScheduleList = new ArrayList<>();
        ScheduleRecyclerView schedulerRecyclerView = slSchedule.getSchedulerRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(schedulerRecyclerView.getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        schedulerRecyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();

        // Disabling change animations keeps updated rows from cross-fading.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        schedulerRecyclerView.setItemAnimator(defaultItemAnimator);
        mAdapter = new ScheduleAdapter(mScheduleList);
        schedulerRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, QStatusAndScheduleListResponse.DataBean schedule) {
                // Sends the entry's rcbh, selectedDay and whether the entry was auto generated to
                // the edit screen.
                ModifyScheduleActivity.startForModify(mActivity, schedule.getRcbh(), selectedDay, schedule.isAutoGened());
            }
        });
        mAdapter.setOnItemChildClickListener(new ScheduleAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildButtonClick(View child, int position) {
                QStatusAndScheduleListResponse.DataBean data = mScheduleList.get(position);
                // Flips wcqk: "1" becomes "0", and any other value, including null, becomes "1";
                // the new value is then sent to the presenter.
                if ("1".equals(data.getWcqk())) {
                    data.setWcqk("0");
                } else {
                    data.setWcqk("1");
                }
                mPresenter.onScheduleComplete(data.getRcbh(), data.getWcqk());
            }

            @Override
            public void onItemChildDeleteClick(View child, QStatusAndScheduleListResponse.DataBean data) {
                mPresenter.onScheduleDelete(data);
            }
        });
        schedulerRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // On finger up, closes whichever swipe menu SwipeMenuLayout has cached as open;
                // returning false lets the RecyclerView still handle scrolling and clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
    }


    private String dateToString(int month, int year, int day) {
        // Converts the zero-based Calendar month to one-based and zero-pads month and day to two
        // digits. A day of 0 or below is left out, giving yyyyMM. For example, month 8 with day 3
        // yields the year followed by 0903, and month 11 with day 0 yields the year followed by
        // 12.
        month++;
        String mDate;

        if (month < 10) {
            mDate = year + "0" + month;
        } else {
            mDate = "" + year + month;
        }

        if (day > 0 && day < 10) {
            mDate += "0" + day;
        } else if (day >= 10) {
            mDate += day;
        }

        return mDate;
    }

    //取给定月份前一个月的最后一天 23:59:59
    public Date getEndDayOfMonth(int year, int month) {
        // Sets day 1 of the given zero-based month at 23:59:59, then steps back one day; Calendar
        // rolls into the previous month and year, so month 0 gives the last day of December of
        // year minus one.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDayOfMonth = cal.getTime();
        cal.set(Calendar.DATE, 1);
        return lastDayOfMonth;
    }

    @OnClick(R.id.layout_auto_generate)
    public void genAutoSchedule() {
        // Auto generation is requested for selectedDay; onGenAutoScheduleSuccess then reloads the
        // view.
        mPresenter.genAutoSchedule(new GenAutoScheduleRequest(selectedDay));
    }


    /**
     * 获取当前月视图显示范围的起止日期（按整周补齐），可用于网络加载数据
     *
     * @return [startDate,endDate] 格式："yyyyMMdd"
     */
    private String[] getDateRangeOfCurrentView() {
        int year = slSchedule.getCurrentSelectYear();
        int month = slSchedule.getCurrentSelectMonth();
        slSchedule.getCurrentSelectDay();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the range is padded to whole
        // Sunday-to-Saturday weeks.
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK);

        calendar.set(year, month, CalendarUtils.getMonthDays(year, month));
        int lastWeekDay = calendar.get(Calendar.DAY_OF_WEEK);

        int startYear;
        int startMonth;
        int startDay;
        // If the month does not start on Sunday, the start falls in the previous month (December
        // of the previous year for January). Example: a first day on Wednesday (4) after a 30-day
        // month gives startDay 30 - 3 + 1 = 28, covering the 28th to the 30th.
        if (firstWeekDay > 1) {
            if (month > 0) {
                startYear = year;
            } else {
                startYear = year - 1;
            }
            if (month > 0) {
                startMonth = month - 1;
            } else {
                startMonth = 11;
            }
            startDay = CalendarUtils.getMonthDays(startYear, startMonth) - (firstWeekDay - 1) + 1;
        } else {
            startYear = year;
            startMonth = month;
            startDay = 1;
        }
        int lastDay;
        // Unless the month ends on Saturday, the last shown cell lies in the next month on day 7 -
        // lastWeekDay, so a Thursday end (5) gives day 2. year and month are moved forward here
        // and reused for the end date.
        if (lastWeekDay < 7) {
            if (month >= 11) {
                year++;
            }
            if (month < 11) {
                month++;
            } else {
                month = 0;
            }
            lastDay = 7 - lastWeekDay;
        } else {
            lastDay = CalendarUtils.getMonthDays(year, month);
        }
        int endDay;
        // The end date is one day past the last shown cell. The Thursday example gives day 3 of
        // the next month, and a Saturday end rolls to day 1 of the following month, or to January
        // of the next year.
        if (lastDay < CalendarUtils.getMonthDays(year, month)) {
            endDay = lastDay + 1;
        } else if (month < 11) {
            month++;
            endDay = 1;
        } else {
            year++;
            month = 0;
            endDay = 1;
        }
        // Both days are positive, so dateToString returns yyyyMMdd for each.
        return new String[]{dateToString(startMonth, startYear, startDay), dateToString(month, year, endDay)};
    }

    @Override
    public void qStatusSuccess(String result) {
    }

    @Override
    public void onResume() {
        // Reset so that the load triggered by showing this screen gives no success toast.
        isFirst = true;
        querySchedulesAndStatus();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter that onCreateView attached.
        mPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void completeSchedule() {

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onStatusAndSchedulesGetSuccess(
            QStatusAndScheduleListResponse.Data data) {
        // The toast is shown only for loads after the first one since onResume.
        if (!isFirst) {
            ToastUtils.shortSuccessToast(mActivity, R.string.msg_loading_finish);
        }
        List<QStatusAndScheduleListResponse.DayStatus> dayStatuses;
        List<QStatusAndScheduleListResponse.ApproveResult> approves;
        // A null response empties the schedule list and updates no day statuses.
        if (data == null) {
            mDataList = new ArrayList<>();
            dayStatuses = new ArrayList<>();
            approves = new ArrayList<>();
        } else {
            mDataList = data.getSchedules();
            dayStatuses = data.getStatuses();
            approves = data.getApproves();
        }

        // The selection is read from the calendar rather than from selectedDay, because
        // showCurrentSchedule rebuilds selectedDay from these values.
        int month = slSchedule.getCurrentSelectMonth();
        int year = slSchedule.getCurrentSelectYear();
        int day = slSchedule.getCurrentSelectDay();

        isFirst = false;
        // Order matters: showCurrentSchedule sets selectedDay, and initStatus must fill
        // SharedStatus and approveResults before the two approval views read them.
        showCurrentSchedule(year, month, day);
        initStatus(dayStatuses, approves);
        showApproveStatusTag(selectedDay);
        showApproveStatus(selectedDay);
    }


    private void initStatus(List<QStatusAndScheduleListResponse.DayStatus> dayStatuses, List<QStatusAndScheduleListResponse.ApproveResult> approves) {

        if (dayStatuses != null) {
            // Sorting uses DayStatus's own ordering.
            Collections.sort(dayStatuses);
        } else {
            dayStatuses = new ArrayList<>();
        }
        int size = dayStatuses.size();
        for (int i = 0; i < size; i++) {
            // Approvals are paired with statuses by index only to store them, each under its own
            // date; approvals beyond the number of day statuses are not stored.
            if (i < approves.size()) {
                QStatusAndScheduleListResponse.ApproveResult approveResult = approves.get(i);
                approveResults.put(approveResult.getDate(), approveResult);
            }
            QStatusAndScheduleListResponse.DayStatus dayStatus = dayStatuses.get(i);
            // Writes three codes per date. The first is 1 for holiday, else 2 for overtime, else
            // 0. The second is 3 for leave, else 4 for trip, else 0. The third is the first match
            // of 7 approved good, 8 approved bad, 6 unapproved and 5 uncommitted, else 0.
            SharedStatus.updateDayStatus(
                    dayStatus.getDate(),
                    dayStatus.isHoliday() ? 1 : dayStatus.isOvertimeInSchedule() ? 2 : 0,
                    dayStatus.isLeave() ? 3 : dayStatus.isTrip() ? 4 : 0,
                    dayStatus.approveGood() ? 7 : dayStatus.approveBad() ? 8 : dayStatus.unApprove() ? 6 : dayStatus.unCommit() ? 5 : 0
            );
        }
        // Both calendar views are redrawn so the new codes appear.
        slSchedule.getMonthCalendar().getCurrentMonthView().invalidate();
        slSchedule.getWeekCalendar().getCurrentWeekView().invalidate();
    }

    private void showApproveStatusTag(String date) {
        int approveStatus = SharedStatus.getApproveStatus(date);
        // Shows an icon for the approval codes 7, 8, 6 and 5 set in initStatus; any other code
        // hides it.
        if (approveStatus == 7) {
            scheduleStatusIv.setImageResource(R.mipmap.icon_approve_good);
            scheduleStatusIv.setVisibility(View.VISIBLE);
        } else if (approveStatus == 8) {
            scheduleStatusIv.setImageResource(R.mipmap.icon_approve_bad);
            scheduleStatusIv.setVisibility(View.VISIBLE);
        } else if (approveStatus == 6) {
            scheduleStatusIv.setImageResource(R.mipmap.icon_unapproved);
            scheduleStatusIv.setVisibility(View.VISIBLE);
        } else if (approveStatus == 5) {
            scheduleStatusIv.setImageResource(R.mipmap.icon_uncommit);
            scheduleStatusIv.setVisibility(View.VISIBLE);
        } else {
            scheduleStatusIv.setVisibility(View.GONE);
        }
    }

    private void showApproveStatus(String date) {
        QStatusAndScheduleListResponse.ApproveResult approveResult = approveResults.get(date);
        // The result panel needs a stored approval for the date and a code of 7 or 8 for
        // selectedDay; both callers pass selectedDay, so both checks concern the same day.
        if (approveResult == null
                || (SharedStatus.getApproveStatus(selectedDay) != 7 && SharedStatus.getApproveStatus(selectedDay) != 8)) {
            approveResultLayout.setVisibility(View.GONE);
        } else {
            try {
                // Null or unparseable ratings fall back to 0 instead of aborting the update.
                qualityRb.setRating(Float.valueOf(approveResult.getQuality()));
            } catch (Exception e) {
                qualityRb.setRating(0);
            }
            try {
                effectiveRb.setRating(Float.valueOf(approveResult.getEffective()));
            } catch (Exception e) {
                effectiveRb.setRating(0);
            }
            approveReviewTv.setText(approveResult.getReview());
            approveResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_commit)
    public void submitSchedule(View view) {
        // Nothing is sent without a selected day; otherwise queryRzpzr runs first and pzrSuccess
        // asks for confirmation.
        if (TextUtils.isEmpty(selectedDay)) {
            return;
        }
        mPresenter.queryRzpzr();
    }

    @Override
    public void pzrSuccess(String content) {
        // Displays the content returned for queryRzpzr. Submission happens only on OK, using
        // selectedDay as it is at that moment; Cancel just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示").setMessage(content)
                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.submitSchedule(selectedDay);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .show();
    }

    @Override
    public void onGenAutoScheduleSuccess() {
        querySchedulesAndStatus();
    }

    private void querySchedulesAndStatus() {
        String[] dates = getDateRangeOfCurrentView();
        mPresenter.qStatusAndSchedules(new QStatusAndScheduleListRequest(dates[0], dates[1], mDate));
    }

    @Override
    public void submitComplete(final String date) {
        // The given date's status and the whole visible range are reloaded so the approval marks
        // update.
        ToastUtils.shortSuccessToast(getBaseActivity(), "提交成功");

        mPresenter.qScheduleStatus(date);
        querySchedulesAndStatus();
    }

    @Override
    public void deleteSuccess(QStatusAndScheduleListResponse.DataBean data) {
        // Removal uses the bean's equals and covers both the shown list and the cached month list,
        // so a later refilter does not bring the entry back.
        mScheduleList.remove(data);
        if (mDataList != null) {
            mDataList.remove(data);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 显示选中日期的日程
     *
     * @param year
     * @param month
     * @param day
     */
    private void showCurrentSchedule(int year, int month, int day) {
        selectedDay = dateToString(month, year, day);
        // selectedDay holds only yyyyMMdd digits, so as an int it orders days the same way the
        // calendar does.
        int currentSelectedDay = Integer.parseInt(selectedDay);
        mScheduleList.clear();
        if (mDataList != null && !mDataList.isEmpty()) {
            /**
             从开始日期到结束日期之间的计划显示
             */
            for (int i = 0; i < mDataList.size(); i++) {
                String mStartDate = mDataList.get(i).getQssj();
                String mEndDate = mDataList.get(i).getZzsj();
                // qssj and zzsj must start with a yyyy-MM-dd date of at least ten characters.
                // Removing the dashes gives yyyyMMdd, and the range check is inclusive at both
                // ends, so a schedule with equal start and end days matches only that day.
                String mStartDay = mStartDate.substring(0, 10).replace("-", "");
                String mEndDay = mEndDate.substring(0, 10).replace("-", "");
                int startDayInt = Integer.parseInt(mStartDay);
                int endDayInt = Integer.parseInt(mEndDay);
                if (currentSelectedDay >= startDayInt && currentSelectedDay <= endDayInt) {
                    mScheduleList.add(mDataList.get(i));
                }
            }
        }
        // Runs even when nothing matched, so an emptied list clears the rows.
        mAdapter.notifyDataSetChanged();
    }
}
