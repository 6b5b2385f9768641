/*
 * Connects the document screens to the DataManager. Folder listings, paged file listings and the
 * getFilesChildWSC folder list are fetched as RxJava streams on the IO scheduler and delivered to
 * the attached DocumentMvpView on the Android main thread. Each response counts as a success only
 * when its errorCode is "0"; any other code goes to onError with the server's errorText, and
 * stream failures go to onError with the exception message. Downloads report through a DataWatcher
 * callback instead of Rx, pushing progress, completion and errors to the view. Every callback
 * checks isViewAttached first, so a result that arrives after the view detaches is dropped.
 */
package cn.com.solvovex.moac.ui.document;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.data.network.model.DocumentRequest;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.RegexUtils;

import com.unnamed.b.atv.model.TreeNode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DocumentPresenter <V extends DocumentMvpView>
        extends BasePresenter<V> implements DocumentMvpPresenter<V>{

    private static final String TAG = "DocumentPresenter";

    /**
     * Built by injection. The data manager and the shared CompositeDisposable go to BasePresenter,
     * and the methods below reach them through getDataManager and getCompositeDisposable.
     */
    @Inject
    public DocumentPresenter(DataManager mDataManager,
                             CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mCompositeDisposable);
    }
    @Override
    public void getDocumentFolderCall(final String nodeNo, final TreeNode currentNode) {
        // The subscription joins the composite disposable so it can be disposed together with the
        // presenter's others. The request runs on the IO scheduler, and the result is observed on
        // the main thread, where the view may be touched.
        getCompositeDisposable().add(getDataManager().getDocumentFolderCall(nodeNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<DocumentFolderResponse>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull DocumentFolderResponse response) throws Exception {
                        // A response that arrives after the view has detached is discarded here
                        // instead of reaching the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null errorCode also fails this test, so it is reported through onError
                        // and loadFolderDone is skipped.
                        if (!"0".equals(response.getErrorCode())){
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // currentNode is handed back unchanged together with the folder list.
                        getMvpView().loadFolderDone(response.getData(), currentNode);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Failures of the stream itself land here, and only the exception message
                        // reaches the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getDocumentFileCall(String nodeNo, int currentPage, int number) {
        // nodeNo, currentPage and number are wrapped into one DocumentRequest and passed on as
        // given, with no range check here.
        getCompositeDisposable().add(getDataManager().getDocumentFileCall(new DocumentRequest(nodeNo, currentPage, number)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<DocumentFileResponse>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull DocumentFileResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // This follows the same rule as the folder call: anything but "0" goes to
                        // onError and loadFileDone is not called.
                        if (!"0".equals(response.getErrorCode())){
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        getMvpView().loadFileDone(response.getData());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void startDownFileCall(Context context, String downloadUrl, double size) {


        // The destination directory comes from the context, and the file name is pulled out of the
        // download URL itself.
        String downloadPath = FileUtils.getDownloadFileDir(context);
        String fileName = RegexUtils.getFileName(downloadUrl);

        // The watcher is registered before the download starts, so the first status update cannot
        // be missed. It removes itself on finish or error.
        getDataManager().addDownloadObserver(new DataWatcher() {
            @Override
            public void notifyUpdate(DownloadEntry entry) {
                if (!isViewAttached()) {
                    return;
                }
                // Only the downloading, error and finish statuses are handled. Any other status is
                // ignored and leaves the watcher registered.
                switch (entry.getStatus()){
                    case downloading:
                        getMvpView().updateProgress(entry.getProgress());

                        break;
                    case error:
                        getMvpView().onError(entry.getMessage());
                        getDataManager().removeDownloadObserver(this);
                        break;
                    case finish:
                        getMvpView().downloadFinish(entry.getFile());
                        getDataManager().removeDownloadObserver(this);
                        break;
                }
            }
        });

        // size is passed through unchanged along with the URL, the target directory and the file
        // name.
        getDataManager().downloadFileHttp(downloadUrl,size, downloadPath, fileName);
    }

    @Override
    public void stopDownFileCall() {
        // This only stops the transfer. A watcher added by startDownFileCall stays registered
        // unless a finish or error status, or clearEvent, removes it.
        getDataManager().stopDownload();
    }

    @Override
    public void saveMessageHis(MessageHis messageHis) {
        getDataManager().saveMessageHis(messageHis);
    }

    @Override
    public void saveMessageInfo(MessageInfo messageInfo) {
        getDataManager().saveMessageInfo(messageInfo);
    }

    @Override
    public void clearEvent() {
        // removeAllObservers runs before stopDownload. Unlike stopDownFileCall, this also drops
        // the watchers, so nothing keeps calling into this presenter once the screen is finished.
        getDataManager().removeAllObservers();
        getDataManager().stopDownload();
    }

    @Override
    public void getFilesChildWSC() {
        // This call takes no node number. Its result reaches loadFolderDone with a null node,
        // which is how MyDocumentActivity gets its starting folders.
        getCompositeDisposable().add(getDataManager().getFilesChildWSC().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<DocumentFolderResponse>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull DocumentFolderResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!"0".equals(response.getErrorCode())){
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        getMvpView().loadFolderDone(response.getData(), null);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
