/*
 * Screen listing the user's pending work items. onCreate sets the layout, injects the work-flow
 * presenter, attaches this activity to it and then builds the list. The last step of building the
 * list asks the presenter for the items, which come back through showWorkScheduleList. The adapter
 * and this activity share one list, so the tapped position indexes that list directly. The item
 * found there supplies the appid, entranceid and tid that open its form.
 */
package cn.com.solvovex.moac.ui.workflow.worktodo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Work;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.workflow.WorkFlowAdapter;
import cn.com.solvovex.moac.ui.workflow.WorkFlowMvpPresenter;
import cn.com.solvovex.moac.ui.workflow.WorkFlowMvpView;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

/**
 * The user's pending work items (the work-flow presenter's list); a tap opens the item's form
 * through WorkFlowUnitiveActivity.startForTodoWork.
 */
public class TodoWorkActivity extends ValidateTokenActivity implements WorkFlowMvpView {

    @Inject
    WorkFlowMvpPresenter<WorkFlowMvpView> mPresenter;

    private final List<Work> mWorkList = new ArrayList<>();
    private WorkFlowAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_work);
        // Injection has to come before onAttach, and onAttach before setUp, because setUp calls
        // mPresenter.getWorkScheduleList and its result is dropped unless a view is attached.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("待办工作");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvWork = (RecyclerView) findViewById(R.id.rv_work);
        rvWork.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WorkFlowAdapter(mWorkList);
        mAdapter.setOnItemClickListener(new WorkFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Work work = mWorkList.get(position);
                WorkFlowUnitiveActivity.startForTodoWork(TodoWorkActivity.this, work.getAppid(),
                        work.getEntranceid(), work.getTid());
            }
        });
        rvWork.setAdapter(mAdapter);
        mPresenter.getWorkScheduleList();
    }

    @Override
    public void showWorkScheduleList(List<Work> workList) {
        // The incoming list replaces the shown items rather than adding to them; the adapter holds
        // mWorkList itself, so notifyDataSetChanged is enough to redraw.
        mWorkList.clear();
        mWorkList.addAll(workList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means results that arrive later are dropped by the
        // presenter's attachment checks.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
