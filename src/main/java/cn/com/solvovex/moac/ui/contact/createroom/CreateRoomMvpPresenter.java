package cn.com.solvovex.moac.ui.contact.createroom;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface CreateRoomMvpPresenter<V extends CreateRoomMvpView> extends MvpPresenter<V> {

    void createRoom(String groupName);

    /**
     * Asks the server whether roomName may be used; an accepted name arrives through
     * checkRoomNameDone.
     */
    void checkRoomName(String roomName);

    /**
     * Adds the current user to roomName; the new room's id arrives through addSuccess.
     */
    void addMeToRoom(String roomName);
}
