package cn.com.solvovex.moac.ui.contact.removemember;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import org.json.JSONArray;

@PerActivity
public interface RemoveMemberMvpPresenter<V extends RemoveMemberMvpView> extends MvpPresenter<V> {

    /**
     * Loads the members of the group; they arrive through showGroupMember.
     */
    void getGroupMember(String roomId);

    /**
     * Asks the server before removing users (JSON objects of empno and empname) from the group;
     * an accepted request arrives through checkSuccess.
     */
    void checkRemove(String roomId, JSONArray users);
}
