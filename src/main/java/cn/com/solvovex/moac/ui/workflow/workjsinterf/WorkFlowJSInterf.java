/*
 * Bridges a WebView page to the native screen. Methods marked @JavascriptInterface are called by
 * page script on a WebView background thread, so those touching the activity or WebView post their
 * work with runOnUiThread. Download, PDF-edit and redirect requests go to the JSCallback from
 * setJsCallback and are dropped while none is set. Uploads open a file picker for result;
 * uploadFileExecute then notifies the page, but only once setWebView has supplied a WebView.
 */
package cn.com.solvovex.moac.ui.workflow.workjsinterf;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.solvovex.moac.ui.base.BaseActivity;

import com.nononsenseapps.filepicker.FilePickerActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class WorkFlowJSInterf
{
    private static final String TAG = "WorkFlowJSInterf";
    /**
     * Request code for the picker launched by uploadFileJSCall; the result handler must check for
     * this value, 0.
     */
    public static final int EX_FILE_PICKER_RESULT = 0;

    private BaseActivity activity;
    private WebView webView;
    private HashMap<String, Object> dataTemp;
    /**
     * Null until setJsCallback; each forwarding method silently does nothing while it is null.
     */
    private JSCallback mJsCallback;

    @Inject
    public WorkFlowJSInterf(BaseActivity activity)
    {
        this.activity = activity;
        this.dataTemp = new HashMap<>();
    }

    public void setJsCallback(JSCallback callback)
    {
        this.mJsCallback = callback;
    }

    /**
     * Implemented by the hosting screen to act on page requests; saveName is null for a plain
     * download.
     */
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
            // finish is posted to the UI thread rather than called on the JavaScript bridge
            // thread.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    activity.finish();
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
        if (dataTemp.containsKey("downDataJson"))
        {
            dataTemp.remove("downDataJson");
        }
        dataTemp.put("downDataJson", json);
        Intent intent = new Intent(activity, FilePickerActivity.class);
        // The picker allows several files at once, offers no new-folder option and selects files
        // only.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        intent.putExtra("nononsense.intent.MODE", FilePickerActivity.MODE_FILE);
        activity.startActivityForResult(intent, EX_FILE_PICKER_RESULT);
    }

    public void uploadFileExecute(List<String> files)
    {//选择文件后执行，通知页面上传完成
        // WebView.loadUrl must run on the UI thread; the page must define onUploadFileDone for
        // this call to do anything.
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
        Log.d("---downloadFile", downloadUrl);
        if (mJsCallback != null)
        {
            // A null saveName marks a plain download; editOnlinePdf uses the same callback with
            // the page's name.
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

    @JavascriptInterface
    public void getManufacturer() {//获取手机厂商
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    Log.d("---","getManufacturer"+ Build.MANUFACTURER);
                    // The manufacturer name is spliced inside single quotes into a call to the
                    // page's setDeviceModel function.
                    webView.loadUrl("javascript:setDeviceModel('"+ Build.MANUFACTURER +"')");
                }
            }
        });

    }

}
