/*
 * Presenter contract the department tree view calls to request one level of child departments.
 */
package cn.com.solvovex.moac.ui.contact.dapartment;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface DepartmentContactMvpPresenter<V extends DepartmentContactMvpView> extends MvpPresenter<V> {
    public void getLowerDepartmentList(String orgNo, String sign);
}
