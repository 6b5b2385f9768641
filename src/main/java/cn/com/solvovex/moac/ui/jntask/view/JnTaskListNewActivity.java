/*
 * Lists tasks in a paged recycler view that can be filtered by task-source subtype, by a year and
 * month, by a start and end date range, by status, and by a search on task name. setDropMenu
 * builds the four drop-down panels around contentView, which holds the list. Each panel writes its
 * choice into the filter fields, and most choices then call onRefresh. requestData copies those
 * fields into every task request, so each refresh sends whatever the menus last set. getRwly loads
 * the subtype list that fills the first panel, using the rwlydl extra.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.JnGetRwlyxlApi;
import cn.com.solvovex.moac.data.network.api.JnGetTaskApi2;
import cn.com.solvovex.moac.data.network.model.JnGetRwlyxResponse;
import cn.com.solvovex.moac.data.network.model.JnGetTaskRequest2;
import cn.com.solvovex.moac.data.network.model.JnRwlyxlRequest;
import cn.com.solvovex.moac.data.network.model.JnTaskResponse;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;
import cn.com.solvovex.moac.ui.jntask.adapter.CommonSelectAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.DateAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.GongWenAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.MonthAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.TaskSourceLeftAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.TaskSourceRightAdapter;
import cn.com.solvovex.moac.ui.jntask.entity.JnTask;
import cn.com.solvovex.moac.ui.jntask.entity.Rwlyxlb;
import cn.com.solvovex.moac.widget.DropDownMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JnTaskListNewActivity extends BaseRecyclerActivity<JnTask> {

    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    @BindView(R.id.mask)
    View mask;

    DropDownMenu mDropDownMenu;
    private List<View> popupViews = new ArrayList<>();
    private View contentView;

    //分页  id 按开始时间 结束时间 年月 任务名称 待办 任务类型 已办做区分 状态 角色 任务来源 任务来源细类
    //角色 我管辖的 未承接 未分组 未承阅
    private String[] roleKeys = new String[]{"", "wgz", "wcj", "wfz", "wcy"};
    /**
     * statusKeys and task_status are parallel by index. Picking the label at position 1, "完成",
     * sends rwzt "02".
     */
    private String[] statusKeys = new String[]{"01", "02", "03"};
    private String[] task_status = new String[]{"正在推进", "完成", "逾期"};
    private String rwjs;
    private String rwlx;
    private String rwlydl;
    //是不是代办件
    private String sfdbj;
    /**
     * Filter values that are packed into each request; any field never assigned stays null.
     * startDate and endDate use yyyyMMdd, and ny uses yyyyMM.
     */
    private String startDate;
    private String endDate;
    private String ny;
    private String rwmc;
    private String rwzt;

    private String rwlyxl;
    private String month;
    private String year;
    /**
     * Assigned in setDropMenu after the date-picker callbacks are built. The callbacks and the
     * month handler only read them on later clicks, by which time they are set.
     */
    private TextView tv_end_time;
    private TextView tv_start_time;
    private TaskSourceLeftAdapter leftAdapter;
    private TaskSourceRightAdapter lwlyAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        mSearchView.setMenuItem(item);
        return true;
    }

    /**
     * Starts the screen with no extras, so rwlx, rwlydl, sfdbj and the title all read null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JnTaskListNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes only rwlx. The rwlydl, sfdbj and title extras that this activity reads stay null.
     */
    public static void start(Context context, String rwlx) {
        Intent intent = new Intent(context, JnTaskListNewActivity.class);
        intent.putExtra("rwlx", rwlx);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jn_task_list;
    }

    @Override
    protected void setUp() {

    }


    @Override
    protected RecyclerView getRecyclerView() {
        // Dereferences contentView, so it fails if called before initView has inflated it.
        return (RecyclerView) contentView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initView() {
        // contentView is inflated before super.initView so that it exists before anything calls
        // getRecyclerView. It is later handed to the drop-down menu as its content.
        contentView = View.inflate(this, R.layout.recycler_view_wenjian_hor, null);
        super.initView();
        rwlx = getIntent().getStringExtra("rwlx");
        rwlydl = getIntent().getStringExtra("rwlydl");
        sfdbj = getIntent().getStringExtra("sfdbj");
        // Builds the drop-down panels before the search listeners are attached, because
        // onSearchViewShown and onBackPressed use mDropDownMenu.
        setDropMenu();
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text becomes the task-name filter. Returning false leaves the
                // search view's own submit handling in place.
                rwmc = query;
                onRefresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // The mask is visible only while search is open, so tapping outside the search box closes
        // it.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.closeSearch();
            }
        });
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Opening search closes any open panel so that the two overlays never show
                // together.
                if (mDropDownMenu.isShowing()) mDropDownMenu.closeMenu();
                mask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                mask.setVisibility(View.GONE);

            }

        });
        // Fetches the subtype list for the first panel. Until it answers, that panel shows only
        // its "全部" row.
        getRwly();
    }

    private void setDropMenu() {
        //分级列表
        View allListView = View.inflate(context, R.layout.item_all_list, null);
        RecyclerView rv = allListView.findViewById(R.id.recycler_view);
        lwlyAdapter = new TaskSourceRightAdapter(R.layout.item_common_select);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(lwlyAdapter);
        lwlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwlyxlb data = lwlyAdapter.getItem(position);
                // A row whose content text is empty is marked as selected but changes neither the
                // filter nor the tab and does not refresh.
                if (data != null){
                    lwlyAdapter.setSelectPos(position);
                    if (!TextUtils.isEmpty(data.getRwlyxlcontent())){
                        mDropDownMenu.setTabText(data.getRwlyxlcontent());
                        rwlyxl = data.getRwlyxlbh();
                        onRefresh();
                        mDropDownMenu.closeMenu();
                    }
                }
            }
        });

        TextView tv_all = allListView.findViewById(R.id.tv_all);
        // "全部" clears the subtype filter and the row selection, then reloads.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.setTabText("全部");
                lwlyAdapter.setSelectPos(-1);
                rwlyxl = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });
        //会议时间
        View dateView = View.inflate(context, R.layout.item_date_list, null);
        RecyclerView rvYear = dateView.findViewById(R.id.rv_year);
        RecyclerView rvMonth = dateView.findViewById(R.id.rv_month);
        rvYear.setLayoutManager(new LinearLayoutManager(context));
        rvMonth.setLayoutManager(new LinearLayoutManager(context));
        DateAdapter leftAdapter = new DateAdapter(R.layout.item_left_select);
        MonthAdapter rightAdapter = new MonthAdapter(R.layout.item_common_select);
        rvYear.setAdapter(leftAdapter);
        rvMonth.setAdapter(rightAdapter);
        List<String> years = new ArrayList<>();
        int nowyear = Calendar.getInstance().get(Calendar.YEAR);
        int nowmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Two entries: the current year and the one before it, each with a "年" suffix.
        for (int i = 0; i < 2; i++) {
            years.add(nowyear - i + "年");
        }
        leftAdapter.setNewData(years);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> months = new ArrayList<>();
                // Builds "01月" to "12月", zero-padding months below 10 so that ny always has two
                // month digits.
                for (int i = 1; i < 13; i++) {
                    if (i < 10) {
                        months.add("0" + i +"月");
                    } else {
                        months.add(i +"月");
                    }

                }
                rightAdapter.setNewData(months);
                leftAdapter.setSelectPos(position);
                // Picking another year clears the month selection. year keeps its "年" suffix until
                // a month is chosen.
                rightAdapter.setSelectPos(-1);
                year = leftAdapter.getItem(position);
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                month = rightAdapter.getItem(position);
                // Picking "05月" under year item Y+"年" sets the tab to both labels and strips 年 and
                // 月 to give ny = Y+"05". Any chosen date range is cleared, because a month and a
                // date range are not sent together.
                mDropDownMenu.setTabText(year + month);
                String yearAndMonth = year + month;
                ny = yearAndMonth.replace("年", "");
                ny = ny.replace("月", "");
                rightAdapter.setSelectPos(position);
                startDate = "";
                endDate = "";
                //清空输入框，已选日期
                tv_start_time.setText("");
                tv_end_time.setText("");
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });
        // 默认年月：15日之后取本月，否则取上月
        String showMonth;
        String showYear;
        if (nowday > 15) {
            showMonth = String.valueOf(nowmonth);
            showYear = String.valueOf(nowyear);
        } else if (nowmonth == 1) {
            showYear = String.valueOf(nowyear - 1);
            showMonth = "12";
        } else {
            showMonth = String.valueOf(nowmonth - 1);
            showYear = String.valueOf(nowyear);
        }
        if (Integer.valueOf(showMonth) < 10) {
            showMonth = "0" + showMonth;
        }
        // ny already holds this default month before the first request, and the second tab is
        // labelled with it.
        ny = showYear + showMonth;
        String title = showYear + "年" + showMonth + "月";
        TextView tv_time = dateView.findViewById(R.id.tv_all);
        // This panel's "全部" clears the month filter, leaving ny empty, and relabels the tab.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.setTabText("会议时间");
                leftAdapter.setSelectPos(-1);
                rightAdapter.setNewData(new ArrayList<>());
                rightAdapter.setSelectPos(-1);
                ny = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });
        //时间选择弹窗
        View pickerView = View.inflate(context, R.layout.item_date_picker, null);
        final TimePickerDialog startTimeBuilder = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("开始时间")
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tv_start_time.setText(getDateToString(millseconds));
                        startDate = getDateToResult(millseconds);
                    }
                })
                .build();
        final TimePickerDialog endTimeBuilder = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("结束时间")
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tv_end_time.setText(getDateToString(millseconds));
                        endDate = getDateToResult(millseconds);
                    }
                })
                .build();
        tv_start_time = pickerView.findViewById(R.id.tv_start_time);
        tv_end_time = pickerView.findViewById(R.id.tv_end_time);
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeBuilder.show(getSupportFragmentManager(), "start");
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimeBuilder.show(getSupportFragmentManager(), "end");
            }
        });
        // Reset only clears the range. It does not reload, so the list keeps the old range until
        // confirm or another filter triggers a refresh.
        pickerView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";
                tv_start_time.setText("");
                tv_end_time.setText("");
            }
        });
        pickerView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clears the month selection and ny so that only the date range filters
                // the list, then reloads with the chosen startDate and endDate.
                mDropDownMenu.setPreTabText("会议时间");
                leftAdapter.setSelectPos(-1);
                rightAdapter.setNewData(new ArrayList<>());
                rightAdapter.setSelectPos(-1);
                ny = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });
        //分级列表
        View statusView = View.inflate(context, R.layout.item_all_list, null);
        RecyclerView rv_status = statusView.findViewById(R.id.recycler_view);
        CommonSelectAdapter statusAdapter = new CommonSelectAdapter(R.layout.item_common_select);
        rv_status.setLayoutManager(new LinearLayoutManager(context));
        rv_status.setAdapter(statusAdapter);
        statusAdapter.setNewData(Arrays.asList(task_status));
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mDropDownMenu.setTabText(task_status[position]);
                statusAdapter.setSelectPos(position);
                mDropDownMenu.closeMenu();
                rwzt = statusKeys[position];
                onRefresh();
            }
        });
        TextView tv_status = statusView.findViewById(R.id.tv_all);
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the tab label and sends an empty rwzt, which drops the status filter.
                mDropDownMenu.setTabText("状态");
                statusAdapter.setSelectPos(-1);
                rwzt = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });
        // Panels are added in the same order as the four tab labels below, so tab i opens
        // popupViews[i].
        popupViews.add(allListView);
        popupViews.add(dateView);
        popupViews.add(pickerView);
        popupViews.add(statusView);
        // mDropDownMenu is assigned only here. Every earlier handler that uses it runs only after
        // a later click.
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        mDropDownMenu.setDropDownMenu(Arrays.asList("任务来源类别", title, "时间段", "状态"), popupViews, contentView);
    }

    private void getRwly() {
        // Posts rwlydl and, on success, replaces the subtype rows. A null data block leaves the
        // panel as it was, and a failure shows the error message.
        JnGetRwlyxlApi getRwlyxlApi = new JnGetRwlyxlApi() {

            @Override
            protected JnRwlyxlRequest param() {
                return new JnRwlyxlRequest(rwlydl);
            }

            @Override
            protected void onSuccess(JnGetRwlyxResponse jnRwlyxResponse) {
                JnGetRwlyxResponse.DataBean data = jnRwlyxResponse.getData();
                if (data != null){
                    lwlyAdapter.setNewData(data.getDsrwlyxl());
                }
            }

            @Override
            protected void onFail(String errorCode, String errorMsg) {
                alert(errorMsg);
            }
        };
        getRwlyxlApi.build().post();
    }

    @Override
    protected void requestData() {
        // A new request object is built for each load, and param reads the fields at that moment,
        // together with pageIndex and pageCount for paging.
        new JnGetTaskApi2() {
            @Override
            protected JnGetTaskRequest2 param() {
                return new JnGetTaskRequest2(startDate, endDate, ny, rwmc, rwlyxl, rwzt, rwjs, rwlx, rwlydl, sfdbj, pageIndex, pageCount);
            }

            @Override
            protected void onSuccess(JnTaskResponse jnTaskResponse) {
                // Passes the ds list of the response's data block to onRequestSuccess.
                onRequestSuccess(jnTaskResponse.getData().getDs());
            }

            @Override
            protected void onFail(String errorCode, String errorMsg) {
                // Any failure is passed on as its error message alone, and errorCode is dropped.
                onRequestError(errorMsg);
            }
        }.build().post();
    }

    @Override
    protected BaseQuickAdapter<JnTask, BaseViewHolder> getAdapter() {
        return new GongWenAdapter(R.layout.item_jn_wenjian);
    }

    @Override
    protected String setTitle() {
        // Read from the "title" extra, which neither start method sets, so it is null when started
        // through them.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens InstructionsActivity for the tapped task, keyed by its rwbh. A null item, such as
        // an out-of-range position, is ignored.
        JnTask jnTask = this.adapter.getItem(position);
        if (jnTask != null){
            Intent intent = InstructionsActivity.getStartIntent(context);
            intent.putExtra("rwbh",jnTask.getRwbh());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first, then open search, and only then leaves the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Display form, yyyy-MM-dd, using the device's default locale and time zone.
     */
    public String getDateToString(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Request form, yyyyMMdd, for startDate and endDate, using the same default locale and time
     * zone as the display form.
     */
    public String getDateToResult(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        Date d = new Date(time);
        return sf.format(d);
    }
}
