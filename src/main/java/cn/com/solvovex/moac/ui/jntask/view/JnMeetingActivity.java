/*
 * Shows one meeting task's detail, identified by the "rwbh" intent extra, and lets the user follow
 * or unfollow it, undertake it, comment, add or delete progress logs and open attached files.
 * onCreate injects the presenter, binds views and attaches the presenter before setUp starts the
 * detail load. The presenter answers through loadTaskDetailDone, onFileDownFinish and
 * deleteLogSuccess. Each detail load refills the section lists, rebuilds the log adapter and
 * points the tabbed list at the adapter for the selected tab. Follow, undertake and comment
 * actions post self-contained request objects keyed by the same task id, and their callbacks
 * update the follow button and the isFollowed flag they share.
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
import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;
import cn.com.solvovex.moac.data.network.model.Glwj;
import cn.com.solvovex.moac.data.network.model.JnAddCommentRequest;
import cn.com.solvovex.moac.data.network.model.JnCheckCbRequest;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.jntask.adapter.DbjlAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.GlwjAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.HyjyAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.JnMeetingLogAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.PhdwAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.RwcyzAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.RwwdAdapter;
import cn.com.solvovex.moac.ui.jntask.entity.FileInfo;
import cn.com.solvovex.moac.ui.jntask.entity.Follow;
import cn.com.solvovex.moac.ui.jntask.entity.Phdw;
import cn.com.solvovex.moac.ui.jntask.entity.Rwcyz;
import cn.com.solvovex.moac.ui.jntask.entity.Rwwd;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskMeetingMvpPresenter;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskMeetinglMvpView;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view callbacks and the log adapter's delete callback; every network
 * request and reload here is keyed by the rwbh field set in setUp.
 */
public class JnMeetingActivity extends ValidateTokenActivity implements TaskMeetinglMvpView, JnMeetingLogAdapter.OnItemClickListener {

    private static final String TAG = "TaskDetailActivity";

    @BindView(R.id.root)
    View root;

