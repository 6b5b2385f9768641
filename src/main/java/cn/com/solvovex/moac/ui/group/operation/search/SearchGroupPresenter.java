/*
 * Runs group searches and join requests for a SearchGroupMvpView, each as one DataManager call
 * subscribed on an IO thread and observed on the main thread. Both paths raise the loading
 * indicator first and lower it in every outcome that finds the view attached. A search reports
 * success through searchSuccess and failure through onError. A join reports every outcome, good or
 * bad, as a text through joinReceive. Both subscriptions go into the CompositeDisposable shared
 * with BasePresenter.
 */
package cn.com.solvovex.moac.ui.group.operation.search;

import android.text.TextUtils;
import android.util.Log;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.GroupModel;
import cn.com.solvovex.moac.data.network.model.SearchGroupResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches groups by name and sends join requests.
 */
public class SearchGroupPresenter<V extends SearchGroupMvpView> extends BasePresenter<V>
        implements SearchGroupMvpPresenter<V> {

    private static final String TAG = "SearchGroupPresenter";

    @Inject
    public SearchGroupPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void doSearch(String groupName, int page, int num) {
        getMvpView().showLoading();
        // groupName, page and num pass to qGroupList unchanged; no range check or empty-name check
        // happens here.
        getCompositeDisposable().add(getDataManager()
                .qGroupList(groupName, page, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchGroupResponse>() {
                    @Override
                    public void accept(@NonNull SearchGroupResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The indicator is hidden before the code check so it closes on both
                        // branches; a detached view is skipped entirely.
                        getMvpView().hideLoading();
                        // Only the exact code "0" counts as success; any other code, null
                        // included, shows the server's errorText.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        List<GroupModel> groups = new ArrayList<>();
                        // A null list gives an empty result, which still reaches searchSuccess and
                        // replaces earlier results. Each found group keeps only roomId and
                        // roomName.
                        if (response.getList() != null) {
                            for (SearchGroupResponse.Group found : response.getList()) {
                                GroupModel group = new GroupModel();
                                group.setRoomId(found.getRoomId());
                                group.setRoomName(found.getRoomName());
                                groups.add(group);
                            }
                        }
                        getMvpView().searchSuccess(groups);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, "doSearch", throwable);
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            // A thrown error shows a fixed text instead of the throwable's
                            // message; the throwable itself is only logged.
                            getMvpView().onError("搜索失败");
                        }
                    }
                }));
    }

    @Override
    public void joinGroup(String groupName) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .joinGroup(groupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // TextUtils.isEmpty treats null and "" alike. On code "0" the server's
                        // data text is shown if it has any, and a fixed text otherwise.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().joinReceive(TextUtils.isEmpty(response.getData())
                                    ? "已申请加入" : response.getData());
                        } else {
                            // On any other code the errorText is shown, or a fixed failure text
                            // when errorText is null or empty.
                            getMvpView().joinReceive(TextUtils.isEmpty(response.getErrorText())
                                    ? "申请加入失败" : response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, "joinGroup", throwable);
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            // Network and parse failures also go through joinReceive, so the view
                            // gets one text per attached join request and onError is never used by
                            // joinGroup.
                            getMvpView().joinReceive("申请加入失败");
                        }
                    }
                }));
    }
}
