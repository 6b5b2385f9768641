package cn.com.solvovex.moac.ui.group.operation.search;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface SearchGroupMvpPresenter<V extends SearchGroupMvpView> extends MvpPresenter<V> {

    /**
     * Searches the groups whose name matches groupName (secure/qGroup), page num results at a time.
     */
    void doSearch(String groupName, int page, int num);

    /**
     * Asks to join the group named groupName (secure/joinGroup).
     */
    void joinGroup(String groupName);
}
