/*
 * Presenter contract the member list screen calls to load a department's members by orgNo and
 * sign.
 */
package cn.com.solvovex.moac.ui.contact.dapartment.activity;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface DepartmentContactListMvpPresenter<V extends DepartmentContactListMvpView> extends MvpPresenter<V> {

    void getOrgContactEmp(String orgNo, String sign);
}
