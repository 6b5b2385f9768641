package cn.com.solvovex.moac.ui.message;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MessageMvpPresenter<V extends MessageMvpView> extends MvpPresenter<V> {

    /**
     * Loads the logged-in user's conversations into loadMessageDone.
     */
    void getAllChatMessage();

    /**
     * Deletes the conversation of loginId with talkerId, then reloads the list.
     */
    void deleteItem(String loginId, String talkerId);
}
