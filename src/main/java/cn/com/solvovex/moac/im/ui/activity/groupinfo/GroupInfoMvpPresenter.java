package cn.com.solvovex.moac.im.ui.activity.groupinfo;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface GroupInfoMvpPresenter<V extends GroupInfoMvpView> extends MvpPresenter<V> {

    /**
     * Loads the members of the group (secure/getMembers).
     */
    void getGroupMember(String roomId);

    /**
     * Takes the current user out of the group (secure/quitGroup). The view shows the loading
     * dialog before calling.
     */
    void quitGroup(String roomId);
}
