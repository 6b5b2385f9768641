/*
 * Shows one department task in two passes: first the summary passed in the intent, then the full
 * detail fetched by task number. setUp() draws the summary, adds the six tabs and hides the
 * sections that only the detail can fill, then loadDetail() starts the request. showDetail()
 * stores the result in detail, replaces the task and decides which sections to show. Every tab and
 * click handler checks detail first, so they do nothing until the request succeeds. Tab positions
 * index both TAB_TITLES and the TAB_ constants, so the two must stay in the same order.
 */
package cn.com.solvovex.moac.ui.deptask.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.QueryDepTaskDetailApi;
import cn.com.solvovex.moac.data.network.model.DepTaskAbs;
import cn.com.solvovex.moac.data.network.model.DepTaskDetail;
import cn.com.solvovex.moac.data.network.model.DepTaskGeneralRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskDetailResponse;
import cn.com.solvovex.moac.data.network.model.SuperviseLog;
import cn.com.solvovex.moac.data.network.model.UrgeLog;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.custom.NumberProgressBarGradient;
import cn.com.solvovex.moac.ui.deptask.childtasks.DepChildTasksActivity;
import cn.com.solvovex.moac.ui.deptask.detail.fragment.ChatLikeBaseFragment;
import cn.com.solvovex.moac.ui.deptask.detail.fragment.otherinfo.OtherInfoFragment;
import cn.com.solvovex.moac.ui.deptask.extras.DepTaskExtrasActivity;
import cn.com.solvovex.moac.utils.DateUtils;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One department task (ApiEndPoint.GET_DEP_TASK_DETAIL): title, flags, tags, content (collapsible),
 * progress, attachments, child tasks, the latest urge and supervision, and tabs with its logs and
 * other information.
 */
public class DepTaskDetailActivity extends ValidateTokenActivity {

    private static final String EXTRA_TASK = "task";
    /**
     * Line cap for collapsed content. onCollapseContentClick applies it and onExpandContentClick
     * lifts it.
     */
    private static final int COLLAPSED_LINES = 4;

