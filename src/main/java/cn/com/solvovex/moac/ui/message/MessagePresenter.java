/*
 * Loads the logged-in user's conversation list from the DataManager and deletes single
 * conversations. Both run on the io scheduler and report back on the Android main thread, where
 * each callback checks that the view is still attached before touching it. A delete does not edit
 * the list in place: on success it calls getAllChatMessage again, so the view receives a fresh
 * list through loadMessageDone. Both subscriptions are added to the presenter's
 * CompositeDisposable.
 */
package cn.com.solvovex.moac.ui.message;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Reads the logged-in user's conversations from the local IM store and deletes one conversation
 * (its messages and its list entry).
 */
public class MessagePresenter<V extends MessageMvpView> extends BasePresenter<V>
        implements MessageMvpPresenter<V> {

    @Inject
    public MessagePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getAllChatMessage() {
        // The store is queried by the lower-cased employee number, so mixed-case and lower-case
        // ids reach the same conversations.
        String userId = MvpApp.instance.getUser_2().getEmpno().toLowerCase();
        getCompositeDisposable().add(getDataManager().loadAllMessageInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageInfo>>() {
                    @Override
                    public void accept(@NonNull List<MessageInfo> list) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadMessageDone(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Load failures are only printed. The view gets no callback and keeps
                        // whatever list it last showed.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void deleteItem(final String loginId, final String talkerId) {
        // fromCallable moves the synchronous delete onto the io thread; the returned true only
        // signals that it finished.
        getCompositeDisposable().add(Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        getDataManager().deleteHistoryMessage(loginId, talkerId);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean done) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getAllChatMessage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Unlike a load failure, a failed delete is reported to the view, if it is
                        // still attached.
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getLocalizedMessage());
                        }
                    }
                }));
    }
}
