package cn.com.solvovex.moac.im.ui.activity.groupinfo;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * The group detail screen as GroupInfoPresenter sees it.
 */
public interface GroupInfoMvpView extends MvpView {

    /**
     * The group's current members (may be null).
     */
    void showGroupMember(List<Member> memberList);

    /**
     * The server has taken the user out of the group.
     */
    void onQuitGroupDone();

    /**
     * The group has been dismissed.
     */
    void onDismissGroupDone();
}
