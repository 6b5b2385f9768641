/*
 * Callbacks the create-room presenter uses to report check and join results.
 */
package cn.com.solvovex.moac.ui.contact.createroom;

import cn.com.solvovex.moac.ui.base.MvpView;

public interface CreateRoomMvpView extends MvpView {

    void addSuccess(String roomId);

    void checkRoomNameDone();

    void onRoomCreated();
}
