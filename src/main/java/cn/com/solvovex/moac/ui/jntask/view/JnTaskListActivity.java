/*
 * Shows a paged, pull-to-refresh list of JnTask items filtered by a three-tab drop-down menu, a
 * search box and values from the starting Intent. Each filter choice writes one string field
 * (rwlyxl, rwzt, rwjs or rwmc) and then calls onRefresh. requestData reads all of those fields,
 * plus the inherited pageIndex and pageCount, when it builds a JnGetTaskRequest. The first tab has
 * two levels: getRwly fills the left column, and picking a left item parses its JSON sub-list into
 * the right column. Tapping a task opens JnTaskDetailActivity with that task's rwbh.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.JnGetRwlyApi;
import cn.com.solvovex.moac.data.network.api.JnGetTaskApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.JnGetTaskRequest;
import cn.com.solvovex.moac.data.network.model.JnRwlyResponse;
import cn.com.solvovex.moac.data.network.model.JnTaskResponse;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;
import cn.com.solvovex.moac.ui.jntask.adapter.CommonSelectAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.JnTaskAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.TaskSourceLeftAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.TaskSourceRightAdapter;
import cn.com.solvovex.moac.ui.jntask.entity.JnTask;
import cn.com.solvovex.moac.ui.jntask.entity.Rwlyxlb;
import cn.com.solvovex.moac.widget.DropDownMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JnTaskListActivity extends BaseRecyclerActivity<JnTask> {
    /**
     * Not bound by annotation. It is looked up at the end of setDropMenu, so it stays null until
     * initView has run.
     */
    DropDownMenu mDropDownMenu;
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    @BindView(R.id.mask)
    View mask;
    /**
     * Filter values sent with each request. Any that were never set go out as null, while the
     * "all" choices send an empty string instead.
     */
    private String rwzt;
    private String rwjs;
    private String rwlx;
    private String rwmc;
    private String rwlydl;
    private String rwlyxl;
    private String sfdbj;
    private TaskSourceLeftAdapter leftAdapter;

    private List<View> popupViews = new ArrayList<>();
    private View contentView;
    /**
     * Indexed by list position in parallel with the task_role and task_status string arrays, so
     * entries must stay in the same order as those arrays. Position 0 maps to the empty key.
     */
    private String roleKeys[] = {"", "wgz", "wcj", "wfz", "wcy"};
    private String[] statusKeys = {"", "00", "01", "02", "yyq", "yzh", "wgz"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, JnTaskListActivity.class));
    }

    /**
     * Only rwlx is passed here. initView and setTitle also read rwlydl, sfdbj and title from the
     * extras, and these are null unless a caller adds them.
     */
    public static void start(Context context, String rwlx) {
        Intent intent = new Intent(context, JnTaskListActivity.class);
        intent.putExtra("rwlx", rwlx);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Hooks the action-bar search item to the search view so that tapping the item opens the
        // search box.
        mSearchView.setMenuItem(item);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jn_task_list;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Both views are found in contentView, not in the activity layout, because contentView is
        // handed to the drop-down menu as its content area.
        return contentView.findViewById(R.id.recycler_view);
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return contentView.findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    protected void setUp() {
    }


    @Override
    protected void initView() {
        // contentView is inflated before super.initView() so that getRecyclerView and
        // getRefreshLayout have a view to search.
        contentView = View.inflate(context, R.layout.recycler_view, null);
        super.initView();
        rwlx = getIntent().getStringExtra("rwlx");
        rwlydl = getIntent().getStringExtra("rwlydl");
        sfdbj = getIntent().getStringExtra("sfdbj");
        // setDropMenu must run before getRwly, because getRwly's response fills leftAdapter and
        // setDropMenu is what creates it.
        setDropMenu();
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text becomes the rwmc filter. Typing without submitting changes
                // nothing.
                rwmc = query;
                onRefresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // The mask is visible only while search is open, and tapping it closes the search.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.closeSearch();
            }
        });
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Opening search closes an open drop-down first, so only one overlay is visible at
                // a time.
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
        getRwly();
    }

    private void setDropMenu() {
        // Builds the three drop-down pages: a two-column picker, a status list and a role list.
        View middleView = View.inflate(context, R.layout.item_middle_list, null);
        RecyclerView middleList = middleView.findViewById(R.id.recycler_view);
        CommonSelectAdapter taskStatusAdapter = new CommonSelectAdapter(R.layout.item_common_select);
        middleList.setLayoutManager(new LinearLayoutManager(context));
        middleList.setAdapter(taskStatusAdapter);
        taskStatusAdapter.setNewData(Arrays.asList(getResources().getStringArray(R.array.task_status)));

        View rightView = View.inflate(context, R.layout.item_right_list, null);
        RecyclerView rightList = rightView.findViewById(R.id.recycler_view);
        CommonSelectAdapter taskRoleAdapter = new CommonSelectAdapter(R.layout.item_common_select);
        rightList.setLayoutManager(new LinearLayoutManager(context));
        rightList.setAdapter(taskRoleAdapter);
        taskRoleAdapter.setNewData(Arrays.asList(getResources().getStringArray(R.array.task_role)));


        View doubleView = View.inflate(context, R.layout.item_double_list, null);
        RecyclerView rvLeft = doubleView.findViewById(R.id.rv_left);
        RecyclerView rvRight = doubleView.findViewById(R.id.rv_right);
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        rvRight.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new TaskSourceLeftAdapter(R.layout.item_left_select);
        TaskSourceRightAdapter rightAdapter = new TaskSourceRightAdapter(R.layout.item_common_select);
        rvLeft.setAdapter(leftAdapter);
        rvRight.setAdapter(rightAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected left item does nothing. Tapping another one
                // replaces the right column and clears its selection, but it changes neither
                // rwlyxl nor the list.
                if (leftAdapter.getSelectPos() != position) {
                    JnRwlyResponse.DataBean.DsrwlyBean bean = leftAdapter.getItem(position);
                    // A TypeToken keeps the generic element type, so Gson yields Rwlyxlb objects
                    // rather than untyped maps.
                    Type type = new TypeToken<ArrayList<Rwlyxlb>>() {
                    }.getType();
                    // If the item has no sub-list JSON, the left selection stays where it was and
                    // the right column keeps its previous items.
                    if (!TextUtils.isEmpty(bean.getRwlylxlist())) {
                        List<Rwlyxlb> rwlyxlbs = new Gson().fromJson(bean.getRwlylxlist(), type);
                        rightAdapter.setNewData(rwlyxlbs);
                        leftAdapter.setSelectPos(position);
                        rightAdapter.setSelectPos(-1);
                    }
                }
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwlyxlb obj = rightAdapter.getItem(position);
                // The row is highlighted even when its content is empty, but the tab text, filter
                // and refresh change only when content is present.
                if (obj != null) {
                    rightAdapter.setSelectPos(position);
                    if (!TextUtils.isEmpty(obj.getRwlyxlcontent())) {
                        mDropDownMenu.setTabText(obj.getRwlyxlcontent());
                        rwlyxl = obj.getRwlyxlbh();
                        onRefresh();
                        mDropDownMenu.closeMenu();
                    }
                }
            }
        });

        // "全部" sets the filter to an empty string, empties and deselects both columns, and reloads
        // the list.
        TextView tvAll = doubleView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.setTabText("全部");
                leftAdapter.setSelectPos(-1);
                rightAdapter.setNewData(new ArrayList<>());
                rightAdapter.setSelectPos(-1);
                rwlyxl = "";
                onRefresh();
                mDropDownMenu.closeMenu();
            }
        });

        taskStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mDropDownMenu.setTabText(getResources().getStringArray(R.array.task_status)[position]);
                taskStatusAdapter.setSelectPos(position);
                mDropDownMenu.closeMenu();
                // For example, tapping position 3 shows the fourth task_status title and sets rwzt
                // to "02".
                rwzt = statusKeys[position];
                onRefresh();
            }
        });

        taskRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mDropDownMenu.setTabText(getResources().getStringArray(R.array.task_role)[position]);
                taskRoleAdapter.setSelectPos(position);
                mDropDownMenu.closeMenu();
                // Position 0 sends an empty role key; position 2, for example, sends "wcj".
                rwjs = roleKeys[position];
                onRefresh();
            }
        });

        // Pages are passed to setDropDownMenu in this order, alongside the task_header titles:
        // double list, status list, then role list.
        popupViews.add(doubleView);
        popupViews.add(middleView);
        popupViews.add(rightView);
        mDropDownMenu = findViewById(R.id.dropDownMenu);
        mDropDownMenu.setDropDownMenu(Arrays.asList(getResources().getStringArray(R.array.task_header)), popupViews, contentView);
    }


    /**
     * Loads the left-column items once, from initView. A failure shows the server message in an
     * alert.
     */
    private void getRwly() {
        new JnGetRwlyApi() {
            @Override
            protected BaseRequest param() {
                return new BaseRequest();
            }

            @Override
            protected void onSuccess(JnRwlyResponse response) {
                JnRwlyResponse.DataBean dataBean = response.getData();
                // A missing data body leaves the left column unchanged. Otherwise the list is
                // passed on as received.
                if (dataBean != null) {
                    List<JnRwlyResponse.DataBean.DsrwlyBean> list = dataBean.getDsrwly();
                    leftAdapter.setNewData(list);
                }
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }


    @Override
    protected void requestData() {
        new JnGetTaskApi() {
            @Override
            protected JnGetTaskRequest param() {
                // Built when the request is sent, so it picks up whatever filter and paging values
                // the fields hold at that moment.
                return new JnGetTaskRequest(rwmc, rwlyxl, rwzt, rwjs, rwlx, rwlydl, sfdbj, pageIndex, pageCount);
            }

            @Override
            protected void onSuccess(JnTaskResponse response) {
                // Results and errors are handed back to the base class through onRequestSuccess
                // and onRequestError.
                onRequestSuccess(response.getData().getDs());
            }

            @Override
            protected void onFail(String code, String message) {
                onRequestError(message);
            }
        }.build().post();
    }

    @Override
    protected BaseQuickAdapter<JnTask, BaseViewHolder> getAdapter() {
        return new JnTaskAdapter(R.layout.item_jn_task);
    }

    @Override
    protected String setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field rather than the parameter. A null item does nothing.
        JnTask task = this.adapter.getItem(position);
        if (task != null) {
            Intent intent = JnTaskDetailActivity.getStartIntent(context);
            intent.putExtra("rwbh", task.getRwbh());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drop-down first, then the search box, and leaves the screen only when
        // neither is open.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
