/*
 * Sends one record from the add-assist screen to the server as a multipart upload of text fields
 * and image files. saveBfjl shows the loading indicator and builds a string parameter map and a
 * file map keyed by the MD5 of each image path. It shrinks large images first, then runs
 * DataManager.uploadMultiFile on the io scheduler and delivers the result on the main thread. The
 * subscription is added to the presenter's CompositeDisposable, and the outcome reaches the view
 * as onUploadComplete or onUploadError.
 */
package cn.com.solvovex.moac.ui.assist;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.Md5Utils;
import cn.com.solvovex.moac.utils.PhotoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AddAssistHisPresenter <V extends AddAssistHisMvpView> extends BasePresenter<V>
  implements AddAssistHisMvpPresenter<V> {

 @Inject
 public AddAssistHisPresenter(DataManager dataManager,
                              CompositeDisposable compositeDisposable) {
  super(dataManager, compositeDisposable);
 }

 @Override
 public void saveBfjl(Context context, String bfms, String jtbh, String bfsj, String ryid, List<String> picList) {

  getMvpView().showLoading();

  // Values are passed through unchanged; HashMap accepts nulls, so a missing argument still
  // produces a key with a null value.
  Map<String, String> params = new HashMap<>();
  params.put("bfms", bfms);
  params.put("jtbh", jtbh);
  params.put("bfsj", bfsj);
  params.put("ryid", ryid);

  Map<String, File> files = new HashMap<>();
  if (picList != null) {
   for (String url : picList) {
    File file = new File(url);
    // images larger than 512 KB are replaced by a compressed thumbnail
    if ((url.endsWith(".jpg") || url.endsWith("png")) && file.length() > 524288L) {
     file = PhotoUtil.bitmapToFile(context, PhotoUtil.getBitmapThumb(url), file.getName());
    }
    // A null or nonexistent file is left out without any error, so the upload can go ahead with
    // fewer images than picList holds.
    if (file != null && file.exists()) {
     // Keys come from the original path rather than the compressed copy, so a path listed twice
     // yields one entry, the later overwriting the earlier.
     files.put(Md5Utils.getMd5(url), file);
    }
   }
  }
  // Adding to the shared CompositeDisposable lets the base presenter cancel the request together
  // with its other subscriptions.
  getCompositeDisposable().add(
   getDataManager().uploadMultiFile(ApiEndPoint.SAVE_BFJL, params, files)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<StringResponse>() {
                @Override
                public void accept(@NonNull StringResponse response) throws Exception {
                 // If the view has detached before the response arrives, nothing is shown, and
                 // hideLoading is not called either.
                 if (!isViewAttached()) {
                  return;
                 }
                 getMvpView().hideLoading();
                 // Only an error code of exactly "0" counts as success; any other value, including
                 // null, passes the server's error text to the view.
                 if ("0".equals(response.getErrorCode())) {
                  getMvpView().onUploadComplete();
                 } else {
                  getMvpView().onUploadError(response.getErrorText());
                 }
                }
               }
     , new Consumer<Throwable>() {
      @Override
      public void accept(@NonNull Throwable throwable) throws Exception {
       // On failure the spinner is hidden and the view receives an error callback.
       getMvpView().hideLoading();
       throwable.printStackTrace();
       getMvpView().onUploadError(throwable.getMessage());
      }
     }
    )
  );
 }

}
