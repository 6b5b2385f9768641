package cn.com.solvovex.moac.ui.todo.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.nononsenseapps.filepicker.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.download.AppDownloadHelper;
import cn.com.solvovex.moac.data.network.download.DataChanger;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.SpUtil;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.moac.utils.Watermark;

public class TodoWebActivity extends ValidateTokenActivity implements TodoWebJsInterf.JSCallback {
    TodoWebJsInterf todoWebJsInterf;
    WebView webview;
    ProgressBar pb;
    TodoWebActivity activity;
    Handler handler;
    Runnable runnable;
    /**
     * Only the most recent download helper is kept, so onDestroy can detach its observers.
     */
    private AppDownloadHelper lastDownloadHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_web);
        activity = this;
        webview = findViewById(R.id.webview);
        pb = findViewById(R.id.pb);
        WebSettings webSettings = webview.getSettings();
        // The bridge gets its callback and WebView before it is registered, so page calls that
        // arrive right after loading can already reach the activity and call back into the page.
        todoWebJsInterf = new TodoWebJsInterf(this);
        todoWebJsInterf.setJsCallback(this);
        todoWebJsInterf.setWebView(webview);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge methods through the global object named "webBack".
        webview.addJavascriptInterface(todoWebJsInterf, "webBack");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        String tid = getIntent().getStringExtra("tid");
        String rout = getIntent().getStringExtra("rout");
        String url = ApiEndPoint.BASE_URL + "todo/#/pages";
        // the logged form leaves out the tokens
        Log.d("---url", url + rout + "?tid=" + tid);
        url += rout + "?tid=" + tid + "&token=" + MvpApp.instance.getUser_2().getShortToken() + "&userid=" + MvpApp.instance.getUser_2().getEmpno() + "&dwbh=" + MvpApp.instance.getUser_2().getDwbh() + "&longtoken=" + MvpApp.instance.getUser_2().getLongToken();

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d("---console", message + "(" + sourceID + ":" + lineNumber + ")");

                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("---console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage
                        .message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pb != null) {
                    pb.setProgress(newProgress);
                    // The bar is hidden at 100 percent, and no shown code makes it visible again
                    // for later navigations.
                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // A link to another host opens in the browser, away from this page's bridge.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (CommonUtils.openOtherHostInBrowser(view, url)) {
                    return true;
                }
                // Same-host links load in this WebView and keep the bridge; returning true stops
                // the system from also handling the URL.
                view.loadUrl(url);
                return true;
            }
        });
        //设置加载的url
        webview.loadUrl(url);
        if (Flavor.gaoxin.match()) {
            String phone = SpUtil.getMphone();
            // Phone numbers longer than five characters are cut to their last four, so "123456789"
            // becomes "6789"; shorter ones are shown whole next to the user name.
            if (!"".equals(phone) && phone.length() > 5) {
                phone = phone.substring(phone.length() - 4, phone.length());
            }
            Watermark.getInstance().show(this, MvpApp.instance.getUser_2().getUserName() + " " + phone + " ");
        }

        postToken();
    }

    /**
     * Each run builds a new Handler and Runnable and schedules itself again, so one token push is
     * pending at a time and the fields always point to it. That lets onDestroy stop the chain with
     * one removeCallbacks. The short token is read again on every run, so the page gets the
     * current value.
     */
    private void postToken() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                String token = MvpApp.instance.getUser_2().getShortToken() + "";
                // Calls the page's global setToken function, which the page must define.
                webview.loadUrl("javascript:setToken('" + token + "')");
                postToken();
            }
        };
        handler.postDelayed(runnable, 6000L); // 每隔6s执行
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lastDownloadHelper != null) {
            lastDownloadHelper.removeAllObservers();
        }
        try {
            // Removing the latest pending runnable ends the six-second chain, since a run that
            // never fires never posts the next one.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redirect requests from the page are accepted but have no effect in this screen.
     */
    @Override
    public void redirectUrl(String url, String title, String tid) {
    }

    /**
     * Called from the bridge: fileName is null for plain downloads and set for editOnlinePdf. The
     * file goes to the app's download directory.
     */
    @Override
    public void downloadFile(String url, String fileName) {
        Log.d("---downloadFile", url);
        ToastUtils.showToast(this, "正在加载...");
        String saveUrl = FileUtils.getDownloadFileDir(getApplicationContext());
        downloadFile(url, saveUrl, fileName);
    }


    public void downloadFile(final String url, final String saveDir, final String displayName) {
        // The name on disk comes from the URL, while displayName is only handed to
        // FileUtils.openFile when the download finishes.
        final String fileName = RegexUtils.getFileName(url);
        Log.d("---fileName", fileName);
        final DataChanger dataChanger = new DataChanger();
        final AppDownloadHelper appDownloadHelper = new AppDownloadHelper(dataChanger);
        lastDownloadHelper = appDownloadHelper;
        appDownloadHelper.downloadFileHttp(url, 1.0, saveDir, fileName);
        //添加文件下载观察者，可添加多个
        appDownloadHelper.addDownloadObserver(new DataWatcher() {
            @Override
            public void notifyUpdate(DownloadEntry entry) {
                // Errors are only logged. On finish the file is opened and this watcher removes
                // itself so it does not react again. Other statuses are ignored.
                switch (entry.getStatus()) {
                    case error:
                        Log.d("---DownFileError", fileName);
                        break;
                    case finish:
                        Log.d("---DownFilefinish", fileName);
                        File file = entry.getFile();
                        FileUtils.openFile(activity, file, displayName);
                        appDownloadHelper.removeDownloadObserver(this);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The files picked for the page's upload request (uploadFileJSCall) go back to the page.
        if (requestCode == TodoWebJsInterf.EX_FILE_PICKER_RESULT && resultCode == RESULT_OK) {
            List<String> files = new ArrayList<>();
            for (Uri uri : Utils.getSelectedFilesFromResult(data)) {
                files.add(uri.getPath());
            }
            todoWebJsInterf.uploadFileExecute(files);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the page history and finishes the activity only when there
        // is none left; other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
