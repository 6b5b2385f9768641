/*
 * Shows the details of one task whose rwbh arrives as the "rwbh" Intent extra. setUp asks the
 * injected presenter to load the detail, and the presenter answers through loadTaskDetailDone,
 * which fills the header, the progress bars and the adapters, then wires the tab listener. One
 * RecyclerView is shared by four adapters that the TabLayout swaps in and out. Follow, unfollow,
 * cb, comment and delete actions each post a request whose success callback updates the UI or
 * reloads the detail. rwbh, isFollowed and rwbt are the state these callbacks share.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.JnAddCommentApi;
import cn.com.solvovex.moac.data.network.api.JnCancelFollowRwApi;
import cn.com.solvovex.moac.data.network.api.JnCheckCbApi;
import cn.com.solvovex.moac.data.network.api.JnFollowRwApi;
import cn.com.solvovex.moac.data.network.api.JnIsFollowedApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.data.network.model.Glwj;
import cn.com.solvovex.moac.data.network.model.JnAddCommentRequest;
import cn.com.solvovex.moac.data.network.model.JnCheckCbRequest;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.jntask.adapter.GlwjAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.JnTaskLogAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.PhdwAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.RwcyzAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.RwwdAdapter;
import cn.com.solvovex.moac.ui.jntask.entity.Follow;
import cn.com.solvovex.moac.ui.jntask.entity.Phdw;
import cn.com.solvovex.moac.ui.jntask.entity.Rwcyz;
import cn.com.solvovex.moac.ui.jntask.entity.Rwwd;
import cn.com.solvovex.moac.ui.task.taskdetail.OnTaskContactClickListener;
import cn.com.solvovex.moac.ui.task.taskdetail.SubTaskAdapter;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailMvpPresenter;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailMvpView;
import cn.com.solvovex.moac.ui.task.tasklog.TaskLogActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.moac.utils.ViewUtils;
import cn.com.solvovex.moac.widget.BGAProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the click listener for the sub-task, contact and task-log
 * adapters, so those callbacks land in the overrides below.
 */
