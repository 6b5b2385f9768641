/*
 * Shows the tasks the current user created within a chosen date range, fetched ten per page
 * through the injected presenter. The date pickers fill startDate and endDate. The query button or
 * a successful return from task creation resets to page one. A pull from the bottom of the elastic
 * layout asks for the current page again. The presenter answers through onTaskListGet or
 * onTaskLoadFail, which append rows, advance the page and pick the refresh mode. The row list is
 * one instance shared with the adapter, so every change to it is followed by a matching notify
 * call.
 */
package cn.com.solvovex.moac.ui.task.changxing.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.TaskInfo;
import cn.com.solvovex.moac.data.network.model.GetTaskListCreatedByMeRequest;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.customviews.ElasticLayout;
import cn.com.solvovex.moac.ui.task.changxing.create.CreateTaskActivity;
import cn.com.solvovex.moac.ui.task.changxing.viewreply.ViewTaskReplyActivity;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class TaskListActivity extends BaseActivity implements TaskListMvpView, ItemClickListener<TaskInfo>{

    private static final String TAG = "TaskListActivity";

    @Inject
    TaskListMvpPresenter<TaskListMvpView> mPresenter;

    @BindView(R.id.tv_start_date)
    TextView startTv;

    @BindView(R.id.tv_end_date)
    TextView endTv;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.layout_elastic)
    ElasticLayout refreshLayout;

    @BindView(R.id.sv)
    NestedScrollView sv;

    @BindView(R.id.tv_add)
    TextView addTv;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;

    private TaskListAdapter adapter;

    private Calendar calendar = Calendar.getInstance();

    /**
     * The adapter keeps this same instance, so it is only cleared or appended to and never
     * reassigned, or the RecyclerView would stop seeing the rows.
     */
    private List<TaskInfo> list = new ArrayList<>();

    /**
     * These six fields copy today's year, zero-based month and day from the calendar above, so
     * both pickers first open on today.
     */
    private int startYear = calendar.get(Calendar.YEAR);

    private int endYear = calendar.get(Calendar.YEAR);

    private int startMonth = calendar.get(Calendar.MONTH);

    private int endMonth = calendar.get(Calendar.MONTH);

    private int startDay = calendar.get(Calendar.DAY_OF_MONTH);

    private int endDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Set only in the picker callbacks, so these stay null in the request until the user picks a
     * date.
     */
    String startDate;

    String endDate;

    /**
     * Number of the next page to request; it rises only when a non-empty page arrives, so a failed
     * or empty load leaves it unchanged.
     */
    private int page = 1;

    private final int REQUEST_ADD = 1000;

    public static Intent getStartIntent(Context context){
        Intent intent = new Intent(context, TaskListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // Injection must come before the presenter is used, and binding before setUp, which
        // touches the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // Falls back to the fixed default title when the starter sent no "title" extra or an empty
        // one.
        String title = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(title)){
            title = "我创建的任务";
        }
        titleTv.setText(title);
        adapter = new TaskListAdapter(list);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // Only a pull from the bottom does anything: it loads the page number already advanced by
        // the last successful response.
        refreshLayout.setRefreshListener(new ElasticLayout.RefreshListener() {
            @Override
            public void fromTop() {

            }

            @Override
            public void fromBottom() {
                loadMore();
            }
        });
        adapter.setItemViewClickListener(this);
        refreshLayout.setRefreshMode(0);
        refreshLayout.setAnchorView(sv);
    }

    @OnClick(R.id.layout_start)
    public void onStartDateClick(View v){
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // The refresh mode is reset only when the picked date differs from the stored one,
                // so re-picking the same day keeps the current mode.
                if(!(startYear == year && startMonth == monthOfYear && startDay == dayOfMonth)){
                    refreshLayout.setRefreshMode(0);
                }
                startYear = year;
                startMonth = monthOfYear;
                startDay = dayOfMonth;
                // monthOfYear is zero-based
                startTv.setText(startYear + "年" + (startMonth + 1 < 10 ? "0" : "") + (startMonth + 1) + "月" + (startDay < 10 ? "0" : "") + (startDay) + "日");
                // Compact digits form for the request: month index 2 with day 7 gives "0307" after
                // the year, the month shifted to one-based and both zero-padded.
                startDate = startYear + "" + (startMonth + 1 < 10 ? "0" : "") + (startMonth + 1) + "" + (startDay < 10 ? "0" : "") + (startDay);
            }
        }, startYear, startMonth, startDay).show(getSupportFragmentManager(), "start");
    }

    @OnClick(R.id.layout_end)
    public void onEndDateClick(View v){
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if(!(endYear == year && endMonth == monthOfYear && endDay == dayOfMonth)){
                    refreshLayout.setRefreshMode(0);
                }
                endYear = year;
                endMonth = monthOfYear;
                endDay = dayOfMonth;
                endTv.setText(endYear + "年" + (endMonth + 1 < 10 ? "0" : "") + (endMonth + 1) + "月" + (endDay < 10 ? "0" : "") + (endDay) + "日");
                endDate = endYear + "" + (endMonth + 1 < 10 ? "0" : "") + (endMonth + 1) + "" + (endDay < 10 ? "0" : "") + (endDay);
            }
        }, endYear, endMonth, endDay).show(getSupportFragmentManager(), "start");
    }

    @OnClick(R.id.btn_query)
    public void onQueryClick(View v){
        // A new query starts from an empty list at page one; notifyDataSetChanged after clear
        // keeps the RecyclerView from showing stale positions.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        queryList(page);
    }

    @OnClick(R.id.tv_add)
    public void onAddClick(View view){
        startActivityForResult(new Intent(this, CreateTaskActivity.class), REQUEST_ADD);
    }

    private void queryList(int page){
        // The page size of 10 here matches the threshold in onTaskListGet that decides whether
        // more pages may exist.
        mPresenter.getTaskList(new GetTaskListCreatedByMeRequest(page, 10, startDate, endDate));
    }

    private void loadMore(){
        queryList(page);
    }

    @Override
    public void onTaskListGet(List<TaskInfo> list) {
        Log.e(TAG, "onTaskListGet: " + list.size());
        // The parameter list shadows the field, so this.list is the shared row list. Its size is
        // read before addAll so the inserted range starts at the old end: with 10 rows shown and
        // 10 arriving, rows 10 to 19 are announced.
        int originSize = this.list.size();
        if(!list.isEmpty()){
            this.list.addAll(list);
            adapter.notifyItemRangeInserted(originSize, list.size());
            page++;
        }else{
            // An empty first page means no match at all; an empty later page means the list is
            // exhausted.
            if(page == 1) {
                onError("未获取到相应的任务");
            }else{
                onError("没有更多了");
            }
        }
        // Fewer than 10 rows (including zero) selects mode 0, a full page selects mode 2.
        if(list.size() < 10){
            refreshLayout.setRefreshMode(0);
        }else{
            refreshLayout.setRefreshMode(2);
        }
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void onTaskLoadFail() {
        // Only ends the refresh animation, so a later pull retries the same page.
        refreshLayout.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page one only when the create screen reports success for this request code.
        if(resultCode == RESULT_OK && requestCode == REQUEST_ADD){
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            queryList(1);
        }
    }

    private static final int count = 10;

    @Override
    public void onItemCLick(TaskInfo data, int position) {
        Intent intent = new Intent(this, ViewTaskReplyActivity.class);
        intent.putExtra("task", data);
        startActivity(intent);
    }
}
