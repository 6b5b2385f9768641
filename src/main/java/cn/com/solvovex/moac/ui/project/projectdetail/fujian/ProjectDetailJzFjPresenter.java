/*
 * Presenter for a progress entry's attachment page, working through DataManager. Each request runs
 * on the io scheduler, is answered on the main thread and is added to the CompositeDisposable.
 * Each answer handler first checks isViewAttached and drops the result when the view is gone;
 * otherwise it hides the loading indicator its request showed. The list and collect answers count
 * as success only with error code "0"; any other code sends the server's error text to onError.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fujian;

import android.text.TextUtils;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzFjResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Loads a progress entry's attachments (qProjectProgressFiles), opens one after downloading it
 * into the download folder, and collects one.
 */
public class ProjectDetailJzFjPresenter<V extends ProjectDetailJzFjMvpView> extends BasePresenter<V>
        implements ProjectDetailJzFjMvpPresenter<V> {

    /**
     * Built by injection with the data layer and the disposable container, both passed on to
     * BasePresenter.
     */
    @Inject
    public ProjectDetailJzFjPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getProjectDetaillJzFj(String xmbh, String rzbh) {
        // getMvpView() is used here without the attached check, so this must be called while the
        // view is attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getProjectDetailJzFj(new ProjectDetailRequest(xmbh, rzbh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectDetailJzFjResponse>() {
                    @Override
                    public void accept(ProjectDetailJzFjResponse response) throws Exception {
                        // The answer can arrive after the page detached; returning here leaves the
                        // view untouched and the indicator as it was.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onGetProjectDetailFj(response.getData());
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
                        // Any thrown error shows a fixed message here, whereas openOnlineFile
                        // shows the throwable's own message.
                        getMvpView().onError("获取附件失败");
                    }
                }));
    }

    @Override
    public void openOnlineFile(String url, final String name) {
        // An empty or null url stops before any path is built and reports an error without showing
        // the loading indicator.
        if (TextUtils.isEmpty(url)) {
            getMvpView().onError("文件地址错误");
            return;
        }
        // The local file name comes from url through FileUtils; name is used only as the title
        // passed to openFile.
        final String saveFileName = FileUtils.getSaveFileName(url);
        final String downloadFileDir = FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file = new File(downloadFileDir + "/" + saveFileName);
        // A file already in the download folder is opened at once with no request, so a second tap
        // does not download again.
        if (file.exists()) {
            FileUtils.openFile(MvpApp.getContext(), file, name);
            return;
        }
        getMvpView().showLoading();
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
                        // The path is rebuilt from the same directory and file name given to
                        // downloadFile, so it points at the file just written.
                        FileUtils.openFile(MvpApp.getContext(), new File(downloadFileDir + "/" + saveFileName), name);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // The throwable's own message is shown, which may be null by the Throwable
                        // contract.
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void storeOnlineFile(String url) {
        // Success is shown as a toast, a server error goes to onError with its text, and a thrown
        // error shows a fixed toast.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().storeImageOrFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().showToast("收藏成功");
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
                        getMvpView().showToast("收藏失败");
                    }
                }));
    }
}
