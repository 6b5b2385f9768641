/*
 * Each chat screen joins the static OPEN_CHATS list when it is created and leaves it when
 * destroyed, and only the last entry acts on the send requests that pickers post over EventBus.
 * Subscriptions start in onPostCreate, once the subclass has built its views. Incoming MessageInfo
 * events are either updated in place, by hzkey or clhzkey, or appended, but only after
 * onHistoryPageArrived; anything earlier is parked in messageInfoOut. Outgoing messages go through
 * fillOutgoing, then MessageCenter, the presenter's store and IMService.pushMessage. Forwarding
 * and the static MessageInfoReceiver send to other chats through sendTo, which writes to the
 * DataManager directly.
 */
package cn.com.solvovex.moac.im.ui.activity.baseim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.im.adapter.ChatAdapter;
import cn.com.solvovex.moac.im.enity.FullImageInfo;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.FullImageActivity;
import cn.com.solvovex.moac.im.widget.ChatContextMenu;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.model.GroupBroadcastEvent;
import cn.com.solvovex.moac.service.model.MessageSend;
import cn.com.solvovex.moac.service.model.PickCloudFileEvent;
import cn.com.solvovex.moac.service.model.ReconnectedEvent;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.document.GaoxinDocResBean;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.MessageCenter;
import cn.com.solvovex.moac.websocket.WsStatus;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat screen shared by the one-to-one and the group chat. It is opened with the extras "id"
 * (the other person's empno or the group id), "name", "type" ("friend"/"group"), "time" and
 * "avatar"/"groupAvatar". It loads the stored history page by page, shows the messages IMService
 * posts for this conversation, and sends what the input bar, the "+" panel and the contact and
 * document pickers post as a MessageInfo of type 2: the message is completed with sender and
 * receiver, stored as read and handed to IMService, whose MessageSend event later marks it sent
 * or failed.
 */
public abstract class IMBaseActivity extends BaseActivity implements IMMvpView {

    private static final String TAG = "IMBaseActivity";

    /**
     * Messages loaded per page of history.
     */
    protected static final int PAGE_SIZE = 20;

    /**
     * The open chat screens, oldest first. Only the newest one sends what the pickers post, so a
     * chat lower in the back stack does not send it a second time.
     */
    private static final List<IMBaseActivity> OPEN_CHATS = new ArrayList<>();

    /**
     * Filled by getActivityComponent().inject in onCreate; it is null before that, and onAttach
     * must follow the injection.
     */
    @Inject
    protected IMMvpPresenter<IMMvpView> mPresenter;

    /**
     * Lower-cased in onCreate and "" when the extra is missing; incoming ids are compared with it
     * ignoring case.
     */
    protected String talkerId;
    protected String talkerName;
    protected String talkerAvatar;
    /**
     * Picks "friend" or "group" in fillOutgoing; nothing in this class changes the default of
     * true.
     */
    protected boolean isSingle = true;
    protected Class<?> clazz;
    /**
     * Each use here checks for null, so a subclass without a hint view still works.
     */
    protected TextView tvNetWorkHint;

    /**
     * itemAt treats adapter positions as direct indexes into this list, so it has to stay in
     * display order.
     */
    protected List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * The page of history last asked for; 0 is the newest page.
     */
    protected int mPage = 0;
    /**
     * A message that arrived before the first page of history; it is shown after the history.
     */
    protected MessageInfo messageInfoOut;
    protected GroupRoleRank roleRank;
    protected List<Member> memberList = new ArrayList<>();

    /**
     * Stays false until onHistoryPageArrived. Until then only the last early message is kept,
     * because each new one overwrites messageInfoOut.
     */
    private boolean historyLoaded;
    /**
     * At most one player at a time: playVoice releases the old one before creating a new one, and
     * onDestroy releases the last.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Every handler resolves its position through itemAt, so an out-of-range position does nothing
     * instead of throwing.
     */
    protected ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
        }

        @Override
        public void onImageClick(View view, int position) {
            MessageInfo info = itemAt(position);
            if (info == null || TextUtils.isEmpty(info.getImageUrl())) {
                return;
            }
            // The view's screen position and size travel with the URL in FullImageInfo.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(info.getImageUrl());
            // A sticky post is needed because FullImageActivity registers only after it starts; an
            // ordinary post made now would reach no one.
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(IMBaseActivity.this, FullImageActivity.class));
            // Zero animations on both sides, so the viewer appears without a transition.
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            MessageInfo info = itemAt(position);
            if (info != null) {
                playVoice(info);
            }
        }

        @Override
        public void onFileClick(View view, int position) {
            MessageInfo info = itemAt(position);
            if (info == null) {
                return;
            }
            // A downloaded copy that still exists opens directly; otherwise the URL is fetched
            // again.
            if (!TextUtils.isEmpty(info.getFilePath()) && new File(info.getFilePath()).exists()) {
                FileUtils.openFile(IMBaseActivity.this, new File(info.getFilePath()));
                return;
            }
            String url = info.getFileUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Falls back to a name derived from the URL when the message carries none.
            String fileName = TextUtils.isEmpty(info.getFileName()) ? FileUtils.getSaveFileName(url) : info.getFileName();
            // The download runs in the presenter; onOnlineFileDone opens the file once it is
            // saved.
            mPresenter.getOnlineFile(url, FileUtils.getDownloadFileDir(IMBaseActivity.this), fileName);
        }

        @Override
        public void onLinkClick(View view, int position) {
            MessageInfo info = itemAt(position);
            if (info == null || TextUtils.isEmpty(info.getLinkOriginUrl())) {
                return;
            }
            // The catch covers the case where no installed app handles the link.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkOriginUrl())));
            } catch (Exception e) {
                onError("无法打开链接");
            }
        }

        @Override
        public void onContactClick(View view, int position) {
            MessageInfo info = itemAt(position);
            if (info == null || TextUtils.isEmpty(info.getContactPhoneNumber())) {
                return;
            }
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getContactPhoneNumber())));
        }

        @Override
        public void onLocationClick(View view, int position) {
            MessageInfo info = itemAt(position);
            if (info == null) {
                return;
            }
            // For latitude 30.5, longitude 114.3 and the name "A B" this builds
            // geo:30.5,114.3?q=30.5,114.3(A%20B); a null name gives empty parentheses.
            Uri uri = Uri.parse("geo:" + info.getLatitude() + "," + info.getLongitude()
                    + "?q=" + info.getLatitude() + "," + info.getLongitude()
                    + "(" + Uri.encode(info.getLocationName() == null ? "" : info.getLocationName()) + ")");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                onError("没有可以打开位置的应用");
            }
        }

        // The three flags are copy, store and forward: text and links allow copy and forward,
        // images, files and contacts allow store and forward, and locations allow only forward.
        @Override
        public void onLongClickItem(View view, int position) {
            showContextMenu(view, position, true, false, true);
        }

        @Override
        public void onLongClickText(View view, int position) {
            showContextMenu(view, position, true, false, true);
        }

        @Override
        public void onLongClickImage(View view, int position) {
            showContextMenu(view, position, false, true, true);
        }

        @Override
        public void onLongClickFile(View view, int position) {
            showContextMenu(view, position, false, true, true);
        }

        @Override
        public void onLongClickContact(View view, int position) {
            showContextMenu(view, position, false, true, true);
        }

        @Override
        public void onLongClickLink(View view, int position) {
            showContextMenu(view, position, true, false, true);
        }

        @Override
        public void onLongClickLocation(View view, int position) {
            showContextMenu(view, position, false, false, true);
        }
    };

    /**
     * The message being forwarded through the context menu, until the target is picked.
     */
    private MessageInfo transitMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onAttach, because mPresenter is null until it is injected.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // Locale.US keeps the lower-casing the same on every device, so the id matches the
        // lower-cased ids that fillOutgoing writes.
        talkerId = id == null ? "" : id.toLowerCase(Locale.US);
        talkerName = intent.getStringExtra("name");
        talkerAvatar = intent.getStringExtra("avatar");
        // Group chats pass their picture as "groupAvatar"; it is used when "avatar" is absent.
        if (talkerAvatar == null) {
            talkerAvatar = intent.getStringExtra("groupAvatar");
        }
        // Creation order decides which chat is on top for isTopChat.
        OPEN_CHATS.add(this);
    }

    /**
     * Runs after the subclass has set its layout and views, so sticky events and the first page
     * of history find them in place.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The hint shows for every connection status other than CONNECT_SUCCESS.
        showNetworkHint(MvpApp.instance.getImServiceStatus() != WsStatus.CONNECT_SUCCESS);
        IMService.start(this);
        mPage = 0;
        // A "before" time of 0 asks for the newest page; loadMoreMessage passes real times for
        // older pages.
        mPresenter.loadConversation(talkerId, 0, PAGE_SIZE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A process-wide field naming the chat on screen; onPause clears it.
        MvpApp.ChatUserID = talkerId;
        // Everything in this conversation is marked read on each return to the screen.
        mPresenter.setAllMessageChecked(talkerId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only while it still names this chat, so it never wipes an id that another chat
        // has already set.
        if (talkerId.equals(MvpApp.ChatUserID)) {
            MvpApp.ChatUserID = "";
        }
    }

    @Override
    protected void onDestroy() {
        // Removing this chat first lets the one below it become the top chat for isTopChat.
        OPEN_CHATS.remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The presenter is detached before super.onDestroy, after the player and EventBus are
        // released.
        mPresenter.onDetach();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- what the subclasses show

    /**
     * Appends a message to the list and scrolls to it.
     */
    public abstract void handleMessage(MessageInfo messageInfo);

    protected abstract void notifySendStatusChanged(int position);

    protected abstract void notifyDataPositionChanged(int position);

    /**
     * A shown message was replaced (withdrawn, for example).
     */
    protected abstract void onItemChanged(MessageInfo messageInfo);

    /**
     * A shown assistant message got new content (posted with msgId -1).
     */
    protected abstract void onZnItemChanged(MessageInfo messageInfo);

    // ---------------------------------------------------------------- history

    /**
     * Asks for the next older page of history; the subclass's pull-to-refresh calls this.
     */
    protected void loadMoreMessage() {
        // Takes the oldest time among messages whose sendStatus is not 0, the value set here on
        // messages still sending. With times 500 and 300 (status 1) and 200 (status 0), before is
        // 300; with no such message it stays 0.
        long before = 0;
        for (MessageInfo info : messageInfos) {
            if (info.getSendStatus() != 0 && (before == 0 || info.getTime() < before)) {
                before = info.getTime();
            }
        }
        // mPage only counts the pages asked for; the request itself is keyed by time.
        if (messageInfos.isEmpty()) {
            mPage = 0;
        } else {
            mPage++;
        }
        mPresenter.loadConversation(talkerId, before, PAGE_SIZE);
    }

    // ---------------------------------------------------------------- incoming

    /**
     * Shows a message that belongs to this conversation, or keeps it until the first page of
     * history is in.
     */
    protected void onNormalMessageReceiver(MessageInfo messageInfo) {
        if (!historyLoaded) {
            messageInfoOut = messageInfo;
            return;
        }
        handleMessage(messageInfo);
        // The message is on screen, so the whole conversation is marked read again.
        mPresenter.setAllMessageChecked(talkerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // fillOutgoing always sets clhzkey, so a message already sent, even when IMService posts
        // it back, does not come down this path again.
        if (messageInfo.getType() == 2 && TextUtils.isEmpty(messageInfo.getHzkey())
                && TextUtils.isEmpty(messageInfo.getClhzkey())) {
            // posted by the input bar, the "+" panel or a contact picker: a new message to send
            if (isTopChat()) {
                sendMessage(messageInfo);
            }
            return;
        }
        // Messages for other conversations are dropped; the id is compared ignoring case.
        if (messageInfo.getId() == null || !messageInfo.getId().equalsIgnoreCase(talkerId)) {
            return;
        }
        // A message already shown is updated in place instead of being appended again.
        int index = indexOf(messageInfo);
        if (index >= 0) {
            // A msgId of -1 over a shown "system" item goes to the assistant update; any other
            // match is a plain replacement.
            if (messageInfo.getMsgId() == -1 && "system".equals(messageInfos.get(index).getMessageType())) {
                onZnItemChanged(messageInfo);
            } else {
                onItemChanged(messageInfo);
            }
            return;
        }
        onNormalMessageReceiver(messageInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSend(MessageSend event) {
        // Matches by clhzkey and updates only the first hit; an event with no matching message on
        // screen changes nothing.
        for (int i = 0; i < messageInfos.size(); i++) {
            MessageInfo info = messageInfos.get(i);
            if (event.getClhzkey() != null && event.getClhzkey().equals(info.getClhzkey())) {
                info.setSendStatus(event.getSendStatus());
                notifySendStatusChanged(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupBroadcast(GroupBroadcastEvent event) {
        // Only notices for this group matter; the room id is compared ignoring case.
        if (event.getRoomId() == null || !event.getRoomId().equalsIgnoreCase(talkerId)) {
            return;
        }
        // Dismissal and removal both show a toast and close the chat; other emits are ignored.
        if (IMService.EMIT_DISMISS_GROUP.equals(event.getEmit())) {
            Toast.makeText(getApplicationContext(), "该群已解散", Toast.LENGTH_SHORT).show();
            finish();
        } else if (IMService.EMIT_QUIT_GROUP.equals(event.getEmit())) {
            Toast.makeText(getApplicationContext(), "您已被移出该群", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReconnected(ReconnectedEvent event) {
        // Type 1 hides the hint; any other type shows it and, when the event has text, replaces
        // the hint's text with it.
        showNetworkHint(event.getType() != 1);
        if (event.getType() != 1 && tvNetWorkHint != null && !TextUtils.isEmpty(event.getMessage())) {
            tvNetWorkHint.setText(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickCloudFile(PickCloudFileEvent event) {
        // Only the top chat sends, so a picked file goes out once.
        if (!isTopChat()) {
            return;
        }
        MessageInfo info = new MessageInfo();
        info.setType(2);
        info.setMessageType("file");
        info.setFileUrl(event.getFileUrl());
        info.setFileName(event.getFileName());
        info.setFileSize(event.getFileSize());
        // The "[文件]" prefix plus the file name serves as the message's text.
        info.setText("[文件]" + event.getFileName());
        sendMessage(info);
    }

    private void showNetworkHint(boolean show) {
        if (tvNetWorkHint != null) {
            tvNetWorkHint.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------------------------------------------------------- outgoing

    /**
     * Completes a message typed or picked in this chat and sends it. A recorded voice message is
     * uploaded first.
     */
    protected void sendMessage(MessageInfo messageInfo) {
        // Filled first, so the voice branch below already has sender, receiver and clhzkey.
        fillOutgoing(messageInfo, isSingle, talkerId, talkerName, talkerAvatar);
        // A recorded voice message with a local path but no URL is shown at once with status 0 and
        // uploaded; sending continues in onVoiceUploaded.
        if ("audio".equals(messageInfo.getMessageType()) && TextUtils.isEmpty(messageInfo.getFileUrl())
                && !TextUtils.isEmpty(messageInfo.getFilePath())) {
            messageInfo.setSendStatus(0);
            handleMessage(messageInfo);
            mPresenter.uploadVoice(messageInfo);
            return;
        }
        // Must come before the save and before getSendData, which both use the generated content.
        MessageCenter.generateContent(messageInfo);
        messageInfo.setSendStatus(0);
        // The message is stored before it is shown and pushed; IMService's later MessageSend event
        // finds it on screen by clhzkey.
        mPresenter.saveSendingMessage(messageInfo);
        handleMessage(messageInfo);
        IMService.pushMessage(this, MessageCenter.getSendData(messageInfo).toString());
    }

    @Override
    public void onVoiceUploaded(MessageInfo messageInfo) {
        // Finishes the steps the voice branch skipped; handleMessage is not called again because
        // the message is already on screen.
        MessageCenter.generateContent(messageInfo);
        mPresenter.saveSendingMessage(messageInfo);
        IMService.pushMessage(this, MessageCenter.getSendData(messageInfo).toString());
    }

    @Override
    public void onVoiceUploadFailed(MessageInfo messageInfo) {
        // indexOf relies on MessageInfo.equals; status 2 is set even when the message is no longer
        // in the list.
        int index = messageInfos.indexOf(messageInfo);
        messageInfo.setSendStatus(2);
        if (index >= 0) {
            notifySendStatusChanged(index);
        }
        onError("语音上传失败");
    }

    @Override
    public void onOnlineFileDone(File file) {
        FileUtils.openFile(this, file);
    }

    /**
     * Sender, receiver, time and client key of a message about to be sent.
     */
    private static void fillOutgoing(MessageInfo info, boolean single, String id, String name, String avatar) {
        // Needs a signed-in user: a null user or a null empno throws NullPointerException here.
        User user = MvpApp.instance.getUser_2();
        // belongId and fromId get the lower-cased empno, while clhzkey below uses it as stored.
        String me = user.getEmpno().toLowerCase(Locale.US);
        info.setType(2);
        info.setBelongId(me);
        info.setFromId(me);
        info.setUsername(user.getUserName());
        info.setAvatar(user.getAvatar() == null ? "" : user.getAvatar());
        // Both id and talkerId hold the target conversation, the person's empno or the group id.
        info.setId(id);
        info.setTalkerId(id);
        info.setTalkerName(name);
        info.setTalkerAvatar(avatar);
        info.setChatType(single ? "friend" : "group");
        if (!single) {
            info.setGroupName(name);
            info.setGroupAvatar(avatar);
        }
        // A message without a type goes out as "text".
        if (info.getMessageType() == null) {
            info.setMessageType("text");
        }
        // The time is now shifted by AppConstants.TIME_INTERVAL, not the bare device clock.
        info.setTime(System.currentTimeMillis() + AppConstants.TIME_INTERVAL);
        // The empno followed by the current milliseconds: empno "E01" at 1000 ms gives "E011000".
        info.setClhzkey(user.getEmpno() + System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- context menu

    private void showContextMenu(View anchor, int position, boolean allowCopy, boolean allowStore, boolean allowTransit) {
        // An invalid position shows no menu.
        final MessageInfo info = itemAt(position);
        if (info == null) {
            return;
        }
        final ChatContextMenu menu = new ChatContextMenu(this, info, allowCopy, allowStore, allowTransit);
        menu.setOnClickStoreListener(new ChatContextMenu.OnClickStoreListener() {
            @Override
            public void toStore(String url) {
                mPresenter.storeImgOrFile(url);
            }

            @Override
            public void toTransit(String url) {
                // Set again on this path, so the target picker that showTransitType opens forwards
                // this menu's message; the result comes back in onActivityResult.
                transitMessage = info;
                new ChatContextMenu(IMBaseActivity.this).showTransitType();
            }
        });
        // Set before the menu shows; opening a menu on another message replaces the pending
        // forward.
        transitMessage = info;
        menu.showOnAnchor(anchor, RelativePopupWindow.VerticalPosition.ABOVE, RelativePopupWindow.HorizontalPosition.CENTER);
    }

    /**
     * The forward target picked after the context menu's "转发": the message is copied and sent to
     * that person (REQUEST_SINGLE: empNo, empName, avatar) or group (REQUEST_GROUP: id, name,
     * avatar).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or no pending message ends here, and transitMessage is
        // left as it was.
        if (resultCode != RESULT_OK || data == null || transitMessage == null) {
            return;
        }
        boolean single;
        String id, name, avatar;
        if (requestCode == ChatContextMenu.REQUEST_SINGLE) {
            single = true;
            id = data.getStringExtra("empNo");
            name = data.getStringExtra("empName");
            avatar = data.getStringExtra("avatar");
        } else if (requestCode == ChatContextMenu.REQUEST_GROUP) {
            single = false;
            id = data.getStringExtra("id");
            name = data.getStringExtra("name");
            avatar = data.getStringExtra("avatar");
        } else {
            return;
        }
        // A result without a target id forwards nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The deep copy leaves the shown original untouched; clearing the ids, keys and status
        // below makes the copy count as a new message.
        MessageInfo copy = transitMessage.deepCopy();
        // Cleared so a second result does not forward the same message again.
        transitMessage = null;
        copy.setInfoId(null);
        copy.setMsgId(0);
        copy.setHzkey(null);
        copy.setStatus(null);
        // Lower-cased so it can be compared with talkerId, which was lower-cased the same way.
        id = id.toLowerCase(Locale.US);
        // Forwarding into this chat shows the copy here; any other target is stored and pushed
        // without opening it.
        if (id.equals(talkerId)) {
            sendMessage(copy);
        } else {
            sendTo(this, copy, single, id, name, avatar);
            Toast.makeText(getApplicationContext(), "转发成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores and sends a message to a conversation that is not on screen.
     */
    private static void sendTo(Context context, MessageInfo info, boolean single, String id, String name, String avatar) {
        // Runs the same steps as sendMessage, minus the screen update, plus a MessageHis entry
        // with hasRead set to 1.
        fillOutgoing(info, single, id, name, avatar);
        MessageCenter.generateContent(info);
        info.setSendStatus(0);
        // A deep copy is stored, so changes made to info afterwards do not touch the stored
        // object.
        MvpApp.instance.getDataManager().saveMessageInfo(info.deepCopy());
        MessageHis his = MessageCenter.getMessageHis(info);
        his.setHasRead(1);
        MvpApp.instance.getDataManager().saveMessageHis(his);
        IMService.pushMessage(context, MessageCenter.getSendData(info).toString());
    }

    // ---------------------------------------------------------------- helpers

    private boolean isTopChat() {
        // True only for the newest open chat; false once this one has been removed in onDestroy.
        return !OPEN_CHATS.isEmpty() && OPEN_CHATS.get(OPEN_CHATS.size() - 1) == this;
    }

    private MessageInfo itemAt(int position) {
        // Any position outside the list gives null, which every caller checks.
        return position >= 0 && position < messageInfos.size() ? messageInfos.get(position) : null;
    }

    private int indexOf(MessageInfo messageInfo) {
        for (int i = 0; i < messageInfos.size(); i++) {
            MessageInfo info = messageInfos.get(i);
            // An empty key never matches; the first entry that matches on hzkey or clhzkey wins.
            if (!TextUtils.isEmpty(messageInfo.getHzkey()) && messageInfo.getHzkey().equals(info.getHzkey())) {
                return i;
            }
            if (!TextUtils.isEmpty(messageInfo.getClhzkey()) && messageInfo.getClhzkey().equals(info.getClhzkey())) {
                return i;
            }
        }
        return -1;
    }

    private void playVoice(MessageInfo info) {
        // A local file that still exists is played first; otherwise the URL is streamed.
        String source = !TextUtils.isEmpty(info.getFilePath()) && new File(info.getFilePath()).exists()
                ? info.getFilePath() : info.getFileUrl();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        try {
            // Releasing the old player stops any voice already playing, so a new tap starts over.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparing asynchronously keeps the UI thread free; playback starts in the listener.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "playVoice", e);
            onError("无法播放语音");
        }
    }

    /**
     * From here on, messages of this conversation are shown as they arrive.
     */
    @Override
    public void onHistoryPageArrived() {
        // Called through IMMvpView when a page of history arrives; from then on
        // onNormalMessageReceiver shows messages instead of parking them.
        historyLoaded = true;
    }

    // ---------------------------------------------------------------- group notices

    /**
     * Tells the group's members over the websocket that members were removed (remove true:
     * "delperfromgroup" with their empnos) or that the group was dismissed (remove false:
     * "disbandgroup", sent with every member's empno).
     */
    public static void sendQuitOrDismissGroupMessage(boolean remove, String roomId, List<Member> members) {
        // Empnos are comma-joined, and null members or empnos are skipped: members A, null, B give
        // "A,B".
        StringBuilder empnos = new StringBuilder();
        if (members != null) {
            for (Member m : members) {
                if (m == null || m.getEmpno() == null) {
                    continue;
                }
                if (empnos.length() > 0) {
                    empnos.append(',');
                }
                empnos.append(m.getEmpno());
            }
        }
        JSONObject json = new JSONObject();
        try {
            // remove picks EMIT_QUIT_GROUP, otherwise EMIT_DISMISS_GROUP, the same values
            // onGroupBroadcast checks.
            json.put("messagehead", remove ? IMService.EMIT_QUIT_GROUP : IMService.EMIT_DISMISS_GROUP);
            json.put("qunid", roomId);
            json.put("empnolist", empnos.toString());
        } catch (JSONException e) {
            Log.e(TAG, "group notice", e);
        }
        // Uses the application instance, so it works without any activity.
        IMService.sendBroadCast(MvpApp.instance, json.toString());
    }

    // ---------------------------------------------------------------- forwarding from documents

    /**
     * Sends a document of the file cabinet into a chat. toSendBroadcast carries it as a broadcast
     * to the receiver a screen registered with inRegisterReciver; with none registered it is sent
     * at once.
     */
    public static class MessageInfoReceiver extends BroadcastReceiver {

        public static final String ACTION = "cn.com.solvovex.moac.im.SEND_FILE_MESSAGE";

        /**
         * Maps each owner class to a receiver; every value is the same instance, so at most one
         * receiver is registered.
         */
        private static final Map<Class<?>, MessageInfoReceiver> RECEIVERS = new HashMap<>();

        public static void inRegisterReciver(Context context, Class<?> owner) {
            synchronized (RECEIVERS) {
                // Registering the same owner again does nothing.
                if (RECEIVERS.containsKey(owner)) {
                    return;
                }
                // One receiver, inside this app, serves every owner, so a file is sent once.
                MessageInfoReceiver receiver = RECEIVERS.isEmpty() ? null : RECEIVERS.values().iterator().next();
                if (receiver == null) {
                    receiver = new MessageInfoReceiver();
                    // LocalBroadcastManager delivers only inside this process.
                    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
                }
                RECEIVERS.put(owner, receiver);
            }
        }

        public static void unRegisterReciver(Context context, Class<?> owner) {
            synchronized (RECEIVERS) {
                MessageInfoReceiver receiver = RECEIVERS.remove(owner);
                // The shared receiver is unregistered only when its last owner leaves.
                if (receiver != null && !RECEIVERS.containsValue(receiver)) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                }
            }
        }

        public static void toSendBroadcast(Context context, boolean single, String id, String name,
                                           GaoxinDocResBean.DataBean file, String avatar) {
            // The size stays 0 when fsize is null or not a number: "12.5" gives 12.5, "12KB" gives
            // 0.
            float size = 0;
            try {
                size = Float.parseFloat(file.getFsize());
            } catch (Exception e) {
                Log.e(TAG, "file size " + file.getFsize());
            }
            toSendBroadcast(context, single, id, name, avatar, file.getDownloadurl(), file.getFilename(), size);
        }

        public static void toSendBroadcast(Context context, boolean single, String id, String name,
                                           DocumentFileResponse.FileInfo file, String avatar) {
            toSendBroadcast(context, single, id, name, avatar, file.getDownloadurl(), file.getFilename(),
                    (float) file.getFsizeValue());
        }

        private static void toSendBroadcast(Context context, boolean single, String id, String name, String avatar,
                                            String fileUrl, String fileName, float fileSize) {
            Intent intent = new Intent(ACTION);
            // Limits the intent to this app's package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("single", single);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            intent.putExtra("avatar", avatar);
            intent.putExtra("fileUrl", fileUrl);
            intent.putExtra("fileName", fileName);
            intent.putExtra("fileSize", fileSize);
            boolean registered;
            // Only the check is done under the lock; the broadcast or direct send happens outside
            // it.
            synchronized (RECEIVERS) {
                registered = !RECEIVERS.isEmpty();
            }
            if (registered) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                // With no registered screen, the file is stored and pushed right away in the
                // caller's thread.
                send(context, intent);
            }
            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (ACTION.equals(intent.getAction())) {
                send(context, intent);
            }
        }

        private static void send(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            // A broadcast without a target id is dropped.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            MessageInfo info = new MessageInfo();
            info.setMessageType("file");
            info.setFileUrl(intent.getStringExtra("fileUrl"));
            info.setFileName(intent.getStringExtra("fileName"));
            info.setFileSize(intent.getFloatExtra("fileSize", 0));
            info.setText("[文件]" + info.getFileName());
            // "single" defaults to true when the extra is absent; the id is lower-cased the same
            // way as talkerId.
            sendTo(context, info, intent.getBooleanExtra("single", true), id.toLowerCase(Locale.US),
                    intent.getStringExtra("name"), intent.getStringExtra("avatar"));
        }
    }
}
