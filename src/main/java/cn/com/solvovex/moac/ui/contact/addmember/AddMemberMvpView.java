/*
 * These are the callbacks the presenter invokes on the main thread. addSuccess receives the added
 * employee numbers joined by commas, for example "101,102,", and not a display name.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

public interface AddMemberMvpView extends MvpView {
    void loadRoomMembers(List<Member> memberList);

    void loadAllContacts(List<Member> memberList);

    void loadAllDepartment(List<JnGetAllContactResponse.Department> departments);

    void addSuccess(String memberName);
}
