/*
 * Same page-to-native bridge as WorkFlowJSInterf, but bound to any Activity and declaring its own
 * JSCallback type, so a screen must implement this nested interface to receive its requests.
 * buttonPressed ends the whole process with System.exit(0) on the UI thread instead of finishing
 * one activity, and there is no manufacturer query. Download, PDF-edit and redirect requests are
 * forwarded only when a callback is set; upload opens a file picker for result, and
 * uploadFileExecute reports back to the page once setWebView has run.
 */
package cn.com.solvovex.moac.ui.workflow.workjsinterf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.nononsenseapps.filepicker.FilePickerActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class WorkFlowJSInterf2
{
    private static final String TAG = "WorkFlowJSInterf";
    /**
     * Request code 0 for the picker; the activity's result handler must match it.
     */
    public static final int EX_FILE_PICKER_RESULT = 0;

    private Activity activity;
    private WebView webView;
    /**
     * Holds the JSON of the latest upload request under "downDataJson"; each call replaces the
     * previous entry.
     */
    private HashMap<String, Object> dataTemp;
    private JSCallback mJsCallback;

    @Inject
    public WorkFlowJSInterf2(Activity activity)
    {
        this.activity = activity;
        this.dataTemp = new HashMap<>();
    }

    public void setJsCallback(JSCallback callback)
    {
        this.mJsCallback = callback;
    }

    public interface JSCallback
    {
        void downloadFile(String downloadUrl, String saveName);
        void redirectUrl(String redirectUrl, String parameterName, String parameterValue);
    }

    @JavascriptInterface
    public void buttonPressed()
    {
        if (activity != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    System.exit(0);
                }
            });
        }
    }

    // --------------------上传逻辑---------------------

    public void setWebView(WebView webView)
    {
        this.webView = webView;
    }

    @JavascriptInterface
    public void uploadFileJSCall(String json)
    {
        Log.d("---uploadFileJSCall", "null");
        if (dataTemp.containsKey("downDataJson"))
        {
            dataTemp.remove("downDataJson");
        }
        dataTemp.put("downDataJson", json);
        Intent intent = new Intent(activity, FilePickerActivity.class);
        // Multiple selection on, folder creation off, files only.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        intent.putExtra("nononsense.intent.MODE", FilePickerActivity.MODE_FILE);
        activity.startActivityForResult(intent, EX_FILE_PICKER_RESULT);
    }

    public void uploadFileExecute(List<String> files)
    {//选择文件后执行，通知页面上传完成
        // Posted to the UI thread because WebView.loadUrl must be called there; skipped when no
        // WebView was set.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (webView != null)
                {
                    webView.loadUrl("javascript:onUploadFileDone('上传成功')");
                }
            }
        });
    }


    // -------------------------下载逻辑------------------------

    /**
     * javascript交互获取下载地址，交由回调进行下载
     *
     * @param downloadUrl 远程文件路径;
     */
    @JavascriptInterface
    public void downloadFile(String downloadUrl)
    {
        Log.d("---downloadFile", "null");
        if (mJsCallback != null)
        {
            // A null saveName distinguishes a plain download from editOnlinePdf, which passes the
            // page's file name.
            mJsCallback.downloadFile(downloadUrl,null);
        }

    }

    @JavascriptInterface
    public void editOnlinePdf(String downloadUrl, String saveName)
    {
        Log.d("---editOnlinePdf",saveName);
        if (mJsCallback != null)
        {
            mJsCallback.downloadFile(downloadUrl,saveName);
        }
    }

    @JavascriptInterface
    public void redirectUrl(String redirectUrl, String parameterName, String parameterValue)
    {
        if (mJsCallback != null)
        {
            mJsCallback.redirectUrl(redirectUrl, parameterName, parameterValue);
        }
    }


}
