package cn.com.solvovex.moac.ui.group;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface GroupMvpPresenter<V extends GroupMvpView> extends MvpPresenter<V> {

    /**
     * Loads the groups of the signed-in user (secure/queryMyRoom).
     */
    void getGroupByUserNo();
}
