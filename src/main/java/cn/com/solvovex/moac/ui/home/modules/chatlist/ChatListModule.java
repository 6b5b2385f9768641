/*
 * Wires ChatListData to a ChatListVH. bindData sets up the RecyclerView and the adapter, and
 * onAttach registers for EventBus events and starts a load. Each load ends in loadChatListDone,
 * which posts the unread total as a BadgeUpdateEvent, fills the adapter and toggles the empty
 * text. onDetach stops further events, and a tapped row becomes an Intent for IMGroupActivity or
 * IMSingleActivity.
 */
package cn.com.solvovex.moac.ui.home.modules.chatlist;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.IMGroupActivity;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.service.model.BadgeUpdateEvent;
import cn.com.solvovex.moac.service.model.SyncMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's conversations on a home or message page, read from the local IM store. Reloaded when
 * attached, on each new message and when a message sync ends; a row opens the single or group
 * chat the same way MessageFragment does.
 */
public class ChatListModule extends BaseViewModule<ChatListData, ChatListVH> implements IChatListView {

    /**
     * The adapter is created with the module and kept across binds.
     */
    private ChatListAdapter adapter = new ChatListAdapter();

    public ChatListModule(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected ChatListVH createViewHolder(@NonNull ViewGroup parent) {
        return new ChatListVH(parent);
    }

    @Override
    protected void bindData(ChatListVH vh, ChatListData data) {
        // Nested scrolling is off, so the list hands its scrolling to the enclosing page rather
        // than scrolling on its own.
        vh.rv_chat.setNestedScrollingEnabled(false);
        vh.rv_chat.setLayoutManager(new LinearLayoutManager(vh.getItemView().getContext()));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // No change animation, so rows do not flash when a reload updates them.
        animator.setSupportsChangeAnimations(false);
        vh.rv_chat.setItemAnimator(animator);
        vh.rv_chat.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener<MessageInfo>() {
            @Override
            public void onItemCLick(MessageInfo messageInfo, int position) {
                openChat(messageInfo);
            }
        });
        // The empty text shows until a load reports a non-empty list.
        vh.tv_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    protected ChatListData provideData() {
        return new ChatListData();
    }

    @Override
    public void onAttach() {
        // Registering before the load means a message event during the load triggers another
        // reload. onAttach and onDetach must alternate, because EventBus rejects registering the
        // same object twice.
        EventBus.getDefault().register(this);
        data.loadChatList();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadChatListDone(List<MessageInfo> list) {
        // This sums every conversation's unread count; for example, rows with 3 and 2 unread give
        // 5, and an empty list posts 0.
        int unread = 0;
        for (MessageInfo info : list) {
            unread += info.getUnReadNumber();
        }
        // The message tab of the common flavors (T11) shows the same total as the list.
        EventBus.getDefault().post(new BadgeUpdateEvent(unread, "T11"));
        adapter.update(list);
        holder.tv_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 收到新消息时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewMessage(MessageInfo messageInfo) {
        data.loadChatList();
    }

    /**
     * Sync type 4370 means the message sync has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStateChanged(SyncMessageEvent event) {
        if (event.getSyncType() == 4370) {
            data.loadChatList();
        }
    }

    private void openChat(MessageInfo messageInfo) {
        String chatType = messageInfo.getChatType();
        Intent intent;
        // Only chatType "group" opens the group screen with the group name and avatar; every other
        // type opens the single chat with the talker name.
        if ("group".equals(chatType)) {
            intent = IMGroupActivity.getStartIntent(context);
            intent.putExtra("name", messageInfo.getGroupName());
            intent.putExtra("groupAvatar", messageInfo.getGroupAvatar());
        } else {
            intent = IMSingleActivity.getStartIntent(context);
            intent.putExtra("name", messageInfo.getTalkerName());
        }
        // The extras from here on are common to both screens; id is the talker id in either case.
        intent.putExtra("id", messageInfo.getTalkerId());
        intent.putExtra("talkerAvatar", messageInfo.getTalkerAvatar());
        intent.putExtra("fromAvatar", messageInfo.getAvatar());
        intent.putExtra("type", chatType);
        intent.putExtra("time", messageInfo.getTime());
        context.startActivity(intent);
    }
}