    /**
     * Tab positions follow the order in which tabs are added from TAB_TITLES, and showTab switches
     * on them. A new tab needs both a constant here and a title at the same index.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_PROGRESS = 1;
    private static final int TAB_COMMENT = 2;
    private static final int TAB_URGE = 3;
    private static final int TAB_SUPERVISE = 4;
    private static final int TAB_OTHER = 5;
    private static final String[] TAB_TITLES = {"全部记录", "事项进展", "事项批示", "催办记录", "情况反馈", "其他信息"};

    /** Not part of the checked-in binding; looked up in onCreate. */
    TextView titleTv;
    @BindView(R.id.tv_task_title)
    TextView taskTitleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.iv_flag_overdue)
    View overdueTag;
    @BindView(R.id.iv_flag_warning)
    View warningTag;
    @BindView(R.id.iv_flag_finish)
    View finishTag;
    @BindView(R.id.layout_tags)
    FlexboxLayout tagsLayout;
    @BindView(R.id.tv_extras)
    TextView extrasTv;
    @BindView(R.id.tv_view_extras)
    TextView viewExtrasTv;
    @BindView(R.id.pb_progress)
    NumberProgressBarGradient progressPb;
    @BindView(R.id.tb_detail_type)
    TabLayout detailTb;
    @BindView(R.id.layout_extras)
    LinearLayout extrasLayout;
    @BindView(R.id.layout_child_task)
    LinearLayout childTaskLayout;
    @BindView(R.id.tv_child_task)
    TextView childTaskTv;
    @BindView(R.id.tv_view_more_child_task)
    TextView viewMoreChildTaskTv;
    @BindView(R.id.tv_quick_urge_remind)
    TextView quickUrgeRemindTv;
    @BindView(R.id.tv_quick_supervise_remind)
    TextView quickSuperviseRemindTv;
    @BindView(R.id.layout_quick_urge_remind)
    LinearLayout quickUrgeRemindLayout;
    @BindView(R.id.layout_quick_supervise_remind)
    LinearLayout quickSuperviseRemindLayout;
    @BindView(R.id.tv_expand_content)
    TextView expandContentTv;
    @BindView(R.id.tv_collapse_content)
    TextView collapseContentTv;
    @BindView(R.id.layout_remind)
    LinearLayout remindLayout;

    /**
     * The task on screen. It starts as the intent's summary and is replaced by the detail's task
     * info once the detail loads.
     */
    private DepTaskAbs task;
    /**
     * Null until the detail request succeeds. showTab and the click handlers return early while it
     * is null.
     */
    private DepTaskDetail detail;
    /**
     * The detail request, kept so onDestroy can dispose it.
     */
    private QueryDepTaskDetailApi api;

    /**
     * The task travels as a parcelable extra under EXTRA_TASK and is read back in setUp.
     */
    public static void start(Context context, DepTaskAbs task) {
        Intent starter = new Intent(context, DepTaskDetailActivity.class);
        starter.putExtra(EXTRA_TASK, task);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dep_task_detail);
        // Views must be bound before setUp, which writes to them at once. The unbinder is handed
        // to the base class.
        setUnBinder(ButterKnife.bind(this));
        titleTv = (TextView) findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
        setUp();
    }

    @Override
    protected void setUp() {
        titleTv.setText("任务详情");
        // A missing extra is replaced by an empty DepTaskAbs so showTask has an object to read. If
        // that object's task number is empty, loadDetail reports an error instead of sending a
        // request.
        task = getIntent().getParcelableExtra(EXTRA_TASK);
        if (task == null) {
            task = new DepTaskAbs();
        }
        showTask(task);
        // Tabs are added before the listener is attached, so any selection made while adding them
        // does not reach showTab. The first showTab call that draws content comes from showDetail.
        for (String title : TAB_TITLES) {
            detailTb.addTab(detailTb.newTab().setText(title));
        }
        detailTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // These sections stay hidden until showDetail decides, from the loaded detail, whether to
        // show them.
        extrasLayout.setVisibility(View.GONE);
        childTaskLayout.setVisibility(View.GONE);
        remindLayout.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * The task number (rwbh). DepTaskAbs has no getter for it, so it is read back from the
     * parcel, where it is written first.
     */
    private static String taskId(DepTaskAbs task) {
        // The pooled parcel is recycled in finally even if writing or reading throws.
        // setDataPosition(0) rewinds after the write; without it the read would start past the
        // written data.
        Parcel parcel = Parcel.obtain();
        try {
            task.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return parcel.readString();
        } finally {
            parcel.recycle();
        }
    }

    private void loadDetail() {
        // Final so the anonymous request can use it in param().
        final String rwbh = taskId(task);
        // Without a task number no request is sent and the loading view is never shown, so nothing
        // needs hiding.
        if (TextUtils.isEmpty(rwbh)) {
            onError("未获取到任务编号");
            return;
        }
        showLoading();
        api = new QueryDepTaskDetailApi() {
            @Override
            protected DepTaskGeneralRequest param() {
                return new DepTaskGeneralRequest(rwbh);
            }

            @Override
            protected void onSuccess(QueryDepTaskDetailResponse response) {
                // The response can arrive after the user has left, and a finishing activity is not
                // updated.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                // A reply without data is reported as an error and not drawn, so the summary stays
                // on screen.
                if (response.getData() == null) {
                    onError("未获取到任务详情");
                    return;
                }
                showDetail(response.getData());
            }

            @Override
            protected void onFail(String code, final String message) {
                // Transport errors arrive off the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the posted task, because the activity may finish
                        // between posting and running.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        onError(message);
                    }
                });
            }
        };
        api.build();
        // Both calls go to the object stored in api, so onDestroy disposes this same request.
        api.post();
    }

    private void showTask(DepTaskAbs task) {
        taskTitleTv.setText(task.getTitle());
        contentTv.setText(task.getContent());
        // Called after the new content is set, so the line cap returns to collapsed and the expand
        // toggle follows this text's length. This holds for the summary and for the loaded task.
        onCollapseContentClick();
        overdueTag.setVisibility(task.hasOverDueFlag() ? View.VISIBLE : View.GONE);
        warningTag.setVisibility(task.hasWarningFlag() ? View.VISIBLE : View.GONE);
        finishTag.setVisibility(task.hasFinishFlag() ? View.VISIBLE : View.GONE);
        progressPb.setProgress(task.getProgress());

        // showTask runs once for the summary and again for the loaded task, so old tags are
        // cleared first or they would double. Tags appear in this order: department, person,
        // deadline, urged, mine. addTag skips any empty text.
        tagsLayout.removeAllViews();
        addTag(task.getRespDep());
        addTag(task.getRespPerson());
        // The deadline tag is added only when a deadline string exists. The string is passed
        // through DateUtils.s2d2s and followed by the deadline suffix.
        if (!TextUtils.isEmpty(task.getDeadline())) {
            addTag(DateUtils.s2d2s(task.getDeadline()) + " 截止");
        }
        if (task.hasUrgeFlag()) {
            addTag("已催办");
        }
        if (task.hasMyChargeFlag()) {
            addTag("我负责");
        }
    }

    /**
     * Builds a plain TextView for each tag, so null or empty text adds nothing and callers need
     * not check. Padding is in pixels: 24 on the right spaces the tags apart in the flexbox, and 4
     * goes above and below.
     */
    private void addTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView tag = new TextView(this);
        tag.setText(text);
        tag.setPadding(0, 4, 24, 4);
        tagsLayout.addView(tag, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void showDetail(DepTaskDetail detail) {
        this.detail = detail;
        // The server's task info replaces the intent's summary, so later reads of task see the
        // loaded version.
        task = detail.getTaskInfo();
        showTask(task);

        ArrayList<DepTaskDetail.Extra> extras = detail.getExtras();
        // Each optional section shows only when its list is non-null and non-empty, with the count
        // in its label; three attachments give 附件（3）. Otherwise the section is hidden.
        if (extras != null && !extras.isEmpty()) {
            extrasLayout.setVisibility(View.VISIBLE);
            extrasTv.setText("附件（" + extras.size() + "）");
        } else {
            extrasLayout.setVisibility(View.GONE);
        }

        ArrayList<DepTaskAbs> childTasks = detail.getChildTasks();
        if (childTasks != null && !childTasks.isEmpty()) {
            childTaskLayout.setVisibility(View.VISIBLE);
            childTaskTv.setText("子任务（" + childTasks.size() + "）");
        } else {
            childTaskLayout.setVisibility(View.GONE);
        }

        // The quick reminders show the latest urge and the latest feedback. The outer remind
        // section is visible when at least one of the two is present.
        UrgeLog urge = detail.getLatestUrge();
        SuperviseLog supervise = detail.getLatestSupervise();
        quickUrgeRemindLayout.setVisibility(urge != null ? View.VISIBLE : View.GONE);
        if (urge != null) {
            quickUrgeRemindTv.setText("催办：" + nonNull(urge.getMessage()));
        }
        quickSuperviseRemindLayout.setVisibility(supervise != null ? View.VISIBLE : View.GONE);
        if (supervise != null) {
            quickSuperviseRemindTv.setText("反馈：" + nonNull(supervise.getMessage()));
        }
        remindLayout.setVisibility(urge != null || supervise != null ? View.VISIBLE : View.GONE);

        // getSelectedTabPosition is -1 when no tab is selected, and Math.max turns that into the
        // first tab. Selecting a tab that is not yet selected reaches showTab through the
        // listener. An already-selected tab would only reach the empty onTabReselected, so showTab
        // is called directly. Either way the tab content is rebuilt from the new detail.
        TabLayout.Tab selected = detailTb.getTabAt(Math.max(detailTb.getSelectedTabPosition(), 0));
        if (selected != null && !selected.isSelected()) {
            selected.select();
        } else {
            showTab(Math.max(detailTb.getSelectedTabPosition(), 0));
        }
    }

    /**
     * Without this, concatenating a null message after a prefix would print the text "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Called from the tab listener and from showDetail, and reached through selectTab. A tab tap
     * before the detail arrives does nothing. Each call creates a new fragment from the detail's
     * lists and replaces whatever is in fl_container.
     */
    private void showTab(int position) {
        if (detail == null) {
            return;
        }
        Fragment fragment;
        // Unknown positions fall through to the all-records view, the same as TAB_ALL.
        switch (position) {
            case TAB_PROGRESS:
                fragment = ChatLikeBaseFragment.newInstance(detail.getProgressLogs());
                break;
            case TAB_COMMENT:
                fragment = ChatLikeBaseFragment.newInstance(detail.getCommentLogs());
                break;
            case TAB_URGE:
                fragment = ChatLikeBaseFragment.newInstance(detail.getUrgeLogs());
                break;
            case TAB_SUPERVISE:
                fragment = ChatLikeBaseFragment.newInstance(detail.getSuperviseLogs());
                break;
            case TAB_OTHER:
                fragment = OtherInfoFragment.newInstance(detail);
                break;
            case TAB_ALL:
            default:
                fragment = ChatLikeBaseFragment.newInstance(detail.getAllLogs());
                break;
        }
        // commitAllowingStateLoss avoids an exception when this runs after the activity's state
        // has been saved, for example on a late response. In that case the replacement may be lost
        // on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Selecting through the TabLayout, instead of calling showTab directly, keeps the highlighted
     * tab and the content in step. An out-of-range position returns a null tab and is ignored.
     */
    private void selectTab(int position) {
        TabLayout.Tab tab = detailTb.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Attachments open only once the detail has loaded and holds at least one. The list goes to
     * DepTaskExtrasActivity unchanged.
     */
    public void onViewExtrasClick() {
        if (detail == null) {
            return;
        }
        ArrayList<DepTaskDetail.Extra> extras = detail.getExtras();
        if (extras != null && !extras.isEmpty()) {
            DepTaskExtrasActivity.start(this, extras);
        }
    }

    /**
     * The same guard as for attachments applies: nothing happens before the detail loads or when
     * there are no child tasks.
     */
    public void onViewMoreChildTaskClick() {
        if (detail == null) {
            return;
        }
        List<DepTaskAbs> childTasks = detail.getChildTasks();
        if (childTasks != null && !childTasks.isEmpty()) {
            DepChildTasksActivity.start(this, detail.getChildTasks());
        }
    }

    public void onExpandContentClick() {
        // Integer.MAX_VALUE lifts the line cap so the whole content shows. The toggles then swap
        // so only collapse is offered.
        contentTv.setMaxLines(Integer.MAX_VALUE);
        expandContentTv.setVisibility(View.GONE);
        collapseContentTv.setVisibility(View.VISIBLE);
    }

    public void onCollapseContentClick() {
        contentTv.setMaxLines(COLLAPSED_LINES);
        collapseContentTv.setVisibility(View.GONE);
        // The expand toggle is offered only for content long enough to be cut.
        CharSequence content = contentTv.getText();
        // The test counts characters, not lines. With 100 characters the expand toggle shows; with
        // 80 or fewer it stays hidden, even if line breaks push the text past four lines. Null
        // text counts as short.
        boolean longContent = content != null && content.length() > 80;
        expandContentTv.setVisibility(longContent ? View.VISIBLE : View.GONE);
    }

    public void onViewMoreSuperviseClick() {
        // Jumps to the feedback log tab through selectTab. The tab listener then redraws the
        // content, once the detail has loaded.
        selectTab(TAB_SUPERVISE);
    }

    public void onViewMoreUrgeClick() {
        // Jumps to the urge log tab through selectTab, on the same terms as the feedback jump.
        selectTab(TAB_URGE);
    }

    @Override
    protected void onDestroy() {
        // api is null when no request was made, for example when the task number was empty.
        if (api != null) {
            api.dispose();
        }
        super.onDestroy();
    }
}
