package cn.com.solvovex.moac.ui.home.modules.chatlist;

import cn.com.solvovex.moac.base.viewmodule.IModuleView;
import cn.com.solvovex.moac.im.enity.MessageInfo;

import java.util.List;

public interface IChatListView extends IModuleView {
    /**
     * ChatListData calls this on the main thread with the conversations, newest first.
     */
    void loadChatListDone(List<MessageInfo> list);
}