public class JnTaskDetailActivity extends ValidateTokenActivity implements
        TaskDetailMvpView, SubTaskAdapter.OnSubTaskClickListener,
        OnTaskContactClickListener, JnTaskLogAdapter.OnItemClickListener {
    private static final String TAG = "TaskDetailActivity";
    @BindView(R.id.pb_task_progress)
    BGAProgressBar pbTaskProgress;
    @BindView(R.id.tb_task_detail)
    TabLayout tbTaskDetail;
    @BindView(R.id.rv_task_detail)
    RecyclerView rvTaskDetail;
    @Inject
    TaskDetailMvpPresenter<TaskDetailMvpView> mPresenter;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_real_complete_time)
    TextView tvRealCompleteTime;
    @BindView(R.id.tv_task_require_complete_time)
    TextView tvTaskRequireCompleteTime;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.iv_copy_to)
    ImageView ivCopyTo;

    @BindView(R.id.tv_task_des)
    ExpandableTextView tv_task_des;
    @BindView(R.id.tv_zrdw)
    TextView tv_zrdw;
    @BindView(R.id.tv_fzr)
    TextView tv_fzr;
    @BindView(R.id.tv_apsj)
    TextView tv_apsj;
    @BindView(R.id.tv_rwly)
    TextView tv_rwly;
    @BindView(R.id.tv_lynr)
    TextView tv_lynr;
    @BindView(R.id.tv_jbr)
    TextView tv_jbr;
    @BindView(R.id.pb_zhl)
    BGAProgressBar pb_zhl;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.fab)
    FloatingActionMenu fab;
    @BindView(R.id.rl_gzrw)
    View rl_gzrw;
    @BindView(R.id.iv_gzrw)
    ImageView iv_gzrw;
    @BindView(R.id.tv_gzrw)
    TextView tv_gzrw;
    @BindView(R.id.rl_cbrw)
    View rl_cbrw;

    /**
     * The adapters created here exist before any data arrives, so a tab can show them empty until
     * loadTaskDetailDone fills them.
     */
    private PhdwAdapter phdwAdapter = new PhdwAdapter(R.layout.item_phdw);
    private RwcyzAdapter rwcyzAdapter = new RwcyzAdapter(R.layout.item_phdw);

    @BindView(R.id.rv_rwwd)
    RecyclerView rv_rwwd;
    /**
     * Items in this list download their file through the presenter rather than opening a screen.
     */
    private RwwdAdapter rwwdAdapter = new RwwdAdapter(R.layout.item_log_file_new);

    @BindView(R.id.rv_glwj)
    RecyclerView rv_glwj;
    /**
     * Tapping an item opens JnGwDetailActivity with that item's getGlywbh value.
     */
    private GlwjAdapter glwjAdapter = new GlwjAdapter(R.layout.item_glwj);


    /**
     * Both adapters stay null until the first loadTaskDetailDone, and every reload replaces them
     * with new instances.
     */
    private JnTaskLogAdapter mTaskLogAdapter;
    private SubTaskAdapter mSubTaskAdapter;
    /**
     * Request code for TaskLogActivity, checked again in onActivityResult.
     */
    private final int NEW_TASK_LOG = 1;
    /**
     * Read once from the Intent in setUp, then reused by every request and reload in this screen;
     * it is null if the caller put no "rwbh" extra.
     */
    private String rwbh;
    /**
     * Starts false, so until checkIsFollowed answers, a tap on rl_gzrw takes the follow path.
     */
    private boolean isFollowed;
    /**
     * Stays null until the detail loads, and onCopyToClick passes it as the title.
     */
    private String rwbt;

    /**
     * Adds no extras, so callers must put "rwbh" themselves, as onSubTaskClick does.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, JnTaskDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jn_task_detail);
        // Injection must come before onAttach because mPresenter is null until the component fills
        // it, and ButterKnife must bind before setUp touches any view.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        // This loading indicator is hidden again in loadTaskDetailDone.
        showLoading();
        fab.setClosedOnTouchOutside(true);
        rwbh = getIntent().getStringExtra("rwbh");
        mPresenter.loadTaskDetail(rwbh);
        rvTaskDetail.setLayoutManager(new LinearLayoutManager(this));
        // The tab strip is reached through reflection on the private "slidingTabIndicator" field. If that
        // field does not exist, the exception is caught and the tabs keep their default widths.
        setUpIndicatorWidth();

        // Runs at the same time as the detail load, and neither request waits for the other.
        checkIsFollowed();

        rv_rwwd.setLayoutManager(new LinearLayoutManager(context));
        rv_rwwd.setNestedScrollingEnabled(false);
        rv_rwwd.setAdapter(rwwdAdapter);

        rv_glwj.setLayoutManager(new LinearLayoutManager(context));
        rv_glwj.setNestedScrollingEnabled(false);
        rv_glwj.setAdapter(glwjAdapter);
        // getItem can return null for an out-of-range position, hence the check before opening the
        // detail.
        glwjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Glwj item = glwjAdapter.getItem(position);
                if(item!=null){
                    JnGwDetailActivity.start(context, item.getGlywbh());
                }
            }
        });
    }

    /**
     * Sets the follow button's text, icon and isFollowed from the server flag: "0" gives the
     * not-followed state and any other value gives the followed state.
     */
    private void checkIsFollowed() {
        new JnIsFollowedApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(Follow followtask) {
                Follow.DataBean data = followtask.getData();
                // When the response has no data, the button keeps its layout defaults and
                // isFollowed stays false.
                if (data != null) {
                    String isFollow = data.getFlag();
                    if ("0".equals(isFollow)) {
                        tv_gzrw.setText("关注任务");
                        iv_gzrw.setImageResource(R.mipmap.icon_gzrw);
                        isFollowed = false;
                    } else {
                        tv_gzrw.setText("取消关注");
                        iv_gzrw.setImageResource(R.mipmap.ic_qxgz);
                        isFollowed = true;
                    }
                }

            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }


    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }


    /**
     * Runs after every load and reload, whether from setUp, a new comment or a returned task log.
     * It rebuilds the two adapters that depend on the response and refills the other four.
     */
    @Override
    public void loadTaskDetailDone(GetTaskDetailResponse.TaskDetail taskDetail) {
        hideLoading();
        ivCopyTo.setVisibility(View.VISIBLE);
        GetTaskDetailResponse.TaskDetail.RwinforBean taskinfo = taskDetail.getRwinfor();
        rwbt = taskinfo.getRwbt();
        tvTaskName.setText(taskinfo.getRwbt());

        tv_task_des.setContent(taskinfo.getRwnr());

        // getRwjd is a fraction scaled to a percentage, and the int cast truncates it, so 0.456
        // becomes 45.6 and then 45.
        pbTaskProgress.setProgress((int) (taskDetail.getRwinfor().getRwjd() * 100));

        tvTaskStatus.setText(taskDetail.getRwztcontentwithpriority());


        // The overdue status text switches the bar and the label to the alert colour. Any other
        // status uses the normal colour, and a raw rwzt of "00" also swaps the label text.
        if ("超期".equals(taskDetail.getRwztcontentwithpriority())) {
            pbTaskProgress.setReachedColor(Color.parseColor("#e0182d"));
            pbTaskProgress.setTextColor(Color.parseColor("#e0182d"));
            tvTaskStatus.setTextColor(Color.parseColor("#e0182d"));
        } else {
            if ("00".equals(taskDetail.getRwinfor().getRwzt())) {
                tvTaskStatus.setText("未开始");
            }
            pbTaskProgress.setReachedColor(Color.parseColor("#2aad43"));
            pbTaskProgress.setTextColor(Color.parseColor("#2aad43"));
            tvTaskStatus.setTextColor(Color.parseColor("#2aad43"));
        }

        // Each date is formatted only when it is present; null or empty input leaves the field
        // blank instead of going through DateUtils.
        String should_be_finish_time = "";
        if (taskDetail.getRwinfor().getYqwcsj() != null && !"".equals(taskDetail.getRwinfor().getYqwcsj())) {
            should_be_finish_time = DateUtils.s2d2s(taskDetail.getRwinfor().getYqwcsj());
        }
        tvTaskRequireCompleteTime.setText(should_be_finish_time);

        String must_finish_time = "";
        if (taskDetail.getRwinfor().getSjyqwcsj() != null && !"".equals(taskDetail.getRwinfor().getSjyqwcsj())) {
            must_finish_time = DateUtils.s2d2s(taskDetail.getRwinfor().getSjyqwcsj());
        }

        String rwwcsj = "";
        if (taskDetail.getRwinfor().getRwwcsj() != null && !"".equals(taskDetail.getRwinfor().getRwwcsj())) {
            rwwcsj = DateUtils.s2d2s(taskDetail.getRwinfor().getRwwcsj());
        }
        tvRealCompleteTime.setText(rwwcsj);
        // A new adapter on each load means the old list's positions and listeners are dropped
        // together with it.
        mTaskLogAdapter = new JnTaskLogAdapter(taskDetail.getDsjl());
        mTaskLogAdapter.setOnItemClickListener(this);
        // The tags read here are expected to be set by JnTaskLogAdapter on the tapped view, and
        // the try block only prints whatever the lookup or cast throws.
        mTaskLogAdapter.setOnFileClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = (String) v.getTag(R.id.tag_url);
                    String name = (String) v.getTag(R.id.tag_name);
                    showLoading();
                    mPresenter.downTaskLogFile(getApplicationContext(), url, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Built before the adapter is chosen below, so position 1 never gets a null adapter.
        mSubTaskAdapter = new SubTaskAdapter(taskDetail.getZrwvds());
        mSubTaskAdapter.setOnSubTaskClickListener(this);
        // After every load the shared list shows the adapter of the selected tab.
        RecyclerView.Adapter selectedAdapter = mTaskLogAdapter;
        switch (tbTaskDetail.getSelectedTabPosition()) {
            case 1:
                selectedAdapter = mSubTaskAdapter;
                break;
            case 2:
                selectedAdapter = phdwAdapter;
                break;
            case 3:
                selectedAdapter = rwcyzAdapter;
                break;
        }
        rvTaskDetail.setAdapter(selectedAdapter);

        tv_zrdw.setText(taskinfo.getFzdwmc());
        tv_fzr.setText(taskinfo.getRwfzrname());
        tv_apsj.setText(DateUtils.s2d2s(taskDetail.getRwinfor().getRwapsj()));

        tv_rwly.setText(taskinfo.getRwly());
        tv_lynr.setText(taskinfo.getRwlyms());
        tv_jbr.setText(taskinfo.getRwjbrname());

        // zhl is decimal text scaled to a percentage, so "0.375" becomes 37.5 and then 37 through
        // intValue. Text that is not numeric makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(taskinfo.getZhl())) {
            pb_zhl.setProgress(BigDecimal.valueOf(Double.valueOf(taskinfo.getZhl())).movePointRight(2).intValue());
        }

        // phdwds, rwcyzds and rwwdds carry JSON arrays as strings and are parsed with Gson
        // TypeTokens. When a string is empty, the adapter keeps the list from the previous load.
        String phdwds = taskDetail.getPhdwds();

        if (!TextUtils.isEmpty(phdwds)) {
            Type stockListType = new TypeToken<ArrayList<Phdw>>() {
            }.getType();
            Gson gson = new Gson();

            List<Phdw> datas = gson.fromJson(phdwds, stockListType);
            phdwAdapter.setNewData(datas);
        }


        String rwcyzds = taskDetail.getRwcyzds();
        if (!TextUtils.isEmpty(rwcyzds)) {
            Type stockListType = new TypeToken<ArrayList<Rwcyz>>() {
            }.getType();
            Gson gson = new Gson();

            List<Rwcyz> datas = gson.fromJson(rwcyzds, stockListType);
            rwcyzAdapter.setNewData(datas);
        }

        // Opens the contact detail for the participant; getRwcyz is passed as "empNo", the same
        // extra that onContactClick uses.
        rwcyzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwcyz item = rwcyzAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("empNo", item.getRwcyz());
                    startActivity(intent);
                }
            }
        });


        String rwwdds = taskDetail.getRwwdds();
        if (!TextUtils.isEmpty(rwwdds)) {
            Type stockListType = new TypeToken<ArrayList<Rwwd>>() {
            }.getType();
            Gson gson = new Gson();

            List<Rwwd> datas = gson.fromJson(rwwdds, stockListType);
            rwwdAdapter.setNewData(datas);
        }
        // Each item's getUrl and getWjmc go to the same presenter download as task-log files, and
        // onFileDownFinish opens the result.
        rwwdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwwd item = rwwdAdapter.getItem(position);
                if (item != null) {
                    showLoading();
                    mPresenter.downTaskLogFile(getApplicationContext(), item.getUrl(), item.getWjmc());
                }

            }
        });

        // Unlike the JSON strings above, getGlwjds is handed over as an already parsed list.
        glwjAdapter.setNewData(taskDetail.getGlwjds());
        setUpTab();
    }

    /**
     * runOnUiThread moves the hide and open calls onto the main thread whatever thread the
     * presenter calls back on.
     */
    @Override
    public void onFileDownFinish(final File file) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideLoading();
                FileUtils.openFile(JnTaskDetailActivity.this, file);
            }
        });
    }

    private void setUpTab() {
        // Clearing first matters because this runs on every reload; without it, each reload would
        // stack another listener.
        tbTaskDetail.clearOnTabSelectedListeners();
        tbTaskDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions match the switch in loadTaskDetailDone: 0 logs, 1 sub-tasks, 2 phdw, 3
                // rwcyz. Any other position leaves the current adapter in place.
                switch (tab.getPosition()) {
                    case 0:
                        rvTaskDetail.setAdapter(mTaskLogAdapter);

                        break;
                    case 1:
                        rvTaskDetail.setAdapter(mSubTaskAdapter);
                        break;
                    case 2:
                        rvTaskDetail.setAdapter(phdwAdapter);
                        break;
                    case 3:
                        rvTaskDetail.setAdapter(rwcyzAdapter);
                        break;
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


    @OnClick(R.id.fab_task_detail)
    public void openCreateRZ() {
        Intent intent = new Intent(JnTaskDetailActivity.this, TaskLogActivity.class);
        intent.putExtra("rwbh", rwbh);
        // A RESULT_OK return triggers a reload through onActivityResult.
        startActivityForResult(intent, NEW_TASK_LOG);
        fab.close(true);
    }

    /**
     * Opens a bottom popup with the soft keyboard. Touching outside does not dismiss it, so only
     * the popup's own actions close it, and a confirm passes the text and both flags to
     * sendComment.
     */
    @OnClick(R.id.iv_pl)
    public void addComment() {
        fab.close(true);

        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CustomEditTextBottomPopup(context, new CustomEditTextBottomPopup.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String content, boolean isKj, boolean isKg) {
                        sendComment(content, isKj, isKg);
                    }
                }))
                .show();
    }

    /**
     * A successful comment reloads the whole detail so the new entry shows in the log list.
     */
    private void sendComment(final String content, final boolean isKj, final boolean isKg) {
        new JnAddCommentApi() {

            @Override
            protected JnAddCommentRequest param() {
                return new JnAddCommentRequest(rwbh, content, isKj, isKg);
            }

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showToast(context, "评论成功");
                mPresenter.loadTaskDetail(rwbh);
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * Opens another instance of this screen for the sub-task, passing its rwbh as the extra this
     * screen reads.
     */
    @Override
    public void onSubTaskClick(View view, GetTaskDetailResponse.TaskDetail.ZrwvdsBean subTask) {
        Intent intent = JnTaskDetailActivity.getStartIntent(this);
        intent.putExtra("rwbh", subTask.getRwbh());
        startActivity(intent);
    }


    /**
     * The strip's children are the tab views. Each one gets width 0 and weight 1, so the tabs
     * share the strip equally, with 18dp margins on each side where the API supports them.
     */
    private void setUpIndicatorWidth() {
        Class<?> tabLayoutClass = tbTaskDetail.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            if (tabStrip != null) llTab = (LinearLayout) tabStrip.get(tbTaskDetail);
            if (llTab == null) return;
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd need API 17, so older devices get equal widths
                // with no margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(ViewUtils.dpToPx(18));
                    params.setMarginEnd(ViewUtils.dpToPx(18));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onContactClick(String empNo) {
        Intent intent = new Intent(JnTaskDetailActivity.this,
                DetailActivity.class);
        intent.putExtra("empNo", empNo);
        startActivity(intent);
    }


    /**
     * A cancelled TaskLogActivity returns without RESULT_OK and causes no reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == NEW_TASK_LOG && resultCode == RESULT_OK) {
            mPresenter.loadTaskDetail(rwbh);
        }
    }

    /**
     * The position is read again only when the user confirms, and the item's rzlsh together with
     * that position goes to the presenter.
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
                GetTaskDetailResponse.TaskDetail.JinzhanBean jinzhanBean = mTaskLogAdapter.getData()
                        .get(position);
                String rzlsh = jinzhanBean.getRzlsh();
                mPresenter.deleteLog(rzlsh, position);
            }
        });
        builder.show();
    }

    @OnClick(R.id.iv_copy_to)
    public void onCopyToClick(View view) {
        Intent intent = new Intent(this, CopyToActivity.class);
        intent.putExtra("xmbh", rwbh);
        intent.putExtra("type", "task");
        intent.putExtra("title", rwbt);
        startActivity(intent);
    }

    /**
     * The presenter calls this with the position it was given in deleteLog, so the list must not
     * have been reloaded in between for the right row to be removed.
     */
    @Override
    public void deleteLogSuccess(int position) {

        // Removing from the backing list before notifyItemRemoved keeps the adapter's count and
        // the shown rows the same.
        mTaskLogAdapter.getData().remove(position);
        mTaskLogAdapter.notifyItemRemoved(position);
    }

    @OnClick({R.id.rl_gzrw, R.id.rl_cbrw})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_gzrw:
                // isFollowed picks the action; unfollowing goes through a confirm dialog first,
                // while following posts at once.
                if (isFollowed) {
                    cancelFollow();
                } else {
                    followTask();
                }
                break;
            case R.id.rl_cbrw:
                cbTask();
                break;
        }
    }

    /**
     * The server check runs first, and JnCbTaskActivity opens only if it succeeds; a failure shows
     * the server message.
     */
    private void cbTask() {
        new JnCheckCbApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);

            }

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                JnCbTaskActivity.start(context, rwbh);
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();


    }

    /**
     * On success the button switches to the followed state without asking the server again.
     */
    private void followTask() {
        new JnFollowRwApi() {
            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                tv_gzrw.setText("取消关注");
                iv_gzrw.setImageResource(R.mipmap.ic_qxgz);

                isFollowed = true;
                showToast("关注成功");
            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * doCancel runs only from the positive button, and the negative button just dismisses the
     * dialog.
     */
    private void cancelFollow() {

        DialogUtil.showDialog(this,
                "提示",
                "确定取消关注该任务吗"
                , "确定",
                "取消",
                new DialogUtil.OnPositiveClickedListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        doCancel();

                    }
                },
                new DialogUtil.OnNegativeClickedListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * On success the button returns to the not-followed state. On failure isFollowed is left as it
     * was and the message is shown.
     */
    private void doCancel() {
        new JnCancelFollowRwApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(BaseResponse baseResponse) {

                tv_gzrw.setText("关注任务");
                iv_gzrw.setImageResource(R.mipmap.icon_gzrw);
                isFollowed = false;

            }

            @Override
            protected void onFail(String code, String message) {
                alert(message);
            }
        }.build().post();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into views that
        // are being torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
