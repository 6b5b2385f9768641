/*
 * Shows the to-do list of BaseTodoFragment in its own layout and adds a new-message indicator for
 * one fixed conversation partner, whose id is smartGID. Two EventBus events can reveal the
 * indicator: a MessageInfo from that partner, and a SyncMessageEvent of one type, which queries
 * the data manager for that partner's unread conversation. Tapping the entry opens the chat screen
 * for that partner, and any result from it hides the indicator again. The class subscribes in
 * onCreateView and unsubscribes in onDestroy.
 */
package cn.com.solvovex.moac.ui.todo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.service.model.SyncMessageEvent;
import cn.com.solvovex.moac.ui.todo.detaillist.BaseTodoFragment;
import cn.com.solvovex.moac.utils.activityresult.ActivityResultCallback;
import cn.com.solvovex.moac.utils.activityresult.ActivityResultProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutSourceTodoFragment extends BaseTodoFragment {

    /**
     * The indicator is shown by either event handler and hidden only by the result of the chat
     * screen.
     */
    @BindView(R.id.iv_new_message)
    View newMessageIv;
    /**
     * Compared with each MessageInfo talker id, and used as both the conversation query key and
     * the chat target id, so all three stay tied to the same partner.
     */
    private String smartGID = "admin";


    /**
     * Writes appid and pdid straight into the inherited fields that BaseTodoFragment puts into
     * every list request.
     */
    public static OutSourceTodoFragment newInstance(String appid, String pdid) {
        OutSourceTodoFragment fragment = new OutSourceTodoFragment();
        fragment.appid = appid;
        fragment.pdid = pdid;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold iv_new_message and layout_g as well as the views that the base
        // class binds, because setUp(view) runs the base list setup on this same view.
        View view = inflater.inflate(R.layout.fragment_todo_for_out_source, container, false);
        ButterKnife.bind(this, view);
        setUp(view);

        // The check stops a second register call, which EventBus rejects, when the view is created
        // again for a fragment that is still subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;

    }

    protected void setUp(View view) {
        super.setUp(view);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Because the subscription is sticky, the last MessageInfo posted before registration is also
     * delivered on register, so a message that arrived earlier can still show the indicator.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageInfo messageInfo) {
        if (smartGID.equals(messageInfo.getTalkerId())) {
            newMessageIv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onSyncStateChanged(SyncMessageEvent event) {
        // Only this one sync type triggers the unread query, and every other SyncMessageEvent is
        // ignored.
        if (event.getSyncType() == 4370) {
            // The query runs on the io scheduler and its result comes back on the main thread,
            // where touching newMessageIv is allowed.
            MvpApp.getContext().getDataManager().loadUnConversation(MvpApp.getContext().getUser_2().getEmpno(), smartGID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MessageHis>>() {
                @Override
                public void accept(@NonNull List<MessageHis> messageInfos) throws Exception {
                    // An empty list leaves the indicator as it is, so this path can show it but
                    // never hides it.
                    if (messageInfos.size() > 0) {
                        newMessageIv.setVisibility(View.VISIBLE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // A failed query is only printed, and the indicator keeps its state.
                    throwable.printStackTrace();
                }
            });
        }
    }

    @OnClick(R.id.layout_g)
    public void onGClick() {
        // Opens the chat for smartGID with request code 9999, and the callback runs whatever the
        // resultCode is.
        ActivityResultProxy.create(mActivity).target(IMSingleActivity.class).param("name", "智能小G").param("id", smartGID).startForResult(9999, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                // INVISIBLE hides the dot but keeps its layout space, so the row does not shift.
                newMessageIv.setVisibility(View.INVISIBLE);
            }
        });
    }
}