    @BindView(R.id.tb_task_detail)
    TabLayout tbTaskDetail;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.pb_task_progress)
    BGAProgressBar pbTaskProgress;

    @BindView(R.id.pb_zhl)
    BGAProgressBar pb_zhl;

    @BindView(R.id.rv_task_detail)
    RecyclerView rvTaskDetail;
    @BindView(R.id.fab)
    FloatingActionMenu fab;

    @BindView(R.id.iv_copy_to)
    ImageView ivCopyTo;                     //抄送

    @BindView(R.id.tv_dbbh)
    TextView tv_dbbh;

    @BindView(R.id.tv_cjr)
    TextView tv_cjr;

    @BindView(R.id.tv_dbqx)
    TextView tv_dbqx;

    @BindView(R.id.tv_hymc)
    TextView tv_hymc;

    @BindView(R.id.tv_task_des)
    ExpandableTextView tv_task_des;

    @BindView(R.id.tv_yqwcsj)
    TextView tv_yqwcsj;

    @BindView(R.id.tv_zrdw)
    TextView tv_zrdw;

    @BindView(R.id.rv_rwwd)                      //任务文档
            RecyclerView rv_rwwd;

    @BindView(R.id.rv_glwj)                      //关联文件
            RecyclerView rv_glwj;

    @BindView(R.id.rv_hyjy)                      //会议决议
            RecyclerView rv_hyjy;



    /**
     * Null until onCreate injects it; attached there and detached in onDestroy, so presenter calls
     * belong between those two points.
     */
    @Inject
    TaskMeetingMvpPresenter<TaskMeetinglMvpView> mPresenter;

    /**
     * These adapters are created once with the activity and reused across reloads; each reload
     * swaps their data through setNewData, while only the log adapter is rebuilt.
     */
    private PhdwAdapter phdwAdapter = new PhdwAdapter(R.layout.item_phdw);
    private RwcyzAdapter rwcyzAdapter = new RwcyzAdapter(R.layout.item_phdw);
    private RwwdAdapter rwwdAdapter = new RwwdAdapter(R.layout.item_log_file_new);

    private GlwjAdapter glwjAdapter = new GlwjAdapter(R.layout.item_glwj);

    private HyjyAdapter hyjyAdapter = new HyjyAdapter(R.layout.item_log_file_new);            //会议决议
    private DbjlAdapter dbjlAdapter = new DbjlAdapter(R.layout.item_dbjl);

    /**
     * Task id read from the launching intent in setUp; sent with the detail load, follow, comment,
     * check and log requests, and forwarded as "xmbh" to the copy-to screen.
     */
    private String rwbh;

    /**
     * Filled from the loaded detail, so it stays null until the first load completes; it is then
     * passed as the copy-to title.
     */
    private String rwbt;

    /**
     * Recreated on every detail load and null before the first one, so code that uses it must read
     * this field at the moment of use rather than keep a reference.
     */
    private JnMeetingLogAdapter mTaskLogAdapter;

    /**
     * Request code for the new-log screen; a RESULT_OK reply carrying it triggers a reload.
     */
    private final int NEW_TASK_LOG = 1;

    @BindView(R.id.tv_apsj)
    TextView tv_apsj;

    @BindView(R.id.tv_gzrw)          //关注任务
            TextView tv_gzrw;

    @BindView(R.id.iv_gzrw)
    ImageView iv_gzrw;

    /**
     * Mirrors the server's follow state; set by checkIsFollowed, followTask and doCancel, and read
     * by the follow row to choose between following and cancelling.
     */
    private boolean isFollowed;

    /**
     * Guards setUpTab so the tab listener is added once, even though every detail load calls
     * setUpTab.
     */
    private boolean tabListenerAdded;

    @BindView(R.id.rl_gzrw)
    View rl_gzrw;

    @BindView(R.id.rl_cbrw)
    View rl_cbrw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jn_meeting);

        // Injection must come before onAttach, since mPresenter is null until the component fills
        // it.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        // Attached before setUp because setUp immediately asks the presenter to load the detail.
        mPresenter.onAttach(this);

        setUp();
    }


    @Override
    protected void setUp() {
        // The loading indicator stays up until loadTaskDetailDone hides it.
        showLoading();
        fab.setClosedOnTouchOutside(true);
        rwbh = getIntent().getStringExtra("rwbh");
        // The request starts before the lists are configured; its result arrives later through
        // loadTaskDetailDone.
        mPresenter.loadTaskDetail(rwbh);
        rvTaskDetail.setLayoutManager(new LinearLayoutManager(this));

        setUpIndicatorWidth();

        // The follow state is fetched by its own request, independent of the detail load, so the
        // two may finish in either order.
        checkIsFollowed();

        rv_rwwd.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off on each inner list so the list does not handle nested
        // scroll gestures itself.
        rv_rwwd.setNestedScrollingEnabled(false);
        rv_rwwd.setAdapter(rwwdAdapter);

        rv_glwj.setLayoutManager(new LinearLayoutManager(context));
        rv_glwj.setNestedScrollingEnabled(false);
        rv_glwj.setAdapter(glwjAdapter);

        glwjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // BaseQuickAdapter.getItem returns null for an out-of-range position, which this
                // check skips.
                Glwj item = glwjAdapter.getItem(position);
                if (item != null) {
                    JnGwDetailActivity.start(context, item.getGlywbh());
                }
            }
        });
    }

    private void checkIsFollowed() {
        // Builds and posts a one-off request object; its callbacks only update the follow button
        // and flag.
        new JnIsFollowedApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(Follow follow) {
                Follow.DataBean dataObj = follow.getData();
                if (dataObj != null) {
                    // Only the flag "0" reads as not followed; any other value, null included,
                    // shows the cancel-follow state. A null data object leaves the button and
                    // isFollowed unchanged.
                    if ("0".equals(dataObj.getFlag())) {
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
            protected void onFail(String code, String msg) {
                alert(msg);
            }
        }.build().post();
    }


    /**
     * The returned intent carries no extras, while setUp reads the "rwbh" extra, so callers must
     * add it before starting the activity.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, JnMeetingActivity.class);
        return intent;
    }


    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }


    @Override
    public void loadTaskDetailDone(GetTaskMeetingResponse.TaskDetail taskDetail) {
        hideLoading();
        ivCopyTo.setVisibility(View.VISIBLE);

        GetTaskMeetingResponse.TaskDetail.RwinforBean rwinforBean = taskDetail.getRwinfor();

        tv_dbbh.setText(rwinforBean.getQbbh());
        tv_cjr.setText(rwinforBean.getRwcjrname());
        tv_dbqx.setText(rwinforBean.getDbqx());
        tv_hymc.setText(rwinforBean.getHymc());

        rwbt = rwinforBean.getRwbt();

        tvTaskName.setText(rwinforBean.getRwmc());

        tv_task_des.setContent(rwinforBean.getRwbs());

        // Progress is a fraction scaled to percent and truncated by the int cast; for example 0.5
        // gives 50.
        pbTaskProgress.setProgress((int) (taskDetail.getRwinfor().getRwjd() * 100));
        tvTaskStatus.setText(taskDetail.getRwztcontentwithpriority());

        // The priority status text picks the colour pair: the matching literal paints bar,
        // percentage and status red, anything else paints them green.
        if ("超期".equals(taskDetail.getRwztcontentwithpriority())) {
            pbTaskProgress.setReachedColor(Color.parseColor("#e0182d"));
            pbTaskProgress.setTextColor(Color.parseColor("#e0182d"));
            tvTaskStatus.setTextColor(Color.parseColor("#e0182d"));
        } else {
            // Only in the non-matching branch, status code "00" replaces the shown status text
            // with a fixed literal.
            if ("00".equals(taskDetail.getRwinfor().getRwzt())) {
                tvTaskStatus.setText("未开始");
            }
            pbTaskProgress.setReachedColor(Color.parseColor("#2aad43"));
            pbTaskProgress.setTextColor(Color.parseColor("#2aad43"));
            tvTaskStatus.setTextColor(Color.parseColor("#2aad43"));
        }

        String yqwcsj = "";
        // A null or empty due time shows a fixed placeholder literal instead of a blank field.
        if (taskDetail.getRwinfor().getYqwcsj() == null || "".equals(taskDetail.getRwinfor().getYqwcsj())) {
            yqwcsj = "无";
        } else {
            yqwcsj = taskDetail.getRwinfor().getYqwcsj();
        }
        tv_yqwcsj.setText(yqwcsj);

        if (taskDetail.getRwinfor().getSjyqwcsj() != null && !"".equals(taskDetail.getRwinfor().getSjyqwcsj())) {
            DateUtils.s2d2s(taskDetail.getRwinfor().getSjyqwcsj());
        }
        if (taskDetail.getRwinfor().getRwwcsj() != null && !"".equals(taskDetail.getRwinfor().getRwwcsj())) {
            DateUtils.s2d2s(taskDetail.getRwinfor().getRwwcsj());
        }


        // A new log adapter is built from the latest log list on each load, so its click and file
        // listeners must be set again every time.
        mTaskLogAdapter = new JnMeetingLogAdapter(taskDetail.getDsjl());
        mTaskLogAdapter.setOnItemClickListener(this);
        mTaskLogAdapter.setOnFileClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // URL and name come from view tags set by the adapter; a non-String tag throws
                    // ClassCastException into the catch, which only prints the trace.
                    String url = (String) v.getTag(R.id.tag_url);
                    String name = (String) v.getTag(R.id.tag_name);

                    // Loading stays visible until onFileDownFinish hides it.
                    showLoading();
                    mPresenter.downTaskLogFile(getApplicationContext(), url, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        tv_zrdw.setText(rwinforBean.getZrdw());
        tv_apsj.setText(rwinforBean.getHysj());


        if (!TextUtils.isEmpty(rwinforBean.getZhl())) {
            // The rate string is parsed, moved two decimal places with BigDecimal and truncated:
            // "0.856" becomes 85.6 and shows 85. A non-numeric string throws NumberFormatException
            // out of this method.
            pb_zhl.setProgress(BigDecimal.valueOf(Double.valueOf(rwinforBean.getZhl())).movePointRight(2).intValue());
        }

        String phdws = taskDetail.getPhdwds();
        if (!TextUtils.isEmpty(phdws)) {
            // Gson needs the TypeToken subclass to keep the generic element type; a raw List type
            // would give untyped maps instead of Phdw objects.
            Type listType = new TypeToken<ArrayList<Phdw>>() {
            }.getType();
            Gson gson = new Gson();
            List<Phdw> datas = gson.fromJson(phdws, listType);
            phdwAdapter.setNewData(datas);
        }

        String rwcyzs = taskDetail.getRwcyzds();
        if (!TextUtils.isEmpty(rwcyzs)) {
            Type listType = new TypeToken<ArrayList<Rwcyz>>() {
            }.getType();
            Gson gson = new Gson();
            List<Rwcyz> datas = gson.fromJson(rwcyzs, listType);
            rwcyzAdapter.setNewData(datas);

        }

        // Tapping a participant opens the contact detail screen with that entry's value as the
        // "empNo" extra.
        rwcyzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwcyz rwcyz = rwcyzAdapter.getItem(position);
                if (rwcyz != null) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("empNo", rwcyz.getRwcyz());
                    startActivity(intent);
                }
            }
        });


        String rwwds = taskDetail.getRwwdds();
        if (!TextUtils.isEmpty(rwwds)) {
            Type listType = new TypeToken<ArrayList<Rwwd>>() {
            }.getType();
            Gson gson = new Gson();
            List<Rwwd> datas = gson.fromJson(rwwds, listType);
            rwwdAdapter.setNewData(datas);
        }

        // Tapping a document shows loading and starts the download; the file is opened in
        // onFileDownFinish.
        rwwdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rwwd rwwd = rwwdAdapter.getItem(position);
                if (rwwd != null) {
                    showLoading();
                    mPresenter.downTaskLogFile(getApplicationContext(), rwwd.getUrl(), rwwd.getWjmc());
                }
            }
        });


        // These lists arrive already typed on the response, unlike the JSON strings parsed above.
        glwjAdapter.setNewData(taskDetail.getGlwjds());


        dbjlAdapter.setNewData(taskDetail.getDbjlds());

        // The resolution list gets its layout manager and adapter on each load, then the new data
        // is swapped in.
        rv_hyjy.setLayoutManager(new LinearLayoutManager(context));
        rv_hyjy.setNestedScrollingEnabled(false);
        rv_hyjy.setAdapter(hyjyAdapter);
        hyjyAdapter.setNewData(taskDetail.getHyjyds());

        hyjyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetTaskMeetingResponse.TaskDetail.Hyjy hyjy = hyjyAdapter.getItem(position);
                if (hyjy != null) {
                    mPresenter.downTaskLogFile(getApplicationContext(), hyjy.getUrl(), hyjy.getWjmc());
                }
            }
        });


        // Each load sets the shared list to the adapter of the tab selected at that moment.
        int selectedTab = tbTaskDetail.getSelectedTabPosition();
        // Position 1 maps to logs, 2 to related files, and any other position, including -1 when
        // no tab is selected, to the records list.
        if (selectedTab == 1) {
            rvTaskDetail.setAdapter(mTaskLogAdapter);
        } else if (selectedTab == 2) {
            rvTaskDetail.setAdapter(glwjAdapter);
        } else {
            rvTaskDetail.setAdapter(dbjlAdapter);
        }
        // Called after the adapters exist; the guard inside makes every call after the first a
        // no-op.
        setUpTab();
    }


    @Override
    public void onFileDownFinish(File file) {
        // Posting to the UI thread lets the presenter deliver this callback from any thread while
        // the view work still runs on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                FileUtils.openFile(JnMeetingActivity.this, file);
            }
        });
    }


    private void setUpTab() {
        // Later calls stop here; the one listener reads mTaskLogAdapter when a tab is chosen, so
        // it shows the newest log adapter.
        if (tabListenerAdded) {
            return;
        }
        tabListenerAdded = true;
        tbTaskDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Same mapping as the initial choice in loadTaskDetailDone, except that
                        // positions beyond 2 keep the current adapter.
                        rvTaskDetail.setAdapter(dbjlAdapter);
                        break;
                    case 1:
                        rvTaskDetail.setAdapter(mTaskLogAdapter);
                        break;
                    case 2:
                        rvTaskDetail.setAdapter(glwjAdapter);
                        break;
                    default:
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


    @OnClick(R.id.action_new_log)
    public void openCreateRZ() {
        // Opened for result so that onActivityResult can reload the detail once a log is saved
        // with RESULT_OK.
        Intent intent = new Intent(this, TaskLogActivity.class);
        intent.putExtra("rwbh", rwbh);
        startActivityForResult(intent, NEW_TASK_LOG);
        fab.close(true);
    }

    @OnClick(R.id.action_add_comment)
    public void addComment() {
        fab.close(true);

        // The popup opens the keyboard without requesting focus and ignores outside touches, so
        // only its own actions dismiss it.
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CustomEditTextBottomPopup(context, new CustomEditTextBottomPopup.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String content, boolean isKj, boolean isKg) {
                        // Content and both flags from the popup are passed through unchanged to
                        // the comment request.
                        sendComment(content, isKj, isKg);
                    }
                }))
                .show();
    }

    private void sendComment(String content, boolean isKj, boolean isKg) {

        new JnAddCommentApi() {
            @Override
            protected JnAddCommentRequest param() {
                return new JnAddCommentRequest(rwbh, content, isKj,isKg);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.showToast(context, "评论成功");
                // A successful comment reloads the whole detail so the new entry appears;
                // loadTaskDetailDone then rebuilds the log adapter.
                mPresenter.loadTaskDetail(rwbh);
            }

            @Override
            protected void onFail(String code, String msg) {
                alert(msg);
            }
        }.build().post();

    }

    /**
     * Reaches the tab strip through the TabLayout's private "slidingTabIndicator" field, then gives every
     * tab view equal weight (width 0, weight 1), no padding and 18dp side margins, so the
     * indicator under each tab spans only the narrowed tab.
     */
    private void setUpIndicatorWidth() {
        Class<?> tabLayoutClass = tbTaskDetail.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);

        } catch (NoSuchFieldException e) {
            // A missing field is only logged, leaving tabStrip null.
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tbTaskDetail);

            }

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);


                // The start and end margin setters exist only from API 17, so older devices keep
                // zero side margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    int margin = ViewUtils.dpToPx(18);
                    params.setMarginStart(margin);
                    params.setMarginEnd(margin);
                }


                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, leaves the screen as it is.
        if (requestCode == NEW_TASK_LOG && resultCode == RESULT_OK) {
            mPresenter.loadTaskDetail(rwbh);
        }
    }

    @Override
    public void onDeleteClick(View v, final int position) {
        // The position is captured when the dialog is built and read on confirm, so the log list
        // must not change while the dialog is open.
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
                String rzlsh = mTaskLogAdapter.getData()
                        .get(position).getRzlsh();

                // The row stays in the list until the presenter reports success through
                // deleteLogSuccess with this same position.
                mPresenter.deleteLog(rzlsh, position);
            }
        });
        builder.show();
    }


    @OnClick(R.id.iv_copy_to)
    public void onCopyToClick(View view) {
        Intent intent = new Intent(this, CopyToActivity.class);
        // The copy-to screen receives the task id as "xmbh", the fixed type "task" and the title
        // from the last load.
        intent.putExtra("xmbh", rwbh);
        intent.putExtra("type", "task");
        intent.putExtra("title", rwbt);

        startActivity(intent);

    }

    @Override
    public void deleteLogSuccess(int position) {
        // Removes from the backing list, then notifies that single removal so the RecyclerView
        // updates only that row.
        mTaskLogAdapter.getData().remove(position);
        mTaskLogAdapter.notifyItemRemoved(position);

    }


    @OnClick({R.id.rl_gzrw, R.id.rl_cbrw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gzrw:

                // Followed leads to a confirmation dialog before cancelling; not followed follows
                // at once without asking.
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
     * 承办任务
     */
    private void cbTask() {
        // Runs the server check first; only a success opens the undertaking screen, and a failure
        // shows the server message.
        new JnCheckCbApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                JnCbTaskActivity.start(context, rwbh);
            }

            @Override
            protected void onFail(String code, String msg) {
                alert(msg);
            }
        }.build().post();
    }


    private void followTask() {

        new JnFollowRwApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                // Button and flag change only after the server confirms, keeping them in step with
                // the server state.
                tv_gzrw.setText("取消关注");

                iv_gzrw.setImageResource(R.mipmap.ic_qxgz);
                isFollowed = true;

                showToast("关注成功");
            }

            @Override
            protected void onFail(String code, String msg) {
                alert(msg);
            }
        }.build().post();

    }

    private void cancelFollow() {
        // The positive button calls doCancel; the negative one only dismisses, leaving the follow
        // state unchanged.
        DialogUtil.showDialog(this, "提示", "确定取消关注该任务吗", "确定",
                "取消", new DialogUtil.OnPositiveClickedListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCancel();
                    }
                }, new DialogUtil.OnNegativeClickedListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }


    private void doCancel() {
        new JnCancelFollowRwApi() {

            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                tv_gzrw.setText("关注任务");

                iv_gzrw.setImageResource(R.mipmap.icon_gzrw);
                isFollowed = false;
            }

            @Override
            protected void onFail(String code, String msg) {
                alert(msg);
            }
        }.build().post();
    }

    /**
     * EventBus delivers each posted FileInfo here while this object is registered; the downloaded
     * file then reaches onFileDownFinish.
     */
    @Subscribe
    public void openFile(FileInfo fileInfo) {
        mPresenter.downTaskLogFile(getApplicationContext(), fileInfo.getUrl(), fileInfo.getFileName());
    }


    @Override
    protected void onDestroy() {
        // Detaching pairs with onAttach in onCreate and happens before the superclass teardown.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
