package cn.com.solvovex.moac.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.IMGroupActivity;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.service.model.BadgeUpdateEvent;
import cn.com.solvovex.moac.service.model.ReconnectedEvent;
import cn.com.solvovex.moac.service.model.SyncMessageEvent;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.custom.SwipeItemLayout;
import cn.com.solvovex.moac.ui.notice.NoticeActivity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseTabFragment implements MessageMvpView, MessageAdapter.OnItemClickListener {

    public static final String TAG = "MessageFragment";

    @Inject
    MessageMvpPresenter<MessageMvpView> mPresenter;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_net_work_hint)
    TextView tvNetWorkHint;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;

    private MessageAdapter mMessageAdapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Views are bound before the presenter attaches, so callbacks from it find them set.
        setUnBinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        // Assumes the host is an AppCompatActivity. After setSupportActionBar, getSupportActionBar
        // returns that toolbar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Registered per view and unregistered in onDestroyView. Registering twice without
        // unregistering would throw in EventBus.
        EventBus.getDefault().register(this);

        setUp(view);

        return view;
    }

    @Override
    protected void setUp(View view) {
        // The yantaimedic flavor hides the toolbar and the notice and group entries.
        if (Flavor.yantaimedic.match()) {
            toolbar.setVisibility(View.GONE);
            ll_notice.setVisibility(View.GONE);
            ll_group.setVisibility(View.GONE);
        }


        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations keeps rows from flashing when refresh updates them in
        // place.
        animator.setSupportsChangeAnimations(false);
        rvCommon.setItemAnimator(animator);
        rvCommon.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
    }

    /**
     * 当接收到最新消息时，刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewMessage(MessageInfo messageInfo) {
        mPresenter.getAllChatMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStateChanged(SyncMessageEvent event) {
        // Events that arrive before the first load are ignored, because there is no adapter to
        // update.
        if (mMessageAdapter == null) {
            return;
        }
        // Type 4369 shows the loading title and disables item clicks. Type 4370 restores the
        // title, reloads and re-enables clicks. Other types change nothing.
        if (event.getSyncType() == 4369) {
            tvTitle.setText(R.string.label_loading_message);
            mMessageAdapter.setOnItemClickListener(null);
        } else if (event.getSyncType() == 4370) {
            tvTitle.setText(R.string.main_message);
            mPresenter.getAllChatMessage();
            mMessageAdapter.setOnItemClickListener(MessageFragment.this);
        }
    }


    @OnClick(R.id.ll_notice)
    public void notice(View view) {
        startActivity(new Intent(getBaseActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.ll_group)
    public void group(View view) {
        startActivity(new Intent(getBaseActivity(), cn.com.solvovex.moac.ui.group.GroupActivity.class));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so unread counts are current after leaving a chat.
        mPresenter.getAllChatMessage();
    }

    @Override
    public void onDestroyView() {
        // Unregister before detaching so no event reaches the presenter after onDetach.
        EventBus.getDefault().unregister(this);
        mPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, MessageInfo messageInfo) {
        String chatType = messageInfo.getChatType();
        Intent intent;
        // Only "group" opens a group chat. Any other chat type, including null, opens a single
        // chat.
        if ("group".equals(chatType)) {
            intent = IMGroupActivity.getStartIntent(view.getContext());
            intent.putExtra("name", messageInfo.getGroupName());
            intent.putExtra("groupAvatar", messageInfo.getGroupAvatar());
        } else {
            intent = IMSingleActivity.getStartIntent(view.getContext());
            intent.putExtra("name", messageInfo.getTalkerName());
        }
        intent.putExtra("id", messageInfo.getTalkerId());
        intent.putExtra("talkerAvatar", messageInfo.getTalkerAvatar());
        intent.putExtra("fromAvatar", messageInfo.getAvatar());
        intent.putExtra("type", chatType);
        intent.putExtra("time", messageInfo.getTime());
        startActivity(intent);
    }

    @Override
    public void onItemDelete(View view, MessageInfo messageInfo) {
        mPresenter.deleteItem(MvpApp.instance.getUser_2().getEmpno().toLowerCase(), messageInfo.getTalkerId());
    }

    @Override
    public void loadMessageDone(List<MessageInfo> list) {
        // Sums the unread counts of all conversations. An empty list gives 0, which clears the
        // badge.
        int chat = 0;
        for (MessageInfo data : list) {
            chat += data.getUnReadNumber();
        }
        // The same total is posted under two badge keys.
        EventBus.getDefault().post(new BadgeUpdateEvent(chat, "3701T1"));
        EventBus.getDefault().post(new BadgeUpdateEvent(chat, "T11"));

        // mMessageAdapter outlives the view, so a recreated RecyclerView with no adapter gets a
        // new one. Otherwise the existing adapter is refreshed.
        if (rvCommon.getAdapter() == null) {
            if (mMessageAdapter != null) {
                mMessageAdapter = null;
            }
            mMessageAdapter = new MessageAdapter(list);
            mMessageAdapter.setOnItemClickListener(MessageFragment.this);
            rvCommon.setAdapter(mMessageAdapter);
        } else {
            mMessageAdapter.refresh(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChange(ReconnectedEvent event) {
        // Type 2 shows the network hint. Any other type hides it.
        if (event.getType() == 2) {
            tvNetWorkHint.setVisibility(View.VISIBLE);
        } else {
            tvNetWorkHint.setVisibility(View.GONE);
        }
    }
}
