/*
 * Fetches notice columns and paged notice lists through DataManager and hands the results to the
 * attached view. Each request runs on the io scheduler, delivers on the Android main thread, and
 * is added to the composite disposable from BasePresenter. Every callback first checks
 * isViewAttached, so a reply that arrives after detaching touches no view. An error code of "0"
 * counts as success; any other code sends the response's error text to onError.
 */
package cn.com.solvovex.moac.ui.notice;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetNoticeColumnResponse;
import cn.com.solvovex.moac.data.network.model.GetNoticeListRequest;
import cn.com.solvovex.moac.data.network.model.GetNoticeListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NoticePresenter<V extends NoticeMvpView> extends BasePresenter<V>
        implements NoticeMvpPresenter<V> {
    @Inject
    public NoticePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void loadColumn() {
        // A failure here reaches onError with the throwable's message, and hideLoading is not
        // called on this path.
        getCompositeDisposable().add(getDataManager()
                .getNoticeColumn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetNoticeColumnResponse>() {
                    @Override
                    public void accept(@NonNull GetNoticeColumnResponse getNoticeColumnResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if ("0".equals(getNoticeColumnResponse.getErrorCode())) {
                            getMvpView().loadColumnDone(getNoticeColumnResponse.getNoticeTabList());
                        } else {
                            getMvpView().onError(getNoticeColumnResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadListByColumn(String code, int page, int num, final int type) {
        // type is not sent in the request. The callbacks capture it and pass it back unchanged to
        // loadListDone so the view can choose replace or append.
        getCompositeDisposable().add(getDataManager()
                .getNoticeList(new GetNoticeListRequest(code, page, num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetNoticeListResponse>() {
                    @Override
                    public void accept(@NonNull GetNoticeListResponse getNoticeListResponse)
                            throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Called before the error code is checked, so the refresh or load-more
                        // indicator stops whether or not the request succeeded.
                        getMvpView().hideLoading();
                        if ("0".equals(getNoticeListResponse.getErrorCode())) {
                            getMvpView().loadListDone(getNoticeListResponse.getNoticeList(), type);
                        } else {
                            getMvpView().onError(getNoticeListResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A transport failure only stops the indicators and prints the stack
                        // trace; the view receives neither onError nor a list.
                        getMvpView().hideLoading();
                        throwable.printStackTrace();
                    }
                }));
    }
}
