/*
 * Backs a chat screen: each method hands one request to DataManager, runs the network calls on the
 * io scheduler, and delivers the result to the attached IMMvpView on the Android main thread. The
 * network calls are added to the shared CompositeDisposable, and each callback first checks that a
 * view is still attached. Methods that show a loading indicator hide it on both the success and
 * the error path, except getZNXGFileUrl, where the view receives the URL callback instead. The
 * server's errorCode "0" marks success throughout. Stored history rows (MessageHis) are turned
 * into display objects (MessageInfo) by toInfo before the view sees them.
 */
package cn.com.solvovex.moac.im.ui.activity.baseim;

import android.text.TextUtils;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.UploadResponse;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.MessageCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * History, read marks and group data of a chat screen, plus the server calls its message links
 * make. Sending itself goes through IMService (see IMBaseActivity).
 */
public class IMPresenter<V extends IMMvpView> extends BasePresenter<V> implements IMMvpPresenter<V> {

    private static final String TAG = "IMPresenter";

    /**
     * Built by dependency injection; DataManager serves both the local database and the server
     * calls, and the CompositeDisposable holds every subscription made below.
     */
    @Inject
    public IMPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Owner id of the signed-in user, lower-cased with Locale.US so the key comes out the same
     * whatever the device locale (a Turkish locale, for instance, would lower-case "I"
     * differently).
     */
    private String me() {
        return MvpApp.instance.getUser_2().getEmpno().toLowerCase(Locale.US);
    }

