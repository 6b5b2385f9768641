/*
 * Shows the detail screen for the task whose key arrives in the "rwbh" intent extra, and lets the
 * user follow or unfollow it, run the cb check, add comments and log entries, delete log entries,
 * copy it to others and open its attached files. setUp reads rwbh, asks the presenter for the task
 * detail and separately asks JnIsFollowedApi for the follow state; loadTaskDetailDone then fills
 * the header, the progress bars and the lists, and rebuilds the log adapter. A posted comment or a
 * log entry returned from TaskLogActivity with RESULT_OK triggers a fresh loadTaskDetail, so the
 * whole screen is filled again. Every file open goes through mPresenter.downTaskLogFile and
 * finishes in onFileDownFinish. rwbh is sent with every request, rwbt feeds the copy-to screen,
 * and isFollowed decides which way the follow button acts.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

public class InstructionsActivity extends ValidateTokenActivity implements TaskMeetinglMvpView, JnMeetingLogAdapter.OnItemClickListener {
    private static final String       TAG            = "TaskDetailActivity";
    /**
     * Request code that lets onActivityResult recognise the answer from TaskLogActivity started in
     * openCreateRZ.
     */
    private final        int          NEW_TASK_LOG   = 1;
    @Inject
    TaskMeetingMvpPresenter<TaskMeetinglMvpView> mPresenter;
    @BindView(R.id.fab)
    FloatingActionMenu fab;
    @BindView(R.id.rv_rwwd)
    RecyclerView       rv_rwwd;
    @BindView(R.id.rv_glwj)
    RecyclerView       rv_glwj;
    @BindView(R.id.rv_gwwj)
    RecyclerView       rv_gwwj;
    @BindView(R.id.tb_task_detail)
    TabLayout          tbTaskDetail;
    @BindView(R.id.rv_task_detail)
    RecyclerView       rvTaskDetail;
    @BindView(R.id.pb_task_progress)
    BGAProgressBar     pbTaskProgress;
    @BindView(R.id.tv_task_name)
    TextView           tvTaskName;
    @BindView(R.id.tv_task_status)
    TextView           tvTaskStatus;
    @BindView(R.id.tv_yqwcsj)
    TextView           tv_yqwcsj;
    @BindView(R.id.root)
    View               root;
    @BindView(R.id.iv_gzrw)
    ImageView          iv_gzrw;
    @BindView(R.id.rl_cbrw)
    View               rl_cbrw;
    @BindView(R.id.tv_zrdw)
    TextView           tv_zrdw;
    @BindView(R.id.tv_psyj)
    TextView           tv_psyj;
    @BindView(R.id.tv_rwzt)
    TextView           tv_rwzt;
    @BindView(R.id.tv_dbqx)
    TextView           tv_dbqx;
    @BindView(R.id.tv_hymc)
    TextView           tv_hymc;
    @BindView(R.id.tv_apsj)
    TextView           tv_apsj;
    @BindView(R.id.tv_task_des)
    ExpandableTextView tv_task_des;
    @BindView(R.id.iv_copy_to)
    ImageView          ivCopyTo;
    @BindView(R.id.pb_zhl)
    BGAProgressBar     pb_zhl;
    @BindView(R.id.rl_gzrw)
    View               rl_gzrw;
    @BindView(R.id.tv_gzrw)
    TextView           tv_gzrw;
    /**
     * These adapters are created once and kept for the activity's lifetime; each reload only swaps
     * their contents with setNewData, so the RecyclerViews bound in setUp keep pointing at the
     * same objects.
     */
    private PhdwAdapter            phdwAdapter    = new PhdwAdapter(R.layout.item_phdw);
    private RwcyzAdapter           rwcyzAdapter   = new RwcyzAdapter(R.layout.item_phdw);
    private RwwdAdapter            rwwdAdapter    = new RwwdAdapter(R.layout.item_log_file_new);
    private GlwjAdapter            glwjAdapter    = new GlwjAdapter(R.layout.item_glwj);
    private HyjyAdapter            hyjyAdapter    = new HyjyAdapter(R.layout.item_log_file_new);
    private DbjlAdapter            dbjlAdapter    = new DbjlAdapter(R.layout.item_dbjl);
    /**
     * Null until the first loadTaskDetailDone, which builds a new one from getDsjl on every load;
     * tab 1, onDeleteClick and deleteLogSuccess all work on whichever instance is current.
     */
    private JnMeetingLogAdapter mTaskLogAdapter;
    /**
     * Read once from the intent in setUp and passed unchanged into every request and child screen
     * started from here.
     */
    private String                 rwbh;
    /**
     * Stays null until the detail has loaded; onCopyToClick passes it as the "title" extra.
     */
    private String                 rwbt;
    /**
     * Starts false and is set by checkIsFollowed, followTask and doCancel; onViewClicked reads it
     * to choose between following and cancelling.
     */
    private boolean                isFollowed;

    /**
     * The returned intent carries no "rwbh" extra, so callers must add it, because setUp reads it
     * and every request sends it.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, InstructionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        // Field injection has to come before onAttach, since mPresenter is null until this line
        // runs.
        getActivityComponent().inject(this);
        // Views must be bound before setUp, which touches fab, the RecyclerViews and the TabLayout
        // straight away.
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before setUp so it already holds this view when loadTaskDetail
        // is called.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Matched by the hideLoading call at the start of loadTaskDetailDone.
        showLoading();
        fab.setClosedOnTouchOutside(true);

        // getStringExtra gives null when the extra is absent, and that null is then sent with
        // every request.
        rwbh = getIntent().getStringExtra("rwbh");
        mPresenter.loadTaskDetail(rwbh);

        rvTaskDetail.setLayoutManager(new LinearLayoutManager(this));
        // This reads the support TabLayout's private field "slidingTabIndicator" by reflection, so it
        // depends on that field name and on the strip being a LinearLayout whose children are the
        // tab views.
        setUpIndicatorWidth();

        // Runs alongside the detail load; until it answers, isFollowed is false and a tap on the
        // follow row tries to follow.
        checkIsFollowed();

        rv_rwwd.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not start nested scrolls itself, so scrolling
        // is left to its parent.
        rv_rwwd.setNestedScrollingEnabled(false);
        rv_rwwd.setAdapter(rwwdAdapter);
        rv_glwj.setLayoutManager(new LinearLayoutManager(context));
        rv_glwj.setNestedScrollingEnabled(false);
        rv_glwj.setAdapter(glwjAdapter);
        // Set only once here; glwjAdapter is also what tab 2 puts into rvTaskDetail, so a tap in
        // either list opens JnGwDetailActivity with the item's glywbh.
        glwjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Glwj item = glwjAdapter.getItem(position);
                if (item != null) {
                    JnGwDetailActivity.start(context, item.getGlywbh());
                }
            }
        });
    }

    /**
     * Asks whether the current user follows rwbh and sets the label, the icon and isFollowed to
     * match. A flag of "0" means not followed; any other value, null included, means followed, so
     * "1" shows the cancel state. A response with no data changes nothing, and a failure only
     * shows the message.
     */
    private void checkIsFollowed() {
        new JnIsFollowedApi() {
            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(Follow follow) {
                Follow.DataBean data = follow.getData();
                if (data != null) {
                    if ("0".equals(data.getFlag())) {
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
            protected void onFail(String respCode, String message) {
                alert(message);
            }
        }.build().post();
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void loadTaskDetailDone(final GetTaskMeetingResponse.TaskDetail detail) {
        // Ends the loading shown in setUp; the same call also ends the loading of later reloads.
        hideLoading();

        // Shown only once the detail has loaded, which is also when rwbt gets its value for
        // onCopyToClick.
        ivCopyTo.setVisibility(View.VISIBLE);
        GetTaskMeetingResponse.TaskDetail.RwinforBean rwinfor = detail.getRwinfor();
        // TextUtils.isEmpty is true for both null and "", and either one shows the placeholder
        // text.
        if (TextUtils.isEmpty(rwinfor.getPsyj())) {
            tv_psyj.setText("无");
        } else {
            tv_psyj.setText(rwinfor.getPsyj());
        }

        tv_rwzt.setText(rwinfor.getRwzt());
        tv_dbqx.setText(rwinfor.getDbqx());
        tv_hymc.setText(rwinfor.getHymc());
        rwbt = rwinfor.getRwbt();
        tvTaskName.setText(rwinfor.getRwmc());
        tv_task_des.setContent(rwinfor.getRwbs());
        // rwjd is a fraction that is scaled to a percentage and truncated by the int cast, so
        // 0.456 gives 45.
        pbTaskProgress.setProgress((int) (detail.getRwinfor().getRwjd() * 100));
        tvTaskStatus.setText(detail.getRwztcontentwithpriority());
        // An overdue status colours the bar, its text and the status label red; every other status
        // uses green.
        if ("超期".equals(detail.getRwztcontentwithpriority())) {
            pbTaskProgress.setReachedColor(Color.parseColor("#e0182d"));
            pbTaskProgress.setTextColor(Color.parseColor("#e0182d"));
            tvTaskStatus.setTextColor(Color.parseColor("#e0182d"));
        } else {
            // When rwzt is "00" the label is replaced with the not-started text, even though the
            // status text was set just above.
            if ("00".equals(detail.getRwinfor().getRwzt())) {
                tvTaskStatus.setText("未开始");
            }
            pbTaskProgress.setReachedColor(Color.parseColor("#2aad43"));
            pbTaskProgress.setTextColor(Color.parseColor("#2aad43"));
            tvTaskStatus.setTextColor(Color.parseColor("#2aad43"));
        }
        // Null or empty yqwcsj is shown as the same placeholder used for psyj.
        String string = detail.getRwinfor().getYqwcsj();
        if (detail.getRwinfor().getYqwcsj() == null || "".equals(detail.getRwinfor().getYqwcsj())) {
            string = "无";
        }
        tv_yqwcsj.setText(string);
        if (detail.getRwinfor().getSjyqwcsj() != null && !"".equals(detail.getRwinfor().getSjyqwcsj())) {
            DateUtils.s2d2s(detail.getRwinfor().getSjyqwcsj());
        }
        if (detail.getRwinfor().getRwwcsj() != null && !"".equals(detail.getRwinfor().getRwwcsj())) {
            DateUtils.s2d2s(detail.getRwinfor().getRwwcsj());
        }

        mTaskLogAdapter = new JnMeetingLogAdapter(detail.getDsjl());
        mTaskLogAdapter.setOnItemClickListener(this);
        mTaskLogAdapter.setOnFileClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The URL and file name come from tags stored on the clicked view; a missing
                    // tag or one that is not a String ends in the catch, which only logs it.
                    final String url = (String) v.getTag(R.id.tag_url);
                    String fileName = (String) v.getTag(R.id.tag_name);
                    // The matching hideLoading runs in onFileDownFinish once the download
                    // completes.
                    showLoading();
                    mPresenter.downTaskLogFile(getApplicationContext(), url, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_zrdw.setText(rwinfor.getZrdw());
        tv_apsj.setText(rwinfor.getLwsj());
        if (!TextUtils.isEmpty(rwinfor.getZhl())) {
            // zhl is a decimal string turned into a percentage without going through binary
            // rounding: "0.875" becomes 87.5 after movePointRight(2), and intValue drops the
            // fraction to give 87. A string that is not a number makes Double.valueOf throw
            // NumberFormatException.
            pb_zhl.setProgress(BigDecimal.valueOf(Double.valueOf(rwinfor.getZhl())).movePointRight(2).intValue());
        }

        // phdwds holds a JSON array as text; when it is null or empty, setNewData is skipped and
        // the adapter keeps the list from the previous load.
        String phdwds = detail.getPhdwds();
        if (!TextUtils.isEmpty(phdwds)) {
            // The anonymous TypeToken subclass keeps the full ArrayList<Phdw> type, which erasure
            // would otherwise lose, so Gson builds Phdw objects and not maps.
            Type type = new TypeToken<ArrayList<Phdw>>() {
            }.getType();
            List<Phdw> list = new Gson().fromJson(phdwds, type);
            phdwAdapter.setNewData(list);
        }

        String rwcyzds = detail.getRwcyzds();
        if (!TextUtils.isEmpty(rwcyzds)) {
            Type type = new TypeToken<ArrayList<Rwcyz>>() {
            }.getType();
            List<Rwcyz> list = new Gson().fromJson(rwcyzds, type);
            rwcyzAdapter.setNewData(list);
        }

        // Tapping a participant opens DetailActivity with that row's rwcyz value as "empNo"; the
        // listener is set again on every load.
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

        // Parsed in the same way as phdwds; an empty string leaves the earlier rows in place.
        String rwwdds = detail.getRwwdds();
        if (!TextUtils.isEmpty(rwwdds)) {
            Type type = new TypeToken<ArrayList<Rwwd>>() {
            }.getType();
            List<Rwwd> list = new Gson().fromJson(rwwdds, type);
            rwwdAdapter.setNewData(list);
        }

        // Shows loading and downloads the row's file; onFileDownFinish hides the loading and opens
        // the file.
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

        // These two lists come as ready-made objects in the detail and replace the adapters' data
        // directly, without any JSON step.
        glwjAdapter.setNewData(detail.getGlwjds());
        dbjlAdapter.setNewData(detail.getDbjlds());
        rv_gwwj.setLayoutManager(new LinearLayoutManager(context));
        rv_gwwj.setNestedScrollingEnabled(false);
        rv_gwwj.setAdapter(hyjyAdapter);
        hyjyAdapter.setNewData(detail.getHyjyds());
        // Unlike the rwwd rows, this path shows no loading before the download, although
        // onFileDownFinish still calls hideLoading.
        hyjyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetTaskMeetingResponse.TaskDetail.Hyjy item = hyjyAdapter.getItem(position);
                if (item != null) {
                    mPresenter.downTaskLogFile(getApplicationContext(), item.getUrl(), item.getWjmc());
                }
            }
        });
        // The adapter of the selected tab is shown, and tab 0's adapter if no tab is selected.
        int selectedTab = tbTaskDetail.getSelectedTabPosition();
        rvTaskDetail.setAdapter(selectedTab == 1 ? mTaskLogAdapter : selectedTab == 2 ? glwjAdapter : dbjlAdapter);

        // Called on every load, and setUpTab clears the old listener first, so repeated reloads
        // never stack listeners.
        setUpTab();
    }

    @Override
    public void onFileDownFinish(final File file) {
        // Posts to the UI thread so the dialog and view changes work whichever thread the
        // presenter calls back on; runOnUiThread runs at once if it is already the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                FileUtils.openFile(InstructionsActivity.this, file);
            }
        });
    }

    private void setUpTab() {
        // Without this clear, each reload would add another listener, and every tab change would
        // run setAdapter once per listener.
        tbTaskDetail.clearOnTabSelectedListeners();
        tbTaskDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 show dbjlAdapter, mTaskLogAdapter and glwjAdapter, and any
                // other position is ignored. mTaskLogAdapter is never null here, because this
                // listener is added only inside loadTaskDetailDone, after the adapter is built.
                switch (tab.getPosition()) {
                    case 0:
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

    @OnClick(R.id.fab_create_rz)
    public void openCreateRZ() {
        // The log screen gets rwbh, and its result comes back under NEW_TASK_LOG so that a saved
        // entry reloads the detail.
        Intent intent = new Intent(this, TaskLogActivity.class);
        intent.putExtra("rwbh", rwbh);
        startActivityForResult(intent, NEW_TASK_LOG);
        fab.close(true);
    }

    @OnClick(R.id.fab_add_comment)
    public void addComment() {
        fab.close(true);
        // The popup opens the soft keyboard by itself and ignores taps outside it, so it closes
        // only through its own controls; confirming hands the text and the kj and kg flags to
        // sendComment.
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CustomEditTextBottomPopup(context, new CustomEditTextBottomPopup.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String content, boolean kj, boolean kg) {
                        sendComment(content, kj, kg);
                    }
                }))
                .show();
    }

    /**
     * Posts the comment for rwbh with the two flags exactly as the popup gave them.
     */
    private void sendComment(final String content, final boolean kj, final boolean kg) {
        new JnAddCommentApi() {

            @Override
            protected JnAddCommentRequest param() {
                return new JnAddCommentRequest(rwbh, content, kj, kg);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.showToast(context, "评论成功");
                // Reloads the whole detail so that what the screen shows includes the new comment.
                mPresenter.loadTaskDetail(rwbh);
            }

            @Override
            protected void onFail(String respCode, String message) {
                alert(message);
            }
        }.build().post();
    }

    // Spreads the tabs evenly with side margins through the TabLayout's private tab strip.
    private void setUpIndicatorWidth() {
        Class<?> tabLayoutClass = tbTaskDetail.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout layout = null;
        try {
            if (tabStrip != null) layout = (LinearLayout) tabStrip.get(tbTaskDetail);
            // Each tab view loses its padding and gets zero width with weight 1, so the strip's
            // width is split equally between the tabs.
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17, so older devices get
                // equal weights with no 18dp side margins.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a log screen that returns RESULT_OK under NEW_TASK_LOG reloads the detail; a
        // cancelled one leaves the screen as it is.
        if (requestCode == NEW_TASK_LOG && resultCode == RESULT_OK) {
            mPresenter.loadTaskDetail(rwbh);
        }
    }

    @Override
    public void onDeleteClick(View view, final int position) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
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
                // The position is passed along so that deleteLogSuccess can remove the same row
                // once the server agrees.
                mPresenter.deleteLog(rzlsh, position);
            }
        });
        builder.show();
    }

    @OnClick(R.id.iv_copy_to)
    public void onCopyToClick(View view) {
        Intent intent = new Intent(this, CopyToActivity.class);
        // CopyToActivity gets rwbh under the key "xmbh", the fixed type "task" and rwbt as its
        // title.
        intent.putExtra("xmbh", rwbh);
        intent.putExtra("type", "task");
        intent.putExtra("title", rwbt);
        startActivity(intent);
    }

    @Override
    public void deleteLogSuccess(int position) {
        // The row is removed from the backing list before notifyItemRemoved, so the RecyclerView
        // animates just that row; rows after it shift up by one position.
        mTaskLogAdapter.getData().remove(position);
        mTaskLogAdapter.notifyItemRemoved(position);
    }

    @OnClick({R.id.rl_gzrw, R.id.rl_cbrw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gzrw:
                // isFollowed still holds the last known state, so a tap before checkIsFollowed has
                // answered takes the follow branch.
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
     * Opens JnCbTaskActivity only after the server accepts the JnCheckCbApi check for rwbh; a
     * refusal only shows its message.
     */
    private void cbTask() {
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
            protected void onFail(String respCode, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * On success, sets the same label, icon and flag as the followed branch of checkIsFollowed, so
     * these places must be kept in step.
     */
    private void followTask() {
        new JnFollowRwApi() {
            @Override
            protected JnCheckCbRequest param() {
                return new JnCheckCbRequest(rwbh);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                tv_gzrw.setText("取消关注");
                iv_gzrw.setImageResource(R.mipmap.ic_qxgz);
                isFollowed = true;
                showToast("关注成功");
            }

            @Override
            protected void onFail(String respCode, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * Asks first, and only the positive button goes on to doCancel; the negative button just
     * closes the dialog.
     */
    private void cancelFollow() {
        DialogUtil.showDialog(this, "提示",
                              "确定取消关注该任务吗",
                              "确定",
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
                }
        );
    }

    /**
     * On success, returns the button to the not-followed state used in checkIsFollowed; unlike
     * followTask it shows no toast.
     */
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
            protected void onFail(String respCode, String message) {
                alert(message);
            }
        }.build().post();
    }

    /**
     * EventBus calls this for each posted FileInfo while this activity is a registered subscriber;
     * it downloads the file without showing the loading indicator.
     */
    @Subscribe
    public void openFile(FileInfo info) {
        mPresenter.downTaskLogFile(getApplicationContext(), info.getUrl(), info.getFileName());
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy lets the presenter drop its reference to this view
        // while the activity is being torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
