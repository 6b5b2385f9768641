package cn.com.solvovex.moac.im.ui.activity.baseim;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface IMMvpPresenter<V extends IMMvpView> extends MvpPresenter<V> {

    /**
     * Loads up to count messages of the conversation older than beforeTime (all when 0).
     */
    void loadConversation(String talkerId, long beforeTime, int count);

    void setAllMessageChecked(String talkerId);

    void cleanHistoryMessage(String ownerId, String talkerId);

    /**
     * Loads the group's members (secure/getMembers). When currentUserEmpno is not null the member
     * with that empno is marked as the current user.
     */
    void getGroupMembers(String roomId, boolean showLoading, String currentUserEmpno, int operation);

    void identityMineRank(String roomId, int type);

    void getZNXGFileUrl(String fileId);

    void storeImgOrFile(String fileUrl);

    void doFuncByIm(String funcId, String para);

    void getOnlineFile(String url, String dirPath, String fileName);

    /**
     * Stores an outgoing message (conversation row and read history row) before it is sent.
     */
    void saveSendingMessage(MessageInfo messageInfo);

    void uploadVoice(MessageInfo messageInfo);
}
