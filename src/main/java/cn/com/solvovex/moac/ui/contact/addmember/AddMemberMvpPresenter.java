/*
 * The presenter contract for choosing members for a room. In AddMemberPresenter, each method sends
 * one request with its arguments, and the reply comes back through a matching AddMemberMvpView
 * callback.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import java.util.List;

public interface AddMemberMvpPresenter<V extends AddMemberMvpView> extends MvpPresenter<V> {

    void getRoomMembers(String roomId);

    void getAllContact(int pageNo, int pageSize, int lyTag);

    /**
     * This method takes the same page arguments as getAllContact, but the implementation reports
     * its result through loadAllDepartment as department groups, not as a member list.
     */
    void getAllContactWithNoPage(int pageNo, int pageSize, int lyTag);

    void addMembers(String roomId, List<Member> memberList);

    void searchContact(String content, int lyTag);

    void broadcastNewMembers(String empno, String roomId);

    /**
     * 获取常委领导
     */
    void getCommitteeLeadership(String committeeId);

    /**
     * 单位联系人
     */
    void getUnitContact(String user, String dwbh);

    /**
     * 级联部门联系人
     */
    void getDepartmentContact(String dwbh, String lyTag);
}
