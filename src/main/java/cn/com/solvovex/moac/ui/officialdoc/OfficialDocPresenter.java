/*
 * Fetches the tabs and the document pages through DataManager on the io scheduler and delivers the
 * results on the main thread. Each subscription is added to the composite disposable held by the
 * base presenter. Every callback first checks isViewAttached and drops its result once the view
 * has detached. An error code of "0" counts as success; any other code passes the server's error
 * text to onError, and a failed request passes a fixed message instead.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OfficialDocPresenter<V extends OfficialDocMvpView> extends BasePresenter<V>
        implements OfficialDocMvpPresenter<V> {

    @Inject
    public OfficialDocPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getAllTabs() {
        getCompositeDisposable().add(getDataManager().qOfficialDocTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TabResponse>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull TabResponse tabResponse) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   if ("0".equals(tabResponse.getErrorCode())) {
                                       // The tab list is passed on as is, including null or empty,
                                       // which the view handles by hiding its tab bar.
                                       getMvpView().onGetAllTabsDone(tabResponse.getData());
                                   } else {
                                       getMvpView().onError(tabResponse.getErrorText());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   getMvpView().onError("获取栏目失败");
                               }
                           }
                ));
    }

    @Override
    public void getTabData(String cxfw, int page, int num,String bt) {
        // cxfw and page are captured by the callback and echoed back, so the view can match each
        // reply to its tab and advance that tab's page even when several requests are in flight.
        getCompositeDisposable().add(getDataManager().qOfficialDocList(cxfw,page,num,bt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OfficialDocResponse>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull OfficialDocResponse officialDocResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        if ("0".equals(officialDocResponse.getErrorCode())) {
                            getMvpView().onGetTabDataDone(officialDocResponse.getGwList(),cxfw, page);
                        } else {
                            getMvpView().onError(officialDocResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError("获取列表数据失败");
                    }
                }));
    }

}
