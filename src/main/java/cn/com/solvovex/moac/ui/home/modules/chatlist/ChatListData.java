/*
 * Loads the signed-in user's conversations from DataManager.loadAllMessageInfo off the main thread
 * and hands them to the attached IChatListView through loadChatListDone.
 */
package cn.com.solvovex.moac.ui.home.modules.chatlist;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.base.viewmodule.ViewData;
import cn.com.solvovex.moac.im.enity.MessageInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reads the logged-in user's conversations (one MessageInfo per talker or group, with its unread
 * count) from the local IM store.
 */
public class ChatListData extends ViewData<IChatListView> {

    public void loadChatList() {
        // The store is queried by the lowercased empno, so an empno of "AB12" reads the rows kept
        // under "ab12".
        String userId = MvpApp.instance.getUser_2().getEmpno().toLowerCase();
        disposable().add(getDataManager().loadAllMessageInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageInfo>>() {
                    @Override
                    public void accept(@NonNull List<MessageInfo> list) throws Exception {
                        // A result that arrives with no view attached is dropped.
                        if (getView() != null) {
                            getView().loadChatListDone(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failures are only printed; the view gets no callback and keeps what it
                        // already shows.
                        throwable.printStackTrace();
                    }
                }));
    }
}
