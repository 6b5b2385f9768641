package cn.com.solvovex.moac.im.ui.externalsharing;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What ExternalSharingPresenter delivers to the screen that forwards content shared from other
 * apps into a chat.
 */
public interface ExternalSharingMvpView extends MvpView {

    /**
     * The members of a group the content goes to, one message each.
     */
    void loadMembersDone(List<Member> memberList);

    /**
     * The shared image is on the chat server at url.
     */
    void uploadImageDone(String url);

    /**
     * The shared file is on the chat server at url.
     */
    void uploadFileDone(String url);

    /**
     * The message with its uploaded address turned into the one the recipient can open.
     */
    void onTransFinish(MessageInfo messageInfo);
}
