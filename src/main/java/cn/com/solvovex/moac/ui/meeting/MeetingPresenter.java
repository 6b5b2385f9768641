/*
 * Fetches meeting categories and pages of one category's meetings from DataManager, runs each
 * request on the io scheduler and delivers it on the Android main thread to the attached
 * MeetingMvpView. Each subscription is added to the CompositeDisposable held by BasePresenter, so
 * disposing that container ends any requests still pending. Every callback first checks
 * isViewAttached and drops the result if the view has gone. An answer counts as success only when
 * its error code is the string "0"; anything else is reported through onError with the server's
 * error text.
 */
package cn.com.solvovex.moac.ui.meeting;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.DataPageRequest;
import cn.com.solvovex.moac.data.network.model.MeetingResponse;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the meeting categories (qMeetingTabs) and one page of a category (qMeetingList).
 */
public class MeetingPresenter<V extends MeetingMvpView> extends BasePresenter<V>
        implements MeetingMvpPresenter<V> {

    @Inject
    public MeetingPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getAllTabs() {
        getCompositeDisposable().add(getDataManager().getMeetingTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TabResponse>() {
                    @Override
                    public void accept(TabResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The constant is compared first, so a null error code counts as a failure
                        // instead of throwing.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onGetAllTabsDone(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A transport failure reaches the view only as a fixed message; the
                        // throwable itself is discarded.
                        getMvpView().onError("获取栏目失败");
                    }
                }));
    }

    @Override
    public void getTabData(final String cxfw, final int page, int num) {
        getCompositeDisposable().add(getDataManager().getMeetingData(new DataPageRequest(cxfw, page, num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeetingResponse>() {
                    @Override
                    public void accept(MeetingResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onGetTabDataDone(response.getData(), cxfw, page);
                        } else {
                            // The view still receives onGetTabDataDone, with a null list, before
                            // the error, so the tab that asked for this cxfw and page gets an
                            // answer in every outcome.
                            getMvpView().onGetTabDataDone(null, cxfw, page);
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Same pairing as a refused answer: null items for this cxfw and page
                        // first, then a fixed error message.
                        getMvpView().onGetTabDataDone(null, cxfw, page);
                        getMvpView().onError("获取列表数据失败");
                    }
                }));
    }
}
