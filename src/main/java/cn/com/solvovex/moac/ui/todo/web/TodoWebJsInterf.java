package cn.com.solvovex.moac.ui.todo.web;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.nononsenseapps.filepicker.FilePickerActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TodoWebJsInterf {
    private static final String TAG = "WorkFlowJSInterf";
    private WebView webView;
    /**
     * Keeps only the latest upload request JSON, under the key "downDataJson".
     */
    private HashMap<String, Object> dataTemp;
    private Activity activity;
    /**
     * Request code the activity checks in onActivityResult to match the picker result.
     */
    public static final int EX_FILE_PICKER_RESULT = 0;
    private JSCallback mJsCallback;

    @Inject
    public TodoWebJsInterf(Activity activity) {
        this.activity = activity;
        dataTemp = new HashMap<>();
    }

    public void setJsCallback(JSCallback jsCallback) {
        this.mJsCallback = jsCallback;
    }

    @JavascriptInterface
    public void buttonPressed() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void uploadFileJSCall( String downDataJson) {
        Log.d("---uploadFileJSCall", "null");
        if (dataTemp.containsKey("downDataJson")) {
            dataTemp.remove("downDataJson");
        }
        dataTemp.put("downDataJson", downDataJson);
        Intent i = new Intent(activity, FilePickerActivity.class);
        i.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, true);
        i.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
        i.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);
        activity.startActivityForResult(i, EX_FILE_PICKER_RESULT);
    }

    /**
     * Reports completion to the page by calling its onUploadFileDone function on the UI thread;
     * nothing happens if no WebView was set.
     */
    public void uploadFileExecute(List<String> list) {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:onUploadFileDone('上传成功')");
                        }
                    }
                });
    }

    @JavascriptInterface
    public void downloadFile(String downFile) {
        Log.d("---downloadFile", "null");

        if (mJsCallback != null) {
            mJsCallback.downloadFile(downFile, null);
        }

    }

    @JavascriptInterface
    public void editOnlinePdf(String downFile, String fileName) {
        Log.d("---editOnlinePdf", fileName);

        if (mJsCallback != null) {
            mJsCallback.downloadFile(downFile, fileName);
        }

    }

    @JavascriptInterface
    public void redirectUrl(String url, String title, String tid) {
        if (mJsCallback != null) {
            mJsCallback.redirectUrl(url, title, tid);
        }
    }

    public interface JSCallback {
        void downloadFile(String downFile, String fileName);

        void redirectUrl(String url, String title, String tid);
    }
}
