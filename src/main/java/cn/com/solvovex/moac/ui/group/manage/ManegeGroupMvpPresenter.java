package cn.com.solvovex.moac.ui.group.manage;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ManegeGroupMvpPresenter<V extends ManegeGroupMvpView> extends MvpPresenter<V> {

    /**
     * Loads the members of the group (secure/getMembers).
     */
    void getGroupMember(String roomId);
}
