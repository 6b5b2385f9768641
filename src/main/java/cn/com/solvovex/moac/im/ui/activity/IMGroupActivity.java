/*
 * Runs a group chat screen: it puts the emotion and function panels into a pager, hands the input
 * widgets to an EmotionInputDetector, and shows the inherited messageInfos list in a RecyclerView.
 * Data arrives through presenter callbacks. onLoadConversationDone merges pages of history,
 * handleMessage appends live messages, and onIdentityRoleRankDone decides whether the user may
 * stay and whether to open group info. setUp must run after ButterKnife binding, because every
 * listener it installs uses the bound views. Members are re-fetched on each resume, and a sticky
 * event updates the title after a name change.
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
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.adapter.ChatAdapter;
import cn.com.solvovex.moac.im.adapter.CommonFragmentPagerAdapter;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import cn.com.solvovex.moac.im.ui.activity.groupinfo.GroupInfoActivity;
import cn.com.solvovex.moac.im.ui.activity.groupmodify.ModifyInfoEvent;
import cn.com.solvovex.moac.im.ui.fragment.ChatEmotionFragment;
import cn.com.solvovex.moac.im.ui.fragment.ChatFunctionFragment;
import cn.com.solvovex.moac.im.widget.EmotionInputDetector;
import cn.com.solvovex.moac.im.widget.NoScrollViewPager;
import cn.com.solvovex.moac.im.widget.StateButton;
import cn.com.solvovex.moac.ui.customviews.CircleProgressView;
import cn.com.solvovex.moac.utils.GlobalOnItemClickManagerUtils;
import cn.com.solvovex.moac.utils.NetUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMGroupActivity extends IMBaseActivity {


    //////////////////////////title部分///////////////////////////////////////////////////
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_group_manage)
    ImageView ivGroupManage;

    ///////////////////////聊天整体结构//////////////////////////////////////////////////

    @BindView(R.id.chat_list)
    RecyclerView chatList;

    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.voice_text)
    TextView voiceText;

    @BindView(R.id.emotion_button)
    ImageView emotionButton;


    @BindView(R.id.emotion_add)
    ImageView emotionAdd;

    @BindView(R.id.emotion_send)
    StateButton emotionSend;


    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;


    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;


    @BindView(R.id.emotion_voice_cover)
    ImageView ivEmotionVoiceCover;

    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    /////////////////////////////////////////////////////////////////////////////

    private final static String TAG = "IMGroupActivity";
    /**
     * Pager pages in a fixed order: index 0 is the emotion panel and index 1 the function panel,
     * which setCurrentItem(0) relies on.
     */
    private ArrayList<Fragment> fragments;

    private EmotionInputDetector mDetector;

    private CommonFragmentPagerAdapter adapter;


    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_group);
        // Binding must come after setContentView and before setUp, since setUp dereferences the
        // bound views; the returned Unbinder is handed to the base class through setUnBinder.
        setUnBinder(ButterKnife.bind(this));

        setUp();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the group members every time the screen comes back to the foreground; the
        // result is stored by onGetNowGroupMembsersDone.
        mPresenter.getGroupMembers(talkerId, false, null, 0);
    }

    @Override
    protected void setUp() {

        // Looked up directly because this field is not among the views bound by this class.
        tvNetWorkHint = findViewById(R.id.tv_net_work_hint);
        // Marks the conversation as a group chat and records this concrete class for the base
        // class to use.
        isSingle = false;
        clazz = IMGroupActivity.class;
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        // The function panel receives the conversation name as its "name" argument, so talkerName
        // must already be set when setUp runs.
        Bundle bundle = new Bundle();
        bundle.putString("name", talkerName);
        chatFunctionFragment.setArguments(bundle);
        fragments.add(chatFunctionFragment);

        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);

        viewpager.setCurrentItem(0);


        // The detector takes over switching between keyboard, emotion panel, function panel and
        // voice input; trlRefresh is bound as the content area.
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


        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.attachToEditText(editText);

        // The adapter is built over the inherited messageInfos list. When that list object is
        // replaced, the new list must be passed to chatAdapter.refresh, as onLoadConversationDone
        // does.
        chatAdapter = new ChatAdapter(messageInfos);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);

        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pending adapter handler work is dropped whenever a drag starts or scrolling
                // stops. On idle the whole list is redrawn once; settling changes nothing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        //列表拖动的时候，隐藏所有的输入法控件
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        chatAdapter.addItemClickListener(itemClickListener);

        ivBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The cover blocks the voice button until RECORD_AUDIO is granted. Once it is granted,
        // either now or in the permission callback, the cover is hidden and the tap is forwarded
        // to emotionVoice.
        ivEmotionVoiceCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndPermission.hasPermission(IMGroupActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    ivEmotionVoiceCover.setVisibility(View.GONE);
                    emotionVoice.performClick();
                } else {
                    AndPermission.with(IMGroupActivity.this)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .requestCode(1638)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                    // Results are acted on only for the same request code passed
                                    // to requestCode above.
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
                            })
                            .start();
                }
            }
        });

        ivGroupManage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Without a known rank, a type-1 lookup is started, and onIdentityRoleRankDone
                // opens group info itself when the rank arrives, so the tap is not lost.
                if (roleRank == null) {
                    mPresenter.identityMineRank(talkerId, 1);
                } else {
                    Intent intent = new Intent(IMGroupActivity.this, GroupInfoActivity.class);
                    intent.putExtra("avatar", talkerAvatar);
                    intent.putExtra("name", talkerName);
                    intent.putExtra("roomId", talkerId);
                    intent.putExtra("rank", roleRank);
                    startActivityForResult(intent, 0x901);
                }
            }
        });

        // The initial type-0 rank lookup only checks membership: a null result retries and OUT
        // closes the screen, but it never opens group info.
        tvName.setText(talkerName);
        // 检索群关系
        mPresenter.identityMineRank(talkerId, 0);

        //设置禁止自动加载更多和禁止下拉回弹
        trlRefresh.setEnableLoadmore(false);
        trlRefresh.setEnableOverScroll(false);

        trlRefresh.setHeaderView(new CircleProgressView(this));
        // Pulling down loads older messages rather than refreshing; onLoadConversationDone ends
        // the spinner with finishRefreshing.
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadMoreMessage();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first closes any open input panel; the activity finishes only when the detector did
        // not consume the press.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void handleMessage(MessageInfo messageInfo) {
        // Live messages are appended at the end, and the list scrolls to that newest item.
        messageInfos.add(messageInfo);
        chatAdapter.notifyItemInserted(messageInfos.size() - 1);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }


    @Override
    public void onLoadConversationDone(List<MessageInfo> infos) {
        // Stops the pull-down spinner and marks the conversation read. The page is then reversed
        // and kept in that order for the merge.
        trlRefresh.finishRefreshing();
        mPresenter.setAllMessageChecked(talkerId);
        Collections.reverse(infos);

        // Page 0 fills the list and jumps to the bottom. A later page is placed before the current
        // messages. For example, with 20 shown and 20 loaded, the old items move to positions
        // 20-39. The adapter must be given the new list object because messageInfos is replaced.
        if (mPage == 0) {
            messageInfos.addAll(infos);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            infos.addAll(messageInfos);
            messageInfos = infos;
            chatAdapter.refresh(messageInfos);
        }
        chatAdapter.notifyDataSetChanged();
        // A pending message held in messageInfoOut is delivered only after the merge, as a deep
        // copy, so it lands after the loaded history. It is then cleared so it is not delivered
        // again.
        if (messageInfoOut != null) {
            onNormalMessageReceiver(messageInfoOut.deepCopy());
            messageInfoOut = null;
        }
    }

    @Override
    public void onGetNowGroupMembsersDone(List<Member> memberList, String roomId) {
        this.memberList = memberList;
    }

    @Override
    public void onIdentityRoleRankDone(GroupRoleRank rank, int type) {
        // A null rank is retried with the same type, so the lookup repeats until a rank arrives.
        // OUT clears this group's local history under the lower-cased employee number and closes
        // the screen. Otherwise only a type-1 lookup, started by the group-manage tap, opens group
        // info; type 0 just stores the rank.
        roleRank = rank;
        if (roleRank == null) {
            mPresenter.identityMineRank(talkerId, type);
        } else if (roleRank == GroupRoleRank.OUT) {
            mPresenter.cleanHistoryMessage(MvpApp.instance.getUser_2().getEmpno().toLowerCase(), talkerId);
            Toast.makeText(getApplicationContext(), "您未在该群中", Toast.LENGTH_SHORT).show();
            finish();
        } else if (type == 1) {
            Intent intent = new Intent(IMGroupActivity.this, GroupInfoActivity.class);
            intent.putExtra("avatar", talkerAvatar);
            intent.putExtra("name", talkerName);
            intent.putExtra("roomId", talkerId);
            intent.putExtra("rank", roleRank);
            startActivityForResult(intent, 0x901);
        }
    }

    /**
     * 用于定制跳转
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, IMGroupActivity.class);
    }

    @Override
    protected void notifySendStatusChanged(int position) {
        // Only the one row is redrawn, so the scroll position and the other rows stay untouched.
        chatAdapter.notifyItemChanged(position);
    }

    @Override
    protected void notifyDataPositionChanged(int pos) {
        chatAdapter.notifyItemChanged(pos);
    }

    @Override
    public void doFuncSuccess(String taskCode) {

    }

    @Override
    public void onGetZNXGFileUrlDone(String fileUrl) {

    }

    @Override
    protected void onItemChanged(MessageInfo messageInfo) {
        chatAdapter.onItemChanged(messageInfo);
    }

    @Override
    protected void onZnItemChanged(MessageInfo messageInfo) {

    }

    /**
     * Being sticky, the subscriber also receives the last such event posted before it registered.
     * Only events whose type equals "0x11" change the title.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onModifyGroupName(ModifyInfoEvent event) {
        if (event != null && event.getType().equals("0x11")) {
            tvName.setText(event.getName());
        }
    }


    @OnClick(R.id.tv_jb)
    void jb() {
        // On confirmation, reachability for talkerName is checked on a worker thread so the
        // network call does not block the UI, and each outcome is posted back with runOnUiThread.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("您确定对方有不当言论，并对其进行举报？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Thread(){
                    @Override
                    public void run() {
                        boolean isVisiable = NetUtils.isVisiable(talkerName);
                        if( !isVisiable ) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "网络异常!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // The loading state lasts a random 1000 to 1999 ms; for
                                    // example, Math.random() of 0.5 gives 1500 ms. The Handler is
                                    // created inside runOnUiThread, so it posts to the main
                                    // thread.
                                    int time = (int) (1*1000 + Math.random() * 1000);
                                    showLoading();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run(){
                                            hideLoading();
                                            Toast.makeText(IMGroupActivity.this, "举报成功！", Toast.LENGTH_SHORT).show();
                                        }
                                    }, time) ;
                                }
                            });
                        }
                    }
                }.start();


            }
        });
        // A null listener makes 取消 simply dismiss the dialog.
        builder.setNegativeButton("取消",null);
        builder.create().show();
    }

}