    @Override
    public void loadConversation(String talkerId, long beforeTime, int count) {
        // Queries the local history with the user as owner; beforeTime goes in as the last
        // argument and count limits the page size.
        getCompositeDisposable().add(getDataManager()
                .loadConversation(me(), talkerId, 0, count, beforeTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageHis>>() {
                    @Override
                    public void accept(List<MessageHis> list) throws Exception {
                        // Results may arrive after the screen has gone; without this check the
                        // callbacks would reach a view that is no longer attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Each stored row is converted one by one, so the page keeps the order the
                        // database returned.
                        List<MessageInfo> infos = new ArrayList<>();
                        for (MessageHis his : list) {
                            infos.add(toInfo(his));
                        }
                        getMvpView().onHistoryPageArrived();
                        getMvpView().onLoadConversationDone(infos);
                    }
                }, new Consumer<Throwable>() {
                    // On failure the view still gets the same pair of callbacks as on success,
                    // just with an empty page, so it handles success and failure the same way.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "loadConversation", throwable);
                        if (isViewAttached()) {
                            getMvpView().onHistoryPageArrived();
                            getMvpView().onLoadConversationDone(new ArrayList<MessageInfo>());
                        }
                    }
                }));
    }

    @Override
    public void setAllMessageChecked(String talkerId) {
        // Fire-and-forget: a successful result is ignored and a failure is only logged, so the
        // view is never told whether the read marks were written.
        getCompositeDisposable().add(getDataManager()
                .setAllMessageChecked(me(), talkerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "setAllMessageChecked", throwable);
                    }
                }));
    }

    @Override
    public void cleanHistoryMessage(String ownerId, String talkerId) {
        // Runs directly on the caller's thread with no subscription. The owner id comes from the
        // caller rather than from me(), so it must already be in the form stored rows use.
        getDataManager().deleteHistoryMessage(ownerId, talkerId);
    }

    @Override
    public void getGroupMembers(final String roomId, final boolean showLoading, final String currentUserEmpno, int operation) {
        // Whatever value showLoading has here decides both whether the indicator appears and
        // whether the callbacks below hide it again.
        if (showLoading) {
            getMvpView().showLoading();
        }
        getCompositeDisposable().add(getDataManager()
                .getRoomMembers(new GetRoomMemberRequest(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomMemberResponse>() {
                    @Override
                    public void accept(GetRoomMemberResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (showLoading) {
                            getMvpView().hideLoading();
                        }
                        // Any code other than "0" ends the call with the server's message, and no
                        // member list is delivered.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        List<Member> members = response.getMemberList();
                        // A missing list becomes empty so the view always gets a non-null list,
                        // even for an empty room.
                        if (members == null) {
                            members = new ArrayList<>();
                        }
                        // Only when an empno is given is every member's flag rewritten: with
                        // "E100" a member whose empno is "e100" gets true and all others false;
                        // with null the flags stay as the server sent them.
                        if (currentUserEmpno != null) {
                            for (Member m : members) {
                                m.setCurrentUser(currentUserEmpno.equalsIgnoreCase(m.getEmpno()));
                            }
                        }
                        getMvpView().onGetNowGroupMembsersDone(members, roomId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is not told about a network failure beyond the loading
                        // indicator being hidden.
                        Log.e(TAG, "getGroupMembers", throwable);
                        if (isViewAttached() && showLoading) {
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }

    /**
     * The server answers with the role's name (MANAGER_LAST, MANAGER, NORMAL or OUT). A failed
     * call or an unknown name is not reported, so the screen asks again on the next action.
     */
    @Override
    public void identityMineRank(String roomId, final int type) {
        // Nothing here shows a loading indicator, so the query runs silently in the background.
        getCompositeDisposable().add(getDataManager()
                .identityMineRank(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty data field is treated like an error code, because there would
                        // be no name to match against the enum.
                        if (!"0".equals(response.getErrorCode()) || TextUtils.isEmpty(response.getData())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        GroupRoleRank rank;
                        try {
                            // The name is trimmed and upper-cased before matching, so " manager "
                            // becomes MANAGER; any other text makes valueOf throw
                            // IllegalArgumentException, which is caught below.
                            rank = GroupRoleRank.valueOf(response.getData().trim().toUpperCase(Locale.US));
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, "unknown rank " + response.getData());
                            return;
                        }
                        // The type argument is handed back unchanged so the screen can tell which
                        // of its actions asked for the role.
                        getMvpView().onIdentityRoleRankDone(rank, type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "identityMineRank", throwable);
                    }
                }));
    }

    @Override
    public void getZNXGFileUrl(String fileId) {
        // The loading indicator is not hidden in this method; the view receives
        // onGetZNXGFileUrlDone instead.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getZLXGFileUrl(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A non-"0" code and a network failure both arrive as null, so the view
                        // needs only one check for "no address".
                        getMvpView().onGetZNXGFileUrlDone("0".equals(response.getErrorCode()) ? response.getData() : null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().onGetZNXGFileUrlDone(null);
                        }
                    }
                }));
    }

    @Override
    public void storeImgOrFile(String fileUrl) {
        // The callbacks below hide this indicator on both the success path and the failure path.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .storeImageOrFile(fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Success shows the fixed toast text, while a server-side refusal shows
                        // the server's own errorText.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().showToast("收藏成功");
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            getMvpView().onError("收藏失败");
                        }
                    }
                }));
    }

    @Override
    public void doFuncByIm(String funcId, String para) {
        getMvpView().showLoading();
        // funcId and para are passed to the server unchanged; the loading indicator is hidden
        // again by whichever callback runs.
        getCompositeDisposable().add(getDataManager()
                .doFuncByIm(funcId, para)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            // The view always receives some text: the data field when present,
                            // otherwise the errorText the server sent along with code "0".
                            getMvpView().doFuncSuccess(TextUtils.isEmpty(response.getData())
                                    ? response.getErrorText() : response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            getMvpView().onError("操作失败");
                        }
                    }
                }));
    }

    @Override
    public void getOnlineFile(String url, final String dirPath, final String fileName) {
        getMvpView().showLoading();
        // The file is written to dirPath/fileName by the download call. The string it emits is
        // ignored, and the path is rebuilt from the two arguments below.
        getCompositeDisposable().add(getDataManager()
                .downloadFile(url, dirPath, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // A new File for the same directory and name is built here, so the view
                        // gets the path the download was asked to write to.
                        getMvpView().onOnlineFileDone(new File(dirPath, fileName));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            getMvpView().onError("下载失败");
                        }
                    }
                }));
    }

    /**
     * Synchronous: both rows are written on the caller's thread before the message is sent.
     */
    @Override
    public void saveSendingMessage(MessageInfo messageInfo) {
        // A deep copy is stored rather than the object the screen goes on using, for example the
        // one uploadVoice later gives a fileUrl.
        getDataManager().saveMessageInfo(messageInfo.deepCopy());
        MessageHis his = MessageCenter.getMessageHis(messageInfo);
        // The outgoing message is the user's own, so its history row is written already marked as
        // read (1).
        his.setHasRead(1);
        getDataManager().saveMessageHis(his);
    }

    /**
     * Precondition: messageInfo has a filePath to the recorded audio. The File is created right
     * away on the calling thread, before the upload is subscribed.
     */
    @Override
    public void uploadVoice(final MessageInfo messageInfo) {
        getCompositeDisposable().add(getDataManager()
                .uploadChatVoice(new File(messageInfo.getFilePath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadResponse>() {
                    @Override
                    public void accept(UploadResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success needs both code "0" and a non-empty URL; a "0" without data
                        // counts as a failure.
                        if ("0".equals(response.getErrorCode()) && !TextUtils.isEmpty(response.getData())) {
                            // The URL is set on the same object the caller passed in, so the view
                            // gets back its own message, now ready to send.
                            messageInfo.setFileUrl(response.getData());
                            getMvpView().onVoiceUploaded(messageInfo);
                        } else {
                            getMvpView().onVoiceUploadFailed(messageInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().onVoiceUploadFailed(messageInfo);
                        }
                    }
                }));
    }

    /**
     * Copies a stored history row field by field into the display object; the id field is filled
     * with the talker id.
     */
    private static MessageInfo toInfo(MessageHis his) {
        MessageInfo info = new MessageInfo();
        info.setId(his.getTalkerId());
        info.setFromId(his.getFromId());
        info.setBelongId(his.getBelongId());
        info.setUsername(his.getUsername());
        info.setAvatar(his.getAvatar());
        info.setTalkerId(his.getTalkerId());
        info.setTalkerName(his.getTalkerName());
        info.setTalkerAvatar(his.getTalkerAvatar());
        info.setChatType(his.getChatType());
        info.setGroupName(his.getGroupName());
        info.setGroupAvatar(his.getGroupAvatar());
        // Rows without a message type are shown as "text".
        info.setMessageType(his.getMessageType() == null ? "text" : his.getMessageType());
        info.setContent(his.getContent());
        info.setText(his.getText());
        info.setHzkey(his.getHzkey());
        info.setClhzkey(his.getClhzkey());
        info.setTime(his.getTime());
        info.setSendStatus(his.getSendStatus());
        info.setStatus(his.getStatus());
        info.setImageUrl(his.getImageUrl());
        info.setFileUrl(his.getFileUrl());
        info.setFileName(his.getFileName());
        info.setFilePath(his.getFilePath());
        info.setFileSize(his.getFileSize());
        info.setVoiceTime(his.getVoiceTime());
        info.setLinkTitle(his.getLinkTitle());
        info.setLinkDigest(his.getLinkDigest());
        info.setLinkPicUrl(his.getLinkPicUrl());
        info.setLinkOriginUrl(his.getLinkOriginUrl());
        info.setLinkMimeType(his.getLinkMimeType());
        info.setLocationName(his.getLocationName());
        info.setLocationDigest(his.getLocationDigest());
        info.setLatitude(his.getLatitude());
        info.setLongitude(his.getLongitude());
        info.setContactType(his.getContactType());
        info.setContactName(his.getContactName());
        info.setContactAvatar(his.getContactAvatar());
        info.setContactPhoneNumber(his.getContactPhoneNumber());
        // A row that has no database id yet gets msgId -1.
        info.setMsgId(his.getId() == null ? -1 : his.getId());
        // A message counts as the user's own when the sender equals the row's owner, ignoring
        // case: fromId "A01" with belongId "a01" gives type 2, otherwise type 1; a null fromId
        // always gives 1.
        boolean own = his.getFromId() != null && his.getFromId().equalsIgnoreCase(his.getBelongId());
        info.setType(own ? 2 : 1);
        return info;
    }
}
