/*
 * Wraps each project detail request in load, which shows the loading state, runs the request on
 * the io scheduler, hides loading on the main thread and routes the response by its error code.
 * The section getters differ only in the DataManager call, the field read from the response and
 * the view method called. openOnlineFile instead keeps downloaded files in the download folder and
 * opens a local copy when one is already there.
 */
package cn.com.solvovex.moac.ui.project.projectdetail;

import android.text.TextUtils;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailClResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailInfoResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailRequest;
import cn.com.solvovex.moac.data.network.model.ProjectDetailSdhResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailTabResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailXmResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailZdxmjdResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Loads the project's sections (qProjectNode) and each section's content (qProjectDetail, read
 * through the section's own response type), deletes a progress entry and opens a material file.
 */
public class ProjectDetailPresenter<V extends ProjectDetailMvpView> extends BasePresenter<V>
        implements ProjectDetailMvpPresenter<V> {

    @Inject
    public ProjectDetailPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Runs one request; a response with code "0" goes to onOk, any other to onError with the
     * server's text, a failure to onError with failText.
     */
    private <T extends BaseResponse> void load(Observable<T> observable, final Consumer<T> onOk, final String failText) {
        // Loading is shown before subscribing; each of the two outcomes below hides it again, but
        // only while the view is still attached.
        getMvpView().showLoading();
        // The disposable is added to the presenter's CompositeDisposable like every other request
        // here.
        getCompositeDisposable().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        // A detached view gets nothing, not even hideLoading.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // The literal "0" is compared first, so a null error code counts as
                        // failure instead of throwing.
                        if ("0".equals(response.getErrorCode())) {
                            onOk.accept(response);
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
                        getMvpView().hideLoading();
                        getMvpView().onError(failText);
                    }
                }));
    }

    /**
     * Every section call sends the same request built from xmbh; only the endpoint and response
     * type differ.
     */
    private ProjectDetailRequest request(String xmbh) {
        return new ProjectDetailRequest(xmbh, "");
    }

    @Override
    public void getTabs(String xmbh) {
        // The node list may be null; onGetTabsDone treats that as no sections and shows the basic
        // information alone.
        load(getDataManager().getProjectDetailTab(request(xmbh)), new Consumer<ProjectDetailTabResponse>() {
            @Override
            public void accept(ProjectDetailTabResponse response) throws Exception {
                getMvpView().onGetTabsDone(response.getData());
            }
        }, "获取项目栏目失败");
    }

    @Override
    public void getInfo(String xmbh) {
        load(getDataManager().getProjectDetailInfo(request(xmbh)), new Consumer<ProjectDetailInfoResponse>() {
            @Override
            public void accept(ProjectDetailInfoResponse response) throws Exception {
                getMvpView().onGetInfoDone(response.getFields());
            }
        }, "获取项目信息失败");
    }

    @Override
    public void getXm(String xmbh) {
        load(getDataManager().getProjectDetailXm(request(xmbh)), new Consumer<ProjectDetailXmResponse>() {
            @Override
            public void accept(ProjectDetailXmResponse response) throws Exception {
                // Unlike the other sections, this one is a single text, xmgk, not a list.
                getMvpView().onGetXmDone(response.getXmgk());
            }
        }, "获取项目概况失败");
    }

    @Override
    public void getJz(String xmbh) {
        load(getDataManager().getProjectDetailJz(request(xmbh)), new Consumer<ProjectDetailJzResponse>() {
            @Override
            public void accept(ProjectDetailJzResponse response) throws Exception {
                getMvpView().onGetJzDone(response.getJzList());
            }
        }, "获取项目进展失败");
    }

    @Override
    public void getCl(String xmbh) {
        load(getDataManager().getProjectDetailCl(request(xmbh)), new Consumer<ProjectDetailClResponse>() {
            @Override
            public void accept(ProjectDetailClResponse response) throws Exception {
                getMvpView().onGetClDone(response.getClList());
            }
        }, "获取项目材料失败");
    }

    @Override
    public void getSdh(String xmbh) {
        load(getDataManager().getProjectDetailSdh(request(xmbh)), new Consumer<ProjectDetailSdhResponse>() {
            @Override
            public void accept(ProjectDetailSdhResponse response) throws Exception {
                getMvpView().onGetSdhDone(response.getSdhList());
            }
        }, "获取数据失败");
    }

    @Override
    public void getZdxmjd(String xmbh) {
        load(getDataManager().getProjectDetailZdxmjd(request(xmbh)), new Consumer<ProjectDetailZdxmjdResponse>() {
            @Override
            public void accept(ProjectDetailZdxmjdResponse response) throws Exception {
                getMvpView().onGetZdxmjdDone(response.getJdList());
            }
        }, "获取项目节点失败");
    }

    @Override
    public void deleteProgress(String rzbh) {
        // Unlike the section calls, this sends the entry id rzbh straight to DataManager without a
        // ProjectDetailRequest.
        load(getDataManager().deleteProjectProgress(rzbh), new Consumer<StringResponse>() {
            @Override
            public void accept(StringResponse response) throws Exception {
                // The toast comes first, then the view is told the entry is gone; both run only
                // for code "0".
                getMvpView().showToast("删除成功");
                getMvpView().onDeleteProgressDone();
            }
        }, "删除失败");
    }

    @Override
    public void openOnlineFile(String url, final String name) {
        // An empty or null url stops before any file name is worked out.
        if (TextUtils.isEmpty(url)) {
            getMvpView().onError("文件地址错误");
            return;
        }
        // The cache check below depends on the name derived from url: a file already at that path
        // is opened as it is.
        final String saveFileName = FileUtils.getSaveFileName(url);
        final String downloadFileDir = FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file = new File(downloadFileDir + "/" + saveFileName);
        // An existing file opens at once, with no loading shown and no request made.
        if (file.exists()) {
            FileUtils.openFile(MvpApp.getContext(), file, name);
            return;
        }
        getMvpView().showLoading();
        // The download runs on the io scheduler; the file is opened on the main thread after it
        // completes.
        getCompositeDisposable().add(getDataManager().downloadFile(url, downloadFileDir, saveFileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String res) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // The path is rebuilt from the same two values used for the download, not
                        // taken from res.
                        FileUtils.openFile(MvpApp.getContext(), new File(downloadFileDir + "/" + saveFileName), name);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Here the throwable's own message is shown, which can be null.
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
