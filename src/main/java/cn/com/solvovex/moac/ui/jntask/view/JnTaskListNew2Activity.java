/*
 * Shows a paged list of tasks under a search bar and a three-tab drop-down filter: task source
 * subtype, a single month, and a start/end date range. Each filter control writes into a shared
 * field (rwlyxl, ny, startDate/endDate, rwmc) and then calls the inherited onRefresh. requestData
 * reads all of those fields when it builds a JnGetTaskRequest2, so the current combination of
 * filters goes into every request. initView must inflate contentView before the recycler view is
 * needed, then builds the menu. getRwly then fills the first tab's options from the server.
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
import cn.com.solvovex.moac.ui.jntask.adapter.DateAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.HuiYiAdapter;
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

public class JnTaskListNew2Activity extends BaseRecyclerActivity<JnTask> {

    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    @BindView(R.id.mask)
    View                        mask;
    /**
     * Assigned only at the end of setDropMenu; the listeners that use it run on user events, after
     * that assignment.
     */
    DropDownMenu                mDropDownMenu;
    private TaskSourceRightAdapter lwlyAdapter;
    private TaskSourceLeftAdapter  leftAdapter;
    private TextView               tv_start_time;
    private TextView               tv_end_time;


    private View         contentView;
    private List<View>   popupViews = new ArrayList<>();
    private String year, month;      //选择的月和年
    private String[]     roleKeys   = {"", "wgz", "wcj", "wfz", "wcy"};
    private String[]     statusKeys = {"", "00", "01", "02", "yyq", "yzh", "wgz"};
    private String       rwzt, rwjs;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JnTaskListNew2Activity.class));
    }

    /**
     * Only rwlx is passed; the rwlydl, sfdbj and title extras read later stay null unless a caller
     * adds them to the intent.
     */
    public static void start(Context context, String rwlx) {
        Intent intent = new Intent(context, JnTaskListNew2Activity.class);
        intent.putExtra("rwlx", rwlx);
        context.startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        mSearchView.setMenuItem(item);
        return true;
    }

    private String sfdbj;

    @Override
    protected RecyclerView getRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Looks the list up inside contentView, not the activity layout, so contentView must
        // already be inflated.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusable(false);
        // With nested scrolling off, the list scrolls on its own instead of passing scroll events
        // to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    @Override
    protected void initView() {
        // Inflated before super.initView so that contentView is already set if the base class asks
        // for the recycler view there, because getRecyclerView dereferences it.
        contentView = View.inflate(context, R.layout.recycler_view_huiyi_hor, null);
        super.initView();

        // getStringExtra returns null for missing extras, so these filters go into the request as
        // null when the caller did not set them.
        rwlx = getIntent().getStringExtra("rwlx");
        rwlydl = getIntent().getStringExtra("rwlydl");
        sfdbj = getIntent().getStringExtra("sfdbj");

        setDropMenu();

        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text becomes the name filter; the other filters are kept, so the
                // search narrows the current selection.
                rwmc = query;
                onRefresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.closeSearch();
            }
        });

        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Opening the search closes any open filter panel and shows the mask; tapping the
                // mask closes the search, which hides the mask again.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                mask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                mask.setVisibility(View.GONE);
            }
        });

        // Runs after setDropMenu because its success callback fills lwlyAdapter, which setDropMenu
        // creates.
        getRwly();
    }

    private void setDropMenu() {
        //第一层
        View all = View.inflate(context, R.layout.item_all_list, null);
        RecyclerView rvRight = (RecyclerView) all.findViewById(R.id.recycler_view);
        lwlyAdapter = new TaskSourceRightAdapter(R.layout.item_common_select);
        rvRight.setLayoutManager(new LinearLayoutManager(context));
        rvRight.setAdapter(lwlyAdapter);

        lwlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwlyxlb bean = lwlyAdapter.getItem(position);
                if (bean != null) {
                    // The row is highlighted even when its content is empty, but only a non-empty
                    // entry changes the tab text, sets the filter and refreshes.
                    lwlyAdapter.setSelectPos(position);
                    if (!TextUtils.isEmpty(bean.getRwlyxlcontent())) {
                        mDropDownMenu.setTabText(bean.getRwlyxlcontent());
                        rwlyxl = bean.getRwlyxlbh();
                        onRefresh();
                        mDropDownMenu.closeMenu();
                    }
                }
            }
        });

        TextView tvAll = (TextView) all.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.setTabText("全部");
                lwlyAdapter.setSelectPos(-1);
                // An empty subtype code drops the source filter without touching the month or
                // range filters.
                rwlyxl = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });

        //第二层
        View url = View.inflate(context, R.layout.item_date_list, null);
        RecyclerView rvLeft = (RecyclerView) url.findViewById(R.id.rv_year);
        final RecyclerView rvBottom = (RecyclerView) url.findViewById(R.id.rv_month);
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        rvBottom.setLayoutManager(new LinearLayoutManager(context));

        final DateAdapter yearAdapter = new DateAdapter(R.layout.item_left_select);
        final MonthAdapter monthAdapter = new MonthAdapter(R.layout.item_common_select);

        rvLeft.setAdapter(yearAdapter);
        rvBottom.setAdapter(monthAdapter);

        //添加数据
        List<String> years = new ArrayList<>();
        int current_year = Calendar.getInstance().get(Calendar.YEAR);
        // Offers two years, the current year and the one before, each with the "年" suffix.
        for (int i = 0; i < 2; i++) {
            years.add(String.valueOf(current_year - 0 - i) + "年");
        }
        yearAdapter.setNewData(years);
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> months = new ArrayList<>();
                // Months are zero-padded, giving "01月" to "12月", so the stripped year-month at 229
                // always has six digits.
                for (int i = 1; i < 13; i++) {
                    if (i < 10) {
                        months.add("0" + i + "月");
                    } else {
                        months.add(i + "月");
                    }
                }
                monthAdapter.setNewData(months);
                yearAdapter.setSelectPos(position);
                monthAdapter.setSelectPos(-1);
                // Stores the label with its "年" suffix; the month list is only filled here, so a
                // month can only be picked after a year and year is set by then.
                year = yearAdapter.getItem(position);
            }
        });
        monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                month = monthAdapter.getItem(position);
                mDropDownMenu.setTabText(year + month);

                // Stripping both suffixes turns a label such as "<year>年03月" into "<year>03", the
                // same six-digit form built at 262.
                ny = (year + month).replace("年", "").replace("月", "");
                monthAdapter.setSelectPos(position);
                // Choosing a month clears any picked range, on screen and in the fields, so the
                // request carries the month filter alone.
                startDate = "";
                endDate = "";
                tv_start_time.setText("");
                tv_end_time.setText("");
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });

        // The middle label is a placeholder that is overwritten at 263 before the menu is built.
        String datestr[] = {"任务来源类别", "2016年08月", "时间段"};
        //默认当前日期
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String month_str = String.valueOf(month);
        String year_str = String.valueOf(current_year);
        //日期大于15号加载当月
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // After the 15th the default month is the current one; on or before the 15th it is the
        // previous one. For example, on the 10th of January it gives month "12" of the previous
        // year, and on the 20th of March it gives "3", padded to "03".
        if (day > 15) {
            month_str = String.valueOf(month + 0);
            year_str = String.valueOf(current_year + 0);
        } else {
            //日期小于15号加载上个月
            if (month == 1) {
                month_str = "12";
                year_str = String.valueOf(current_year - 1);
            } else {
                month_str = String.valueOf(month - 1);
            }
        }
        if (Integer.valueOf(month_str) < 10) {
            month_str = "0" + month_str;
        }
        // This default month is already in ny when the first request is made, so the list starts
        // filtered to it.
        ny = year_str + month_str;
        datestr[1] = year_str + "年" + month_str + "月";

        TextView tvAll2 = (TextView) url.findViewById(R.id.tv_all);
        tvAll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.setTabText("会议时间");
                yearAdapter.setSelectPos(-1);
                monthAdapter.setNewData(new ArrayList<String>());
                monthAdapter.setSelectPos(-1);

                // Clears the month filter and the year/month selection; the range fields are left
                // as they are.
                ny = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });

        //第三层
        View datePickerView = View.inflate(context, R.layout.item_date_picker, null);

        //时间3层
        TimePickerDialog mStartDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("开始时间")
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tv_start_time.setText(getDateToString(millseconds));
                        // The label shows yyyy-MM-dd while the request field gets yyyyMMdd, both
                        // in the device's default time zone.
                        startDate = getDateToResult(millseconds);
                    }
                })
                .build();

        TimePickerDialog mEndDialog = new TimePickerDialog.Builder()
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

        tv_start_time = (TextView) datePickerView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) datePickerView.findViewById(R.id.tv_end_time);
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartDialog.show(getSupportFragmentManager(), "start");
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndDialog.show(getSupportFragmentManager(), "end");
            }
        });

        // Reset only clears the range; it neither refreshes nor closes the panel, so the list
        // changes on the next confirm or other filter action.
        datePickerView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = "";
                endDate = "";
                tv_start_time.setText("");
                tv_end_time.setText("");
            }
        });
        datePickerView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a range clears the month filter and its selection, so the request
                // carries the range instead of a month.
                mDropDownMenu.setPreTabText("会议时间");
                yearAdapter.setSelectPos(-1);
                monthAdapter.setNewData(new ArrayList<String>());
                monthAdapter.setSelectPos(-1);

                ny = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });

        // The order must match the tab labels in datestr, because tab i opens popupViews entry i.
        popupViews.add(all);
        popupViews.add(url);
        popupViews.add(datePickerView);

        //从自己的布局中取出
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        //需要手动设置显示在contentView的上方
        mDropDownMenu.setDropDownMenu(Arrays.asList(datestr), popupViews, contentView);
    }

    @Override
    protected void requestData() {
        new JnGetTaskApi2() {
            @Override
            protected JnGetTaskRequest2 param() {
                // Every argument is read when the request is built, so any filter changed before
                // onRefresh is included; pageIndex and pageCount come from the base class.
                return new JnGetTaskRequest2(startDate, endDate, ny, rwmc, rwlyxl, rwzt, rwjs, rwlx, rwlydl, sfdbj, pageIndex, pageCount);
            }

            @Override
            protected void onSuccess(JnTaskResponse data) {
                onRequestSuccess(data.getData().getDs());
            }

            @Override
            protected void onFail(String code, String message) {
                onRequestError(message);
            }
        }.build().post();
    }

    private String rwmc;   //搜索
    private String ny;    //年月
    private String rwlyxl;//任务来源细类
    private String rwlydl;//任务来源大类
    private String rwlx;
    private String startDate, endDate;  //筛选时间段

    //获取任务来源条件
    private void getRwly() {

        new JnGetRwlyxlApi() {
            @Override
            protected JnRwlyxlRequest param() {
                // Asks for the subtypes under the category from the rwlydl extra, which may be
                // null.
                return new JnRwlyxlRequest(rwlydl);
            }

            @Override
            protected void onSuccess(JnGetRwlyxResponse data) {
                JnGetRwlyxResponse.DataBean dsBean = data.getData();
                // If the response has no data object, the first tab keeps its empty list and only
                // the "全部" option works.
                if (dsBean != null) {
                    lwlyAdapter.setNewData(dsBean.getDsrwlyxl());
                }
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }

        }.build().post();

    }

    @Override
    protected BaseQuickAdapter<JnTask, BaseViewHolder> getAdapter() {
        return new HuiYiAdapter(R.layout.item_jn_huiyi);// 填充条目数据
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected String setTitle() {
        // Neither start overload puts a "title" extra, so the title is null for activities opened
        // through them.
        return getIntent().getStringExtra("title");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jn_task_list;
    }

    @Override
    protected void setUp() {

    }

    @Override
    public void onBackPressed() {
        // Back closes the open filter panel first, then the search, and only then leaves the
        // activity.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new formatter on each call, so concurrent callers never share one SimpleDateFormat
     * instance.
     */
    public String getDateToString(long milSecond) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(milSecond);
        return format.format(date);
    }

    public String getDateToResult(long milSecond) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(milSecond);
        return format.format(date);
    }

}
