/*
 * Static helpers for attachments tied to a dxbh value: they upload a file as multipart, fetch or
 * delete entries, and download a remote file and then open it. All calls are asynchronous and
 * report back through the two callback interfaces instead of return values. The role field is
 * process-wide mutable state. It starts as "LD" and changes only when a getRole request succeeds.
 */
package cn.com.solvovex.moac.ui.visit.uploadUtil;

import android.app.Activity;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.visit.bean.FjPostResBean;
import cn.com.solvovex.moac.ui.visit.bean.RoleBean;
import cn.com.solvovex.moac.utils.FileUtils;

import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UploadFile {

    /**
     * Receives the raw response body, or an empty string after a successful upload.
     */
    public interface OnGetFileListener{
        void data(String re);
    }
    /**
     * Called with no arguments once role has been overwritten by a successful fetch.
     */
    public interface GetRoleRes{
        void res();
    }

    public static String role ="LD";

    /**
     * Builds a separate OkHttpClient just for this request, with a 10-second connect timeout and
     * 3-minute read and write timeouts.
     */
    public static void upFile(BaseActivity activity, String dxbh, String userid, File file,OnGetFileListener getFileListener){
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .build();

        activity.showLoading();
        // dxbh and userid are appended to the query string without encoding, and the file is sent
        // in the multipart part "uploadfile". The work runs on the io scheduler and results arrive
        // on the main thread, where the activity's UI methods are called.
        Rx2AndroidNetworking.upload(ApiEndPoint.XF_POST_FJ+"?dxbh="+dxbh+"&userid="+userid)
                .addMultipartFile("uploadfile",file).setOkHttpClient(okHttpClient)
                .build().getObjectObservable(FjPostResBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FjPostResBean>() {
            @Override
            public void accept(@NonNull FjPostResBean bean) throws Exception {
                // Only the exact string "0" counts as success. The listener then receives ""
                // rather than the body, so callers that need the new list have to fetch it again.
                // Any other code shows errorText, and the listener is not called.
                if("0".equals(bean.getErrorCode())){
                    activity.hideLoading();
                    getFileListener.data("");
                    activity.showToast("上传成功");
                }else{
                    activity.hideLoading();
                    activity.onError(bean.getErrorText());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // On a network or parse failure the user sees a toast, the indicator is hidden,
                // and the listener is never called.
                activity.showToast("上传失败");
                activity.hideLoading();
                throwable.printStackTrace();
            }
        });

    }

    /**
     * No loading indicator is shown and errors are ignored. The listener gets the unparsed JSON
     * body, so parsing is left to the caller.
     */
    public static void getFileList(Activity activity, String dxbh, OnGetFileListener onGetFileListener){

                HashMap<String,String> map = new HashMap<>();
                map.put("dxbh",dxbh);
                AppApiHelper.post(activity, ApiEndPoint.GET_FJ_LIST, map, new HttpCallbacks() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onSucess(String object) {
                        onGetFileListener.data(object);
                        Log.d("---",object);
                    }
                });

    }

    /**
     * Sends the logged-in user's empno as userid and shows the loading indicator for the duration
     * of the request.
     */
    public static void getRole(BaseActivity context, GetRoleRes getRoleRes){

        HashMap<String,String> map = new HashMap<>();
        map.put("userid", MvpApp.instance.getUser_2().getEmpno());
        AppApiHelper.post(context, ApiEndPoint.GET_ROLE, map, new HttpCallbacks() {
            @Override
            public void onStart() {
                context.showLoading();
            }

            @Override
            public void onError(String message) {
                // On error res is never called and role keeps its previous value, so callers
                // waiting on the callback do not continue.
                context.hideLoading();
            }

            @Override
            public void onSucess(String object) {
                context.hideLoading();
                // If parsing fails or data is null, this line throws before the assignment, so
                // role stays unchanged and res is not reached.
                UploadFile.role = new Gson().fromJson(object, RoleBean.class).getData().getRole();
                getRoleRes.res();
                Log.d("---",object);
            }
        });

    }

    /**
     * Deletes by wjbh and passes the raw response to the listener; errors are ignored in silence.
     */
    public static void delFile(Activity activity,String wjbh, OnGetFileListener onGetFileListener){
        HashMap<String,String> map = new HashMap<>();
        map.put("wjbh",wjbh);
        AppApiHelper.post(activity, ApiEndPoint.FJ_DEL, map, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSucess(String object) {
                onGetFileListener.data(object);
            }
        });
    }

    /**
     * Maps the url to a file name inside the app's download directory. If that file already exists
     * it is opened with no network call, so a remote file that changed under the same name is not
     * fetched again.
     */
    public static void openOnlineFile(BaseActivity baseActivity,String url){
        baseActivity.showLoading();
        String fileName =FileUtils.getSaveFileName(url);
        String dirPath =FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file = new File(dirPath + "/" + fileName);
        if(file.exists()){
            baseActivity.hideLoading();
            FileUtils.openFile(MvpApp.getContext(),file);
        }else{
            // The response is not cached and the empty progress listener reports nothing; the
            // download writes to the same directory and name that the existence check used.
            Rx2AndroidNetworking.download(url,dirPath,fileName).doNotCacheResponse().build()
                    .setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                        }
                    })
                    .getDownloadObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {
                            baseActivity.hideLoading();
                            // Rebuilds the same path that the download wrote to, then opens it.
                            File file = new File(dirPath + "/" + fileName);
                            FileUtils.openFile(MvpApp.getContext(),file);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            baseActivity.hideLoading();
                            // The throwable's message is passed on as it is, and it may be null.
                            baseActivity.onError(throwable.getMessage());
                        }
                    });
        }
    }

}
