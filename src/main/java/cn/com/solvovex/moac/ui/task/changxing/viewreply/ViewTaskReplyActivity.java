/*
 * Shows one task's header fields and a paged list of its replies. onCreate injects and binds,
 * attaches the presenter, sets up the views, then requests the first page. The presenter answers
 * through onTaskReplyGet or onGetTaskReplyFail. The activity and the adapter share one reply list,
 * and page advances only when a non-empty page arrives. A pull from the top restarts at page 1,
 * and a pull from the bottom requests the page after the last one loaded.
 */
package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.TaskInfo;
import cn.com.solvovex.moac.data.db.model.TaskReply;
import cn.com.solvovex.moac.data.network.model.GetTaskReplyListRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.customviews.ElasticLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ViewTaskReplyActivity extends BaseActivity
        implements ViewTaskReplyMvpView {
    @Inject
    ViewTaskReplyMvpPresenter<ViewTaskReplyMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_task_title)
    TextView taskTitleTv;
    @BindView(R.id.tv_task_detail)
    TextView taskDetailTv;
    @BindView(R.id.tv_task_date)
    TextView taskDateTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_elastic)
    ElasticLayout refreshLayout;
    @BindView(R.id.sv)
    NestedScrollView sv;

    /**
     * The adapter holds this same instance, so rows must be changed in place and then notified.
     * Reassigning the field would leave the adapter showing the old list.
     */
    private List<TaskReply> list = new ArrayList<>();
    private ViewTaskReplyAdapter adapter;
    /**
     * The 1-based number of the next page to request.
     */
    private int page = 1;
    /**
     * The page size sent with every request. A response shorter than this also marks the last
     * page.
     */
    private final static int count = 10;
    private TaskInfo taskInfo;

    /**
     * Adds no extras. setUp reads "task" and "title" from the intent, and without "task" no
     * request is ever sent.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ViewTaskReplyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_reply);
        // Order matters: injection supplies mPresenter, binding fills the views setUp touches, and
        // onAttach precedes the first presenter call in queryList.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
        queryList();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // A missing "task" extra leaves taskInfo null, so the header is blanked and queryList
        // refuses to request.
        taskInfo = getIntent().getParcelableExtra("task");
        String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to a fixed default.
        if (TextUtils.isEmpty(title))
            title = "查看任务回复";

        if (taskInfo != null) {
            taskTitleTv.setText(taskInfo.getTitle());
            taskDetailTv.setText(taskInfo.getNr());
            taskDateTv.setText(taskInfo.getCjrq());
        } else {
            taskTitleTv.setText("");
            taskDetailTv.setText("");
            taskDateTv.setText("");
        }
        titleTv.setText(title);

        adapter = new ViewTaskReplyAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshListener(new ElasticLayout.RefreshListener() {
            @Override
            public void fromTop() {
                // Resetting page first makes onTaskReplyGet replace the rows instead of appending.
                page = 1;
                queryList();
            }

            @Override
            public void fromBottom() {
                // Uses page as already advanced by the last success. After page 1 loaded, page is
                // 2.
                loadMore();
            }
        });
        // The starting mode, switched between 0 and 2 in onTaskReplyGet after each response.
        refreshLayout.setRefreshMode(0);
        refreshLayout.setAnchorView(sv);
    }

    private void queryList() {
        if (taskInfo == null) {
            alert("参数错误，请重新打开！");
            return;
        }
        // Requests the current page, with count rows per page, for this task's id.
        mPresenter.getTaskReply(new GetTaskReplyListRequest(page, count, taskInfo.getRwid()));
    }

    private void loadMore() {
        queryList();
    }

    @Override
    public void onTaskReplyGet(List<TaskReply> list) {
        // The old row count, where appended rows start.
        int posStart = this.list.size();
        // An empty first page clears every row. An empty later page keeps the rows and leaves page
        // unchanged, so the same page is asked for again.
        if (list.isEmpty()) {
            if (page == 1) {
                this.list.clear();
                adapter.notifyItemRangeRemoved(0, posStart);
                onError("未获取到相应的任务回复");
            } else {
                onError("没有更多了");
            }
        } else {
            if (page == 1) {
                this.list.clear();
                // Old rows are gone, so new rows start at the top
                adapter.notifyItemRangeRemoved(0, posStart);
                posStart = 0;
            }
            this.list.addAll(list);
            adapter.notifyItemRangeInserted(posStart, list.size());
            page++;
        }
        // Ten rows back gives mode 2. Four, or none, gives mode 0.
        if (list.size() < count) {
            refreshLayout.setRefreshMode(0);
        } else {
            refreshLayout.setRefreshMode(2);
        }
        // Ends the refresh indicator on every path.
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void onGetTaskReplyFail() {
        refreshLayout.onRefreshComplete();
    }
}
