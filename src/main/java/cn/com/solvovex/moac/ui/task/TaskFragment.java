/*
 * Shows a paged list of tasks split across five tabs, where each tab position maps to a query-type
 * string and its own adapter that is created once and then reused. Selecting a tab or pulling to
 * refresh resets mPage to 1 and calls mPresenter.loadTask, while loading more increments mPage
 * first. The presenter answers through onTasksGet, which uses mPage to decide whether to replace
 * or append. mPage and queryType are shared by the tab, refresh and load-more paths. A tap opens
 * the task's detail screen, and a long press opens a bottom popup whose one action opens
 * CopyToActivity for that task.
 */
package cn.com.solvovex.moac.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Task;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.task.changxing.create.CreateTaskActivity;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity;
import cn.com.solvovex.moac.utils.RelativePopFactory;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for the presenter and as the click and long-click listener that every
 * TaskAdapter below is given.
 */
public class TaskFragment extends BaseTabFragment implements TaskMvpView,
        TaskAdapter.OnTaskClickListener, TaskAdapter.OnTaskLongClickListener {
    public static final String TAG = "TaskFragment";

    /**
     * Null until the activity component injects it in onCreateView, and it must be attached before
     * setUp runs, because setUp starts a load at once.
     */
    @Inject
    TaskMvpPresenter<TaskMvpView> mPresenter;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tb_task_type)
    TabLayout tbTaskType;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.fab_add_task)
    FloatingActionButton addTaskFab;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.task_frag_layout)
    FrameLayout taskFragLayout;

    /**
     * One-based page counter: tab selection and refresh reset it to 1, load more increments it,
     * and onTasksGet reads it to choose between refresh and add.
     */
    private int mPage = 1;
    /**
     * Page size sent with every loadTask call.
     */
    private int mNum = 20;
    /**
     * One adapter per tab position 0 to 4; each is kept after creation, so switching back to a tab
     * reuses its adapter instead of building a new one.
     */
    private TaskAdapter mTaskAdapterFZ;
    private TaskAdapter mTaskAdapterCJ;
    private TaskAdapter mTaskAdapterCY;
    private TaskAdapter mTaskAdapterGZ;
    private TaskAdapter mTaskAdapterCSW;
    /**
     * Holds the popup built by the latest long press so showCopyToDialog can dismiss it.
     */
    private RelativePopFactory mRelativePopFactory;
    /**
     * Query type reused by refresh and load more; loadByTab overwrites it with the string for the
     * selected tab, and its starting value equals tab 0's.
     */
    private String queryType = "wfz";


    public static TaskFragment newInstance() {
        return new TaskFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_task, container, false);
        // Injection has to come before onAttach, since mPresenter is only assigned here.
        getActivityComponent().inject(this);
        // Hands the view binding to the base class, which holds it as the unbinder.
        setUnBinder(ButterKnife.bind(this, root));
        mPresenter.onAttach(this);

        // On the yantaimedic flavor, the tab bar and the frame stay hidden unless the launching
        // intent carries a "title" extra.
        if (Flavor.yantaimedic.match()) {
            if (mActivity.getIntent().getStringExtra("title") == null) {
                tbTaskType.setVisibility(View.GONE);
                taskFragLayout.setVisibility(View.GONE);
            } else {
                tbTaskType.setVisibility(View.VISIBLE);
                taskFragLayout.setVisibility(View.VISIBLE);
            }

        }

        // setUp issues the first load here; onViewCreated below calls setUp again with the same
        // view.
        setUp(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setUp(view);
    }

    //页面初始化
    @Override
    protected void setUp(View view) {
        loadByTab();
        // Each tab switch reloads from page 1 into that tab's adapter.
        tbTaskType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadByTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        trlRefresh.setHeaderView(new SinaRefreshView(getBaseActivity()));
        // Refresh sets mPage to 1 so onTasksGet replaces the list; load more raises it so
        // onTasksGet appends. Example: after the first 20 items, pulling up calls
        // loadTask(queryType, 2, 20), and the result is added to the same adapter.
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                mPresenter.loadTask(queryType, mPage, mNum);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                mPresenter.loadTask(queryType, mPage, mNum);

            }
        });
        // Only the layout manager is set here; the adapter is attached by loadByTab for each tab.
        rvTask.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Opens the create screen with plain startActivity, so no result comes back to this fragment.
     */
    @OnClick(R.id.fab_add_task)
    public void onAddClick() {
        Intent intent = new Intent(mActivity, CreateTaskActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Resets the page, ensures the selected tab's adapter exists with both listeners set, attaches
     * it before the request, and records queryType so later refresh and load-more calls ask for
     * the same type. Any position other than 0 to 4, such as -1 when no tab is selected, is
     * handled like tab 0.
     */
    private void loadByTab() {
        mPage = 1;
        switch (tbTaskType.getSelectedTabPosition()) {
            case 0:
                if (mTaskAdapterFZ == null) {
                    mTaskAdapterFZ = new TaskAdapter();
                    mTaskAdapterFZ.setOnTaskLongClickListener(this);
                    mTaskAdapterFZ.setOnTaskClickListener(this);
                }
                rvTask.setAdapter(mTaskAdapterFZ);
                queryType = "wfz";
                mPresenter.loadTask("wfz", mPage, mNum);
                break;
            case 1:
                if (mTaskAdapterCJ == null) {
                    mTaskAdapterCJ = new TaskAdapter();
                    mTaskAdapterCJ.setOnTaskLongClickListener(this);
                    mTaskAdapterCJ.setOnTaskClickListener(this);
                }
                rvTask.setAdapter(mTaskAdapterCJ);
                queryType = "wcj";
                mPresenter.loadTask("wcj", mPage, mNum);
                break;
            case 2:
                if (mTaskAdapterCY == null) {
                    mTaskAdapterCY = new TaskAdapter();
                    mTaskAdapterCY.setOnTaskLongClickListener(this);
                    mTaskAdapterCY.setOnTaskClickListener(this);
                }
                rvTask.setAdapter(mTaskAdapterCY);
                queryType = "wcy";
                mPresenter.loadTask("wcy", mPage, mNum);
                break;
            case 3:
                if (mTaskAdapterGZ == null) {
                    mTaskAdapterGZ = new TaskAdapter();
                    mTaskAdapterGZ.setOnTaskLongClickListener(this);
                    mTaskAdapterGZ.setOnTaskClickListener(this);
                }
                rvTask.setAdapter(mTaskAdapterGZ);
                queryType = "wgz";
                mPresenter.loadTask("wgz", mPage, mNum);
                break;
            case 4:
                if (mTaskAdapterCSW == null) {
                    mTaskAdapterCSW = new TaskAdapter();
                    mTaskAdapterCSW.setOnTaskLongClickListener(this);
                    mTaskAdapterCSW.setOnTaskClickListener(this);
                }
                rvTask.setAdapter(mTaskAdapterCSW);
                queryType = "csw";
                mPresenter.loadTask("csw", mPage, mNum);
                break;
            default:
                if (mTaskAdapterFZ == null) {
                    mTaskAdapterFZ = new TaskAdapter();
                    mTaskAdapterFZ.setOnTaskLongClickListener(this);
                    mTaskAdapterFZ.setOnTaskClickListener(this);
                }
                rvTask.setAdapter(mTaskAdapterFZ);
                queryType = "wfz";
                mPresenter.loadTask("wfz", mPage, mNum);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Starts the refresh header's animation while the presenter loads.
        trlRefresh.startRefresh();
    }

    @Override
    public void onTasksGet(List<Task> data) {
        // Both indicators are stopped because the response may come from either a refresh or a
        // load more.
        trlRefresh.finishLoadmore();
        trlRefresh.finishRefreshing();

        // Routes the data by the tab selected now, not by the queryType the request was sent with.
        switch (tbTaskType.getSelectedTabPosition()) {
            case 0:
                // If the adapter is still missing, it is built with the data and attached;
                // otherwise page 1 replaces the contents and any later page is appended.
                if (mTaskAdapterFZ == null) {
                    mTaskAdapterFZ = new TaskAdapter(data);
                    mTaskAdapterFZ.setOnTaskLongClickListener(this);
                    mTaskAdapterFZ.setOnTaskClickListener(this);
                    rvTask.setAdapter(mTaskAdapterFZ);
                } else {
                    if (mPage == 1) {
                        mTaskAdapterFZ.refresh(data);
                    } else {
                        mTaskAdapterFZ.add(data);
                    }
                }
                break;
            case 1:
                if (mTaskAdapterCJ == null) {
                    mTaskAdapterCJ = new TaskAdapter(data);
                    mTaskAdapterCJ.setOnTaskLongClickListener(this);
                    mTaskAdapterCJ.setOnTaskClickListener(this);
                    rvTask.setAdapter(mTaskAdapterCJ);
                } else {
                    if (mPage == 1) {
                        mTaskAdapterCJ.refresh(data);
                    } else {
                        mTaskAdapterCJ.add(data);
                    }
                }
                break;
            case 2:
                if (mTaskAdapterCY == null) {
                    mTaskAdapterCY = new TaskAdapter(data);
                    mTaskAdapterCY.setOnTaskLongClickListener(this);
                    mTaskAdapterCY.setOnTaskClickListener(this);
                    rvTask.setAdapter(mTaskAdapterCY);
                } else {
                    if (mPage == 1) {
                        mTaskAdapterCY.refresh(data);
                    } else {
                        mTaskAdapterCY.add(data);
                    }
                }
                break;
            case 3:
                if (mTaskAdapterGZ == null) {
                    mTaskAdapterGZ = new TaskAdapter(data);
                    mTaskAdapterGZ.setOnTaskLongClickListener(this);
                    mTaskAdapterGZ.setOnTaskClickListener(this);
                    rvTask.setAdapter(mTaskAdapterGZ);
                } else {
                    if (mPage == 1) {
                        mTaskAdapterGZ.refresh(data);
                    } else {
                        mTaskAdapterGZ.add(data);
                    }
                }
                break;
            case 4:
                if (mTaskAdapterCSW == null) {
                    mTaskAdapterCSW = new TaskAdapter(data);
                    mTaskAdapterCSW.setOnTaskLongClickListener(this);
                    mTaskAdapterCSW.setOnTaskClickListener(this);
                    rvTask.setAdapter(mTaskAdapterCSW);
                } else {
                    if (mPage == 1) {
                        mTaskAdapterCSW.refresh(data);
                    } else {
                        mTaskAdapterCSW.add(data);
                    }
                }
                break;
            // A position outside 0 to 4 drops the data without updating any adapter.
            default:
                break;
        }

    }


    @Override
    public void onTaskClick(Task task, View v) {
        // The detail screen receives the task through the "rwbh" extra.
        Intent intent = TaskDetailActivity.getStartIntent(getBaseActivity());
        intent.putExtra("rwbh", task.getRwbh());
        startActivity(intent);

    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        getBaseActivity().finish();
    }

    @Override
    public void onTaskLongClick(Task task, View v) {
        // Only rwbh and rwbt are carried into the popup and from there to the copy screen.
        showContextMenu(task.getRwbh(), task.getRwbt());
    }

    private void showContextMenu(String rwbh, String rwbt) {

        // llRoot supplies layout params without the view being attached to it; the builder then
        // anchors the popup to llRoot at the bottom with full width.
        View root = LayoutInflater.from(mActivity).inflate(R.layout.pop_copy_to, llRoot, false);
        root.findViewById(R.id.tv_operation_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCopyToDialog(rwbh, rwbt);
            }
        });
        // Each long press builds a new popup and replaces the previous reference.
        mRelativePopFactory = new RelativePopFactory.Builder(mActivity).
                setContentView(root).
                setAnchorView(llRoot).
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT).
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                setAnimation(R.style.PopupWindowAnimation).
                setGravity(Gravity.BOTTOM).
                setOutCancel(true). //弹窗外是否能够点击
                setResponseBack(true).//是否优先处理返回键
                build();
        mRelativePopFactory.show();

    }

    private void showCopyToDialog(String rwbh, String rwbt) {
        // Relies on showContextMenu having set mRelativePopFactory, which is the only caller path
        // here.
        mRelativePopFactory.dismiss();
        Intent intent = new Intent(mActivity, CopyToActivity.class);
        // The task number is sent under the "xmbh" key, and "type" marks the request as a task.
        intent.putExtra("type", "task");
        intent.putExtra("xmbh", rwbh);
        intent.putExtra("title", rwbt);

        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the base class tears down the view.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
