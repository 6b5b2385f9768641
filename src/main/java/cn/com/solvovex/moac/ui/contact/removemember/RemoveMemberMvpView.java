package cn.com.solvovex.moac.ui.contact.removemember;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What RemoveMemberPresenter delivers to the remove-member screen.
 */
public interface RemoveMemberMvpView extends MvpView {

    /**
     * The server allowed removing the selected members (checkRemove).
     */
    void checkSuccess();

    /**
     * The group's members; currentUserEmpno is the logged-in user's empno, so that row can be
     * marked.
     */
    void showGroupMember(List<Member> members, String currentUserEmpno);

    /**
     * The members have been removed from the group.
     */
    void removeSuccess(List<Member> members);
}
