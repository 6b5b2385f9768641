package cn.com.solvovex.moac.ui.contact.dapartment.activity;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What DepartmentContactListPresenter delivers to a department's member list.
 */
public interface DepartmentContactListMvpView extends MvpView {

    /**
     * The members of the department (getOrgContactEmp).
     */
    void showContactList(List<Member> memberList);
}
