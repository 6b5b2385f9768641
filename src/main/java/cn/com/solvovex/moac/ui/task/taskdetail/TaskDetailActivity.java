/*
 * Shows one task's detail screen, keyed by the "rwbh" extra, and lets the user open people,
 * sub-tasks and log files, add or delete progress logs, and copy the task to others. onCreate
 * injects and attaches TaskDetailPresenter, and setUp asks it for the detail. loadTaskDetailDone
 * then fills the header views and rebuilds the four list adapters. setUpTab's listener swaps which
 * adapter the single RecyclerView shows. Creating a log returns through onActivityResult and
 * reloads the whole detail, while a delete goes through the presenter and ends in
 * deleteLogSuccess, which trims the log adapter in place.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.task.tasklog.TaskLogActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.ViewUtils;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.lang.reflect.Field;

import javax.inject.Inject;

public class TaskDetailActivity extends ValidateTokenActivity implements TaskDetailMvpView,
        SubTaskAdapter.OnSubTaskClickListener, OnTaskContactClickListener, TaskLogAdapter.OnItemClickListener {
    private static final String TAG = "TaskDetailActivity";
    /**
     * Task id read from the launching intent; it is reused for reloads, new logs and copy-to.
     */
    private String rwbh;
    private TaskObserverAdapter mTaskObserverAdapter;
    private TaskParticipatorAdapter mTaskParticipatorAdapter;
    /**
     * Null until the first loadTaskDetailDone, which uses that to tell a first load from a reload.
     */
    private TaskLogAdapter mTaskLogAdapter;
    private SubTaskAdapter mSubTaskAdapter;
    /**
     * Request code for TaskLogActivity, matched in onActivityResult.
     */
    private final int NEW_TASK_LOG = 1;//创建任务进展Code
    /**
     * Task title kept from the last load so copy-to can pass it on.
     */
    private String rwbt;

    @Inject
    TaskDetailMvpPresenter<TaskDetailMvpView> mPresenter;

    @BindView(R.id.pb_task_progress)
    NumberProgressBar pbTaskProgress;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_task_require_complete_time)
    TextView tvTaskRequireCompleteTime;
    @BindView(R.id.tv_parent_task)
    TextView tvParentTask;
    @BindView(R.id.tv_parent_task_require_complete_time)
    TextView tvParentTaskRequireCompleteTime;
    @BindView(R.id.tv_task_weight)
    TextView tvTaskWeight;
    @BindView(R.id.tv_real_complete_time)
    TextView tvRealCompleteTime;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_creator)
    TextView tvCreator;
    @BindView(R.id.tb_task_detail)
    TabLayout tbTaskDetail;
    @BindView(R.id.rv_task_detail)
    RecyclerView rvTaskDetail;
    @BindView(R.id.rv_task_create_rz)
    FloatingActionButton rzCreateBtn;
    @BindView(R.id.iv_copy_to)
    ImageView ivCopyTo;
    @BindView(R.id.rel_parent_task)
    RelativeLayout rel_parent_task;//上级任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Injection must come before binding and attaching, so that mPresenter exists when setUp
        // calls it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attaching before setUp matters: the presenter's callbacks drop their results while no
        // view is attached.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // A caller that does not add "rwbh" leaves this null; getStartIntent adds no extras
        // itself.
        rwbh = getIntent().getStringExtra("rwbh");
        mPresenter.loadTaskDetail(rwbh);
        rvTaskDetail.setLayoutManager(new LinearLayoutManager(this));
        // Runs before any tab is removed, so it restyles every tab view present in the layout.
        setUpIndicatorWidth();
        if (Flavor.xinzhou.match())
            rel_parent_task.setVisibility(View.GONE);// 该版本隐藏上级任务
    }

    /**
     * Returns a bare intent; the caller must add the "rwbh" extra that setUp reads.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, TaskDetailActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    /**
     * Called on the main thread for the first load and again after each new log; every adapter is
     * rebuilt from the new data each time.
     */
    @Override
    public void loadTaskDetailDone(GetTaskDetailResponse.TaskDetail taskDetail) {
        // The copy-to icon appears only now, once rwbt holds a title.
        ivCopyTo.setVisibility(View.VISIBLE);
        rwbt = taskDetail.getRwinfor().getRwbt();
        tvTaskName.setText(taskDetail.getRwinfor().getRwbt());
        // Progress is a fraction scaled to a whole percent and truncated, e.g. 0.456 gives 45.
        pbTaskProgress.setProgress((int) (taskDetail.getRwinfor().getRwjd() * 100.0));
        tvTaskStatus.setText(taskDetail.getRwinfor().getRwztmc());
        String requireCompleteTime = "";
        // Null or empty dates stay blank; other values are reformatted by DateUtils.s2d2s.
        if (taskDetail.getRwinfor().getYqwcsj() != null && !"".equals(taskDetail.getRwinfor().getYqwcsj()))
            requireCompleteTime = DateUtils.s2d2s(taskDetail.getRwinfor().getYqwcsj());
        tvTaskRequireCompleteTime.setText(requireCompleteTime);
        tvParentTask.setText(taskDetail.getRwinfor().getSjrwbt());
        String parentRequireCompleteTime = "";
        if (taskDetail.getRwinfor().getSjyqwcsj() != null && !"".equals(taskDetail.getRwinfor().getSjyqwcsj()))
            parentRequireCompleteTime = DateUtils.s2d2s(taskDetail.getRwinfor().getSjyqwcsj());
        tvParentTaskRequireCompleteTime.setText(parentRequireCompleteTime);
        // Weight is shown as a percent rounded to two decimals: 0.12345 × 10000 = 1234.5, rounds
        // to 1235, / 100.0 = 12.35, shown as "12.35%".
        tvTaskWeight.setText(Math.round(taskDetail.getRwinfor().getRwqz() * 10000.0) / 100.0 + "%");
        String realCompleteTime = "";
        if (taskDetail.getRwinfor().getRwwcsj() != null && !"".equals(taskDetail.getRwinfor().getRwwcsj()))
            realCompleteTime = DateUtils.s2d2s(taskDetail.getRwinfor().getRwwcsj());
        tvRealCompleteTime.setText(realCompleteTime);
        tvCreator.setText(taskDetail.getRwinfor().getRwcjrname());
        // The tags hold the person ids that clickCjr and clickFzr pass on as "empNo".
        tvCreator.setTag(taskDetail.getRwinfor().getRwcjr());
        tvManager.setText(taskDetail.getRwinfor().getRwfzrname());
        tvManager.setTag(taskDetail.getRwinfor().getRwfzr());
        boolean firstLoad = mTaskLogAdapter == null;
        mTaskLogAdapter = new TaskLogAdapter(taskDetail.getRzvds());
        mTaskLogAdapter.setOnItemClickListener(this);
        mTaskLogAdapter.setOnFileClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The log adapter is expected to have tagged each file view with its URL and
                    // name.
                    String fileUrl = (String) v.getTag(R.id.tag_url);
                    String fileName = (String) v.getTag(R.id.tag_name);
                    // The spinner is hidden again in onFileDownFinish.
                    TaskDetailActivity.this.showLoading();
                    mPresenter.downTaskLogFile(getApplicationContext(), fileUrl, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSubTaskAdapter = new SubTaskAdapter(taskDetail.getZrwvds());
        mSubTaskAdapter.setOnSubTaskClickListener(this);
        mTaskParticipatorAdapter = new TaskParticipatorAdapter(taskDetail.getCyzvds());
        mTaskObserverAdapter = new TaskObserverAdapter(taskDetail.getGzzvds());
        mTaskParticipatorAdapter.setClickListener(this);
        mTaskObserverAdapter.setClickListener(this);
        // After any load the list shows the logs, and the add-log button is shown only when the
        // first tab is selected.
        rvTaskDetail.setAdapter(mTaskLogAdapter);
        if (tbTaskDetail.getSelectedTabPosition() == 0) rzCreateBtn.setVisibility(View.VISIBLE);
        // Removing the tab and adding the listener happen only once; on a reload they would remove
        // a second tab and stack a second listener.
        if (firstLoad) {
            if (Flavor.xinzhou.match())
                tbTaskDetail.removeTabAt(1);// 该版本删除子任务
            setUpTab();
        }
    }

    /**
     * Before the first load the tag is null, so the extra is null too.
     */
    @OnClick(R.id.tv_creator)
    public void clickCjr() {
        Intent intent = DetailActivity.getStartIntent(this);
        intent.putExtra("empNo", (String) tvCreator.getTag());
        startActivity(intent);
    }

    @OnClick(R.id.tv_manager)
    public void clickFzr() {
        Intent intent = DetailActivity.getStartIntent(this);
        intent.putExtra("empNo", (String) tvManager.getTag());
        startActivity(intent);
    }

    /**
     * The presenter calls this straight from its download watcher without switching threads, so
     * the UI work is posted to the main thread.
     */
    @Override
    public void onFileDownFinish(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                FileUtils.openFile(TaskDetailActivity.this, file);
            }
        });
    }

    private void setUpTab() {
        tbTaskDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("---tab", "" + tab.getPosition());
                if (Flavor.xinzhou.match()) {
                    // 该版本无任务分解
                    switch (tab.getPosition()) {
                        case 0://任务进展
                            // Only the log tab shows the add-log button; every other tab hides it.
                            rzCreateBtn.setVisibility(View.VISIBLE);
                            rvTaskDetail.setAdapter(mTaskLogAdapter);
                            break;
                        case 1://参与者
                            rzCreateBtn.setVisibility(View.GONE);
                            rvTaskDetail.setAdapter(mTaskParticipatorAdapter);
                            break;
                        case 2://关注者
                            rzCreateBtn.setVisibility(View.GONE);
                            rvTaskDetail.setAdapter(mTaskObserverAdapter);
                            break;
                    }
                } else {
                    switch (tab.getPosition()) {
                        case 0://任务进展
                            rzCreateBtn.setVisibility(View.VISIBLE);
                            rvTaskDetail.setAdapter(mTaskLogAdapter);
                            break;
                        case 1://任务分解
                            rzCreateBtn.setVisibility(View.GONE);
                            rvTaskDetail.setAdapter(mSubTaskAdapter);
                            break;
                        case 2://参与者
                            rzCreateBtn.setVisibility(View.GONE);
                            rvTaskDetail.setAdapter(mTaskParticipatorAdapter);
                            break;
                        case 3://关注者
                            rzCreateBtn.setVisibility(View.GONE);
                            rvTaskDetail.setAdapter(mTaskObserverAdapter);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick(R.id.rv_task_create_rz)
    public void openCreateRZ() {
        // The result comes back to onActivityResult under NEW_TASK_LOG.
        Intent intent = new Intent(this, TaskLogActivity.class);
        intent.putExtra("rwbh", rwbh);
        startActivityForResult(intent, NEW_TASK_LOG);
    }

    @Override
    public void onSubTaskClick(View v, GetTaskDetailResponse.TaskDetail.ZrwvdsBean zrwvdsBean) {
        // Opens another copy of this screen for the sub-task, stacked over the current one.
        Intent intent = getStartIntent(this);
        intent.putExtra("rwbh", zrwvdsBean.getRwbh());
        startActivity(intent);
    }

    /**
     * Reads TabLayout's private slidingTabIndicator field through reflection to restyle each tab view.
     */
    private void setUpIndicatorWidth() {
        Class<?> tabLayoutClass = tbTaskDetail.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            // If the field is missing, the exception is printed and tabStrip stays null.
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tbTaskDetail);
            }
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17, so older devices get no
                // margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(ViewUtils.dpToPx(18));
                    params.setMarginEnd(ViewUtils.dpToPx(18));
                }
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onContactClick(String empNo) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("empNo", empNo);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Cancelled or failed log creation leaves the screen as it is; success reloads the whole
        // detail.
        if (requestCode == NEW_TASK_LOG && resultCode == RESULT_OK) {
            mPresenter.loadTaskDetail(rwbh);
        }
    }

    /**
     * The position is captured when the dialog opens and is used both to find the log's rzlsh and
     * later in deleteLogSuccess.
     */
    @Override
    public void onDeleteClick(View view, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("注意");
        builder.setMessage("确定要删除本条任务进展吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String rzlsh = mTaskLogAdapter.getData().get(position).getRzlsh();
                mPresenter.deleteLog(rzlsh, position);
            }
        });
        builder.show();
    }

    @OnClick(R.id.iv_copy_to)
    public void onCopyToClick(View v) {
        Intent intent = new Intent(this, CopyToActivity.class);
        // The task id is sent under the "xmbh" key together with type "task".
        intent.putExtra("xmbh", rwbh);
        intent.putExtra("type", "task");
        intent.putExtra("title", rwbt);
        startActivity(intent);
    }

    /**
     * Removes only the deleted row instead of reloading, so the list keeps its scroll position.
     */
    @Override
    public void deleteLogSuccess(int position) {
        mTaskLogAdapter.getData().remove(position);
        mTaskLogAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDestroy() {
        // Detaches first, so presenter callbacks that arrive later see no view and stop.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
