package cn.com.solvovex.moac.im.ui.activity.baseim;

import cn.com.solvovex.moac.data.db.model.GroupRoleRank;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;
import java.util.List;

/**
 * The chat screens (IMSingleActivity, IMGroupActivity) as their presenter sees them.
 */
public interface IMMvpView extends MvpView {

    /**
     * Called just before onLoadConversationDone with each page of history.
     */
    void onHistoryPageArrived();

    /**
     * One page of the conversation's history, newest first.
     */
    void onLoadConversationDone(List<MessageInfo> infos);

    void onGetNowGroupMembsersDone(List<Member> memberList, String roomId);

    /**
     * The user's role in the group; type is passed through from identityMineRank.
     */
    void onIdentityRoleRankDone(GroupRoleRank rank, int type);

    void doFuncSuccess(String result);

    /**
     * The address of an assistant file, or null/empty when the server gave none.
     */
    void onGetZNXGFileUrlDone(String fileUrl);

    /**
     * A file fetched by getOnlineFile is on disk.
     */
    void onOnlineFileDone(File file);

    /**
     * A recorded voice message has been uploaded; its fileUrl is set and it can be sent.
     */
    void onVoiceUploaded(MessageInfo messageInfo);

    /**
     * The voice upload failed; the message stays unsent.
     */
    void onVoiceUploadFailed(MessageInfo messageInfo);
}
