/*
 * Runs the two project list requests and passes results to the attached view. Every callback first
 * checks isViewAttached, so an answer that arrives after the screen detached is dropped; each
 * request's disposable goes into the shared CompositeDisposable.
 */
package cn.com.solvovex.moac.ui.project;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.QueryProjectTabsApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.DataPageRequest;
import cn.com.solvovex.moac.data.network.model.ProjectResponse;
import cn.com.solvovex.moac.data.network.model.ProjectTab;
import cn.com.solvovex.moac.data.network.model.ProjectTabsResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the project tabs (qProjectTabs) and one page of a tab's projects (qProjectList).
 */
public class ProjectPresenter<V extends ProjectMvpView> extends BasePresenter<V>
        implements ProjectMvpPresenter<V> {

    @Inject
    public ProjectPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getAllTabs() {
        // post() returns the disposable that is tracked here with the others.
        getCompositeDisposable().add(new QueryProjectTabsApi() {
            @Override
            protected BaseRequest param() {
                return new BaseRequest();
            }

            @Override
            protected void onSuccess(ProjectTabsResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                List<ProjectTab> tabs = response.getTabs();
                if (tabs != null) {
                    // The list is copied before sorting, so the response's own list keeps its
                    // order; a null list is passed on as null.
                    tabs = new ArrayList<>(tabs);
                    Collections.sort(tabs);
                }
                getMvpView().onGetAllTabsDone(tabs);
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // A null message falls back to a fixed text, so the view always gets something to
                // show.
                getMvpView().onError(message == null ? "获取栏目失败" : message);
            }
        }.build().post());
    }

    @Override
    public void getTabData(final String cxfw, final int page, int num) {
        // The request runs on the io scheduler and its result is handled on the Android main
        // thread, where the view may be touched.
        getCompositeDisposable().add(getDataManager().getProductData(new DataPageRequest(cxfw, page, num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectResponse>() {
                    @Override
                    public void accept(ProjectResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the code "0" counts as success; for example "1" or a null code
                        // takes the error branch.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onGetTabDataDone(response.getData(), cxfw, page);
                        } else {
                            // On any failure the view still gets a null page for the same cxfw and
                            // page before the message, so the tab that asked hears back either
                            // way.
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
                        getMvpView().onGetTabDataDone(null, cxfw, page);
                        getMvpView().onError("获取列表数据失败");
                    }
                }));
    }
}
