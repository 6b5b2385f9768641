package cn.com.solvovex.moac.ui.message;

import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the presenter delivers to the message tab.
 */
public interface MessageMvpView extends MvpView {

    /**
     * The user's conversations, each with its unread count (getAllChatMessage).
     */
    void loadMessageDone(List<MessageInfo> list);
}
