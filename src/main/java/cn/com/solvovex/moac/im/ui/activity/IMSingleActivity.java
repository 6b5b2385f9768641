/*
 * Runs a one-to-one chat screen. It sets up the input area, with an emotion page and a function
 * page in a NoScrollViewPager coordinated by EmotionInputDetector. It shows the inherited
 * messageInfos list through a ChatAdapter in a RecyclerView, and sends clicks on links inside
 * messages to detail screens, web or Weex pages, or presenter calls. New messages arrive through
 * handleMessage. History pages arrive through onLoadConversationDone, which appends the first page
 * and puts older pages in front after a pull to refresh. Each change to messageInfos is followed
 * by a matching notify call so the list stays in step.
 */
package cn.com.solvovex.moac.im.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.im.adapter.ChatAdapter;
import cn.com.solvovex.moac.im.adapter.CommonFragmentPagerAdapter;
import cn.com.solvovex.moac.im.adapter.holder.ChatAcceptViewHolder;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import cn.com.solvovex.moac.im.ui.fragment.ChatEmotionFragment;
import cn.com.solvovex.moac.im.ui.fragment.ChatFunctionFragment;
import cn.com.solvovex.moac.im.util.ImplicitLinkHandler;
import cn.com.solvovex.moac.im.widget.EmotionInputDetector;
import cn.com.solvovex.moac.im.widget.NoScrollViewPager;
import cn.com.solvovex.moac.im.widget.StateButton;
import cn.com.solvovex.moac.ui.customviews.CircleProgressView;
import cn.com.solvovex.moac.ui.medic.activity.ThirdWebActivity;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity;
import cn.com.solvovex.moac.ui.notice.noticecontent.NoticeAlertDialog;
import cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocDetailActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailActivity;
import cn.com.solvovex.moac.ui.schedule.modify.ModifyScheduleActivity;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.GlobalOnItemClickManagerUtils;
import cn.com.solvovex.moac.utils.Md5Utils;
import cn.com.solvovex.moac.utils.NetUtils;
import cn.com.solvovex.weex_support.WeexActivity;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:聊天界面
 */
public class IMSingleActivity extends IMBaseActivity {

    private static final String TAG = "IMSingleActivity";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.voice_text)
    TextView voiceText;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.emotion_voice_cover)
    ImageView ivEmotionVoiceCover;
    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    /**
     * Coordinates the soft keyboard, the emotion panel, the voice button and the send button. The
     * scroll listener and onBackPressed both go through it, so it must be built in setUp before
     * either can fire.
     */
    private EmotionInputDetector mDetector;
    /**
     * Pager pages in fixed order: index 0 is the emotion fragment and index 1 is the function
     * fragment, which is why setCurrentItem(0) opens on emotions.
     */
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private CommonFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, and binding must finish before setUp,
        // because setUp uses every bound view.
        setContentView(R.layout.activity_im);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        // Link functions are registered before the adapter is created, so they are in place before
        // any message is rendered.
        initMessageLinkClickHandler();
        // tvNetWorkHint is an inherited field with no @BindView here, so it is looked up by hand.
        tvNetWorkHint = (TextView) findViewById(R.id.tv_net_work_hint);
        // Inherited fields: isSingle marks the one-to-one mode, and clazz records this activity
        // class.
        isSingle = true;
        clazz = IMSingleActivity.class;
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        Bundle bundle = new Bundle();
        // The function fragment gets talkerName under key "name" as it is at this moment; later
        // changes to talkerName do not reach the fragment.
        bundle.putString("name", talkerName);
        chatFunctionFragment.setArguments(bundle);
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(trlRefresh)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .bindToChatFunction(chatFunctionFragment)
                .build();
        // Sends items picked in the emotion pages into editText.
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(editText);

        chatAdapter = new ChatAdapter(messageInfos);
        chatAdapter.setOnClickableSpanItemClick(new ChatAcceptViewHolder.OnClickableSpanItemClick() {
            @Override
            public void onMethodClick(String method, List<String> params, String hzkey) {


                // Every link must carry at least one parameter, because params.get(0) is read here
                // before the switch on any method name.
                Log.d("---method",method+params.get(0)+"-"+hzkey);

                // Dispatches on the function name from the clicked span. A name that matches no
                // case does nothing, and each case reads as many params entries as it needs (one,
                // two or three).
                switch (method) {


                    case "showRenWuTreeRES":
                        Intent taskIntent = new Intent(IMSingleActivity.this, TaskDetailActivity.class);
                        taskIntent.putExtra("rwbh", params.get(0));
                        startActivity(taskIntent);
                        break;
                    case "showRiChengDetl":
                        Intent scheduleIntent = new Intent(IMSingleActivity.this, ModifyScheduleActivity.class);
                        scheduleIntent.putExtra("rcbh", params.get(0));
                        startActivity(scheduleIntent);
                        break;
                    case "showHuiYiByTree":
                        Intent meetingIntent = new Intent(IMSingleActivity.this, MeetingDetailActivity.class);
                        meetingIntent.putExtra("meetid", params.get(0));
                        startActivity(meetingIntent);
                        break;
                    // Both names ask the presenter for a file URL; the answer comes back in
                    // onGetZNXGFileUrlDone, which starts the download.
                    case "viewAttachForPub":
                    case "downloadZlF":
                        mPresenter.getZNXGFileUrl(params.get(0));
                        break;
                    case "collectionZlF":
                        // The presenter gets the file id already formatted as a "wjbh=" key/value
                        // pair.
                        mPresenter.storeImgOrFile("wjbh=" + params.get(0));
                        break;
                    case "openTaskFromDIV":
                        // The title is optional: with params ["A"] it stays empty, and with
                        // ["A","T"] it becomes "T".
                        String taskTitle = "";
                        if (params.size() > 1) {
                            taskTitle = params.get(1);
                        }
                        WorkFlowUnitiveActivity.startForWorkSheet(IMSingleActivity.this, params.get(0), taskTitle);

                        // Only when the talker is named 智能小G and the sdtsw or dongying flavor is
                        // active. Every loaded message whose hzkey matches the clicked one
                        // (case-insensitively) and whose status is null or "0" is reported to the
                        // server as read.
                        if ("智能小G".equalsIgnoreCase(talkerName) && (Flavor.sdtsw.match() || Flavor.dongying.match())) {
                            for (MessageInfo messageInfo : messageInfos) {
                                if (messageInfo.getHzkey() != null && messageInfo.getHzkey().equalsIgnoreCase(hzkey) && (messageInfo.getStatus() == null || "0".equalsIgnoreCase(messageInfo.getStatus()))) {
                                    changeMsgStatus(messageInfo);
                                }
                            }
                        }
                        break;
                    case "openTaskByTidForGlo":
                        // Needs three parameters: the first three entries are passed in order.
                        WorkFlowUnitiveActivity.startForTodoWork(IMSingleActivity.this,
                                params.get(0), params.get(1), params.get(2));

                        // Same read-status rule as for openTaskFromDIV.
                        if ("智能小G".equalsIgnoreCase(talkerName) && (Flavor.sdtsw.match() || Flavor.dongying.match())) {
                            for (MessageInfo messageInfo : messageInfos) {
                                if (messageInfo.getHzkey() != null && messageInfo.getHzkey().equalsIgnoreCase(hzkey) && (messageInfo.getStatus() == null || "0".equalsIgnoreCase(messageInfo.getStatus()))) {
                                    changeMsgStatus(messageInfo);
                                }
                            }
                        }
                        break;
                    case "showGongWenFromDIV":
                        Intent docIntent = new Intent(IMSingleActivity.this, OfficialDocDetailActivity.class);
                        docIntent.putExtra("gwid", params.get(0));
                        startActivity(docIntent);
                        break;
                    case "showXmTreeByDiv":
                        Intent projectIntent = new Intent(IMSingleActivity.this, ProjectDetailActivity.class);
                        projectIntent.putExtra("xmbh", params.get(0));
                        startActivity(projectIntent);
                        break;
                    case "doFuncByIm":
                        // Both parameters go to the presenter, and its result is shown by
                        // doFuncSuccess.
                        mPresenter.doFuncByIm(params.get(0), params.get(1));
                        break;
                    case "openJsp":
                        WorkFlowUnitiveActivity.startForJSP(IMSingleActivity.this, params.get(0), params.get(1), params.get(2));
                        break;
                    case "showTZ":
                        NoticeAlertDialog.start(IMSingleActivity.this, "通知", params.get(0), "2");
                        break;
                    case "showLdrc":
                        // The first parameter becomes initDate and the second becomes rctbdybh in
                        // the JSON options given to the Weex leader-schedule page.
                        String rqq = params.get(0);
                        String rctbdybh = params.get(1);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("initDate", rqq);
                        jsonObject.put("rctbdybh", rctbdybh);
                        WeexActivity.start(IMSingleActivity.this, ApiEndPoint.LEADER_SCHEDULE, "", jsonObject);
                        break;
                    case "showOnDuty":
                        String rqqDuty = params.get(0);
                        // The month arrives as yyyy-MM and the Weex page gets yyyyMM, so the dash
                        // is removed, for example 2020-05 becomes 202005.
                        String curDate = DateUtils.format(rqqDuty, "yyyy-MM", "yyyyMM");
                        JSONObject jsonObjectSchedule = new JSONObject();
                        jsonObjectSchedule.put("initDate", curDate);
                        WeexActivity.start(IMSingleActivity.this, ApiEndPoint.DUTY_SCHEDULE, "", jsonObjectSchedule);
                        break;
                    case "entershowDcwj":
                        String wjfflsh = params.get(0);
                        startQuestionnaire(wjfflsh);

                        break;
                    // This is a literal case label, not the switch default: it matches only a link
                    // whose function name is the string "default", and shows a one-button notice.
                    case "default":
                        DialogUtil.showDialog(IMSingleActivity.this, "提醒", "请在电脑端操作","确定",new DialogUtil.OnPositiveClickedListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        });


                        break;
                }
            }
        });


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // When scrolling stops, any pending posts on the adapter's handler are dropped
                    // and every row is redrawn. Exceptions from this are only printed.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            chatAdapter.handler.removeCallbacksAndMessages(null);
                            chatAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // When the user starts dragging, pending adapter posts are dropped and
                        // both the emotion panel and the keyboard are closed, so the list gets the
                        // full height.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.addItemClickListener(itemClickListener);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cover over the voice button stays visible until RECORD_AUDIO is granted. Once
        // granted, the cover is hidden and a click on emotionVoice is simulated so the detector
        // switches to voice input.
        ivEmotionVoiceCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndPermission.hasPermission(IMSingleActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    ivEmotionVoiceCover.setVisibility(View.GONE);
                    emotionVoice.performClick();
                } else {
                    // The request uses code 1638, and both callbacks act only when that code comes
                    // back. A denial shows a prompt to grant the recording permission.
                    AndPermission.with(IMSingleActivity.this)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .requestCode(1638)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                    if (requestCode == 1638) {
                                        ivEmotionVoiceCover.setVisibility(View.GONE);
                                        emotionVoice.performClick();
                                    }
                                }

                                @Override
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    if (requestCode == 1638) {
                                        onError("请先设置录音权限");
                                    }
                                }
                            }).start();
                }
            }
        });
        tvName.setText(talkerName);
        // Loads the messages already in messageInfos into the adapter before the first refresh.
        chatAdapter.addAll(messageInfos);
        // Only pull-down refresh is active; it loads older history, not newer messages.
        trlRefresh.setEnableLoadmore(false);
        trlRefresh.setEnableOverScroll(false);
        trlRefresh.setHeaderView(new CircleProgressView(this));
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The older page comes back through onLoadConversationDone, which also stops the
                // spinner.
                loadMoreMessage();

            }
        });
    }

    private void startQuestionnaire(String wjfflsh) {
        // Builds the questionnaire URL from the base URL, the current user's empno and the
        // questionnaire id, with goback=0, and opens it in ThirdWebActivity with a fixed title.
        String sendUrl = ApiEndPoint.BASE_URL + "SmartGA_oa/Dcwj.do?method=getDcwjInfo_m&empno=" + MvpApp.getContext().getUser_2().getEmpno() + "&wjfflsh=" + wjfflsh + "&goback=0";
        Intent intent = new Intent(context, ThirdWebActivity.class);
        intent.putExtra("title", "调查问卷");
        intent.putExtra("url", sendUrl);
        context.startActivity(intent);
    }


    private void initMessageLinkClickHandler() {

        // Registers four named link functions with ImplicitLinkHandler for this context. Their
        // names and actions are the same as the matching cases in the adapter's span-click switch:
        // file URL lookup, save with a "wjbh=" prefix, and doFuncByIm with two parameters.
        ImplicitLinkHandler.registerFunctionFromContext(this, new ImplicitLinkHandler.LinkFunction() {
            @Override
            public void onClick(Context context, List<String> params) {
                mPresenter.getZNXGFileUrl(params.get(0));
            }

            @Override
            public String funName() {
                return "viewAttachForPub";
            }
        });

        ImplicitLinkHandler.registerFunctionFromContext(this, new ImplicitLinkHandler.LinkFunction() {
            @Override
            public void onClick(Context context, List<String> params) {

                mPresenter.getZNXGFileUrl(params.get(0));
            }

            @Override
            public String funName() {
                return "downloadZlF";
            }
        });

        ImplicitLinkHandler.registerFunctionFromContext(this, new ImplicitLinkHandler.LinkFunction() {
            @Override
            public void onClick(Context context, List<String> params) {
                mPresenter.storeImgOrFile("wjbh=" + params.get(0));
            }

            @Override
            public String funName() {
                return "collectionZlF";
            }
        });


        ImplicitLinkHandler.registerFunctionFromContext(this, new ImplicitLinkHandler.LinkFunction() {
            @Override
            public void onClick(Context context, List<String> params) {
                mPresenter.doFuncByIm(params.get(0), params.get(1));
            }

            @Override
            public String funName() {
                return "doFuncByIm";
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity's normal back handling runs only when the detector does not claim the
        // press.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void handleMessage(MessageInfo message) {
        // Appends the message and announces it at the last index: with 10 messages the new one
        // goes in at index 10, and the list then scrolls to it.
        messageInfos.add(message);

        chatAdapter.notifyItemInserted(messageInfos.size() - 1);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }


    @Override
    public void onLoadConversationDone(List<MessageInfo> infos) {
        // The refresh spinner is stopped first, so it closes whichever branch runs, and every
        // message from talkerId is marked as checked.
        trlRefresh.finishRefreshing();
        mPresenter.setAllMessageChecked(talkerId);
        // The page is reversed in place before use, so [c,b,a] becomes [a,b,c].
        Collections.reverse(infos);
        // On the first page the messages are appended and the list jumps to the bottom. On later
        // pages they go in front of the existing ones: page [a,b] with existing [c,d] gives
        // [a,b,c,d]. That new list replaces the messageInfos field and is handed to the adapter.
        if (mPage == 0) {
            messageInfos.addAll(infos);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            infos.addAll(messageInfos);
            messageInfos = infos;
            chatAdapter.refresh(messageInfos);

        }
        // Both branches end with a full redraw, because a prepend shifts every existing position.
        chatAdapter.notifyDataSetChanged();

        // A message held in messageInfoOut is delivered only after history has loaded, as a deep
        // copy, and then cleared so it is handled once.
        if (messageInfoOut != null) {
            onNormalMessageReceiver(messageInfoOut.deepCopy());
            messageInfoOut = null;
        }
    }

    @Override
    public void onGetZNXGFileUrlDone(String url) {
        // A null or empty URL ends the flow: the loading indicator is hidden and a failure toast
        // is shown, with no download.
        if (TextUtils.isEmpty(url)) {
            hideLoading();
            Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String fileName;
        try {
            // The file name comes from the URL. If that throws, the MD5 of the URL is used, so the
            // same URL always gives the same name.
            fileName = FileUtils.getSaveFileName(url);
        } catch (Exception e) {
            fileName = Md5Utils.getMd5(url);
        }
        // Downloads into the app's download directory under the chosen name.
        mPresenter.getOnlineFile(url, FileUtils.getDownloadFileDir(this), fileName);
    }

    @Override
    public void onGetNowGroupMembsersDone(List<Member> members, String groupId) {

    }

    @Override
    public void onIdentityRoleRankDone(GroupRoleRank result, int operation) {

    }

    public static Intent getStartIntent(Context context) {
        // Returns an intent with no extras.
        Intent intent = new Intent(context, IMSingleActivity.class);
        return intent;
    }

    @Override
    protected void notifySendStatusChanged(int position) {
        // Redraws only the row at this position after its send status changes.
        chatAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onItemChanged(MessageInfo messageInfo) {
        chatAdapter.onItemChanged(messageInfo);
    }

    @Override
    protected void onZnItemChanged(MessageInfo messageInfo) {
        chatAdapter.onZnItemChanged(messageInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter reference is dropped only after the base class has finished its teardown.
        chatAdapter = null;
    }

    @Override
    protected void notifyDataPositionChanged(int position) {
        chatAdapter.notifyItemChanged(position);
    }

    @Override
    public void doFuncSuccess(String result) {
        // Shows the server's result text in a dialog with one button, which just closes it.
        DialogUtil.showDialog(this, "提醒", result, "确定", new DialogUtil.OnPositiveClickedListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });
    }

    /**
     * 修改 消息读取状态
     */
    void changeMsgStatus(MessageInfo info) {
        // Sends the current user id, the message's clhzkey as cid, its hzkey and its content. All
        // three callbacks are empty, so the result is ignored and the local status field is not
        // changed.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", MvpApp.instance.getUser_2().getUserId());
        params.put("cid", info.getClhzkey());
        params.put("hzkey", info.getHzkey());
        params.put("content", info.getContent());
        AppApiHelper.post(this, ApiEndPoint.CHANGE_MESSAGE_STATUS, params, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucess(String response) {

            }

            @Override
            public void onError(String apiName) {

            }
        });
    }

    /**
     * 举报滥用
     */
    @OnClick(R.id.tv_report_abuse)
    void jb() {
        // Asks for confirmation first. On confirm, NetUtils.isVisiable(talkerName) runs on a new
        // thread, and every UI change goes back through runOnUiThread. When the check fails, a
        // network-error toast is shown instead.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("");
        normalDialog.setMessage("您确定对方有不当言论，并对其进行举报？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread() {
                            public void run() {
                                if (!NetUtils.isVisiable(talkerName)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), "网络异常!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        {
                                            // 随机延时后提示举报成功
                                            int random = (int) ((Math.random() * (1000) + 1000));
                                            showLoading();
                                            // The Handler is created inside runOnUiThread, so it
                                            // posts to the main thread. The delay is 1000 plus a
                                            // random part under 1000, so from 1000 up to just
                                            // under 2000 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideLoading();
                                                    Toast.makeText(IMSingleActivity.this, "举报成功！", Toast.LENGTH_SHORT).show();
                                                }
                                            }, random);
                                        }
                                    }

                                });
                            }
                        }.start();
                    }
                });
        // A null listener means Cancel only closes the dialog.
        normalDialog.setNegativeButton("取消",
                null);
        // 显示
        normalDialog.create().show();
    }
}
