/*
 * Shows the body of one notice in a WebView and downloads files on request from the page's script.
 * onCreate creates the JavaScript bridge and registers this fragment as its callback. onCreateView
 * binds the views, reads "ggbh" and "lx" from the arguments, configures the WebView and posts the
 * content request; a successful reply is loaded as HTML. The page reaches back through
 * downloadFile, which starts a download observed by mDataWatcher; a finished file is opened and
 * the observer detaches itself.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.LyjResponse;
import cn.com.solvovex.moac.data.network.download.AppDownloadHelper;
import cn.com.solvovex.moac.data.network.download.DataChanger;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.download.DownloadHelper;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.notice.noticecontent.MyWebViewDownLoadListener;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.RegexUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class NoticeContentFragment extends BaseFragment implements WorkFlowJSInterf.JSCallback {
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Must exist before initWebView registers it, which is why it is built in onCreate and not in
     * setUp.
     */
    WorkFlowJSInterf workFlowJSInterf;

    /**
     * Stays null until the first downloadFile call. This is why onDestroy checks it for null.
     */
    private DownloadHelper appDownloadHelper;
    String ggbh;
    String lx;

    /**
     * Reacts only to the two terminal states. Each one closes the loading indicator opened in
     * downloadFile and detaches the watcher, so it stops receiving updates for that download.
     */
    DataWatcher mDataWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(final DownloadEntry entry) {
            switch (entry.getStatus()) {
                case finish:
                    hideLoading();
                    // The downloaded file is handed to FileUtils.openFile using the entry's own
                    // file.
                    FileUtils.openFile(getContext(), entry.getFile());
                    appDownloadHelper.removeDownloadObserver(this);
                    break;
                case error:
                    hideLoading();
                    appDownloadHelper.removeDownloadObserver(this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setUp(View view) {
        // getArguments must be set by the creator, as NewNoticeContentActivity does, or this line
        // throws.
        ggbh = getArguments().getString("ggbh");
        lx = getArguments().getString("lx");
        initWebView();
        loadNoticeContent();
    }

    private void initWebView() {
        // Remote inspection of web content is enabled only on API 19 and later, and only when the
        // app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The bridge is exposed to page script under the name "webBack". It carries the page's
        // calls to redirectUrl and downloadFile.
        mWebView.addJavascriptInterface(workFlowJSInterf, "webBack");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load fetch from the network, even though the app cache is also
        // enabled above.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setWebViewClient(new WebViewClient() {
            // A link to another host opens in the browser, away from this page's bridge.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return CommonUtils.openOtherHostInBrowser(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The callback can arrive after the views are unbound, when this field is null, so
                // the bar is touched only while it is bound.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(i);
                    // The bar is hidden at 100% and never shown again for later loads in this
                    // view.
                    if (i == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, i);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the bridge is ready when setUp calls initWebView.
        workFlowJSInterf = new WorkFlowJSInterf(getBaseActivity());
        workFlowJSInterf.setJsCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_content, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (appDownloadHelper != null) {
            // Detaches the watcher when the fragment goes away with a download still running.
            appDownloadHelper.removeDownloadObserver(mDataWatcher);
        }
        super.onDestroy();
    }

    @Override
    public void redirectUrl(String url, String title, String urltype) {

    }

    @Override
    public void downloadFile(final String link, final String filename) {
        String localPath = FileUtils.getDownloadFileDir(getBaseActivity().getApplicationContext());
        // The local name is taken from the link through RegexUtils, and the name passed by the
        // page is not consulted.
        String fileName = RegexUtils.getFileName(link);
        DataChanger dataChanger = new DataChanger();
        // A new helper is created on every call and replaces the field, so the watcher and
        // onDestroy refer to the latest download.
        appDownloadHelper = new AppDownloadHelper(dataChanger);
        appDownloadHelper.addDownloadObserver(mDataWatcher);
        // Writes into the app's download directory obtained above.
        appDownloadHelper.downloadFileHttp(link, 1.0, localPath, fileName);
        // Paired with the hideLoading calls in mDataWatcher for the finish and error states.
        showLoading();
    }

    void loadNoticeContent() {
        // The current user's empno is sent with the notice keys. This assumes a user is logged in.
        String empno = MvpApp.instance.getUser_2().getEmpno();
        HashMap<String, String> params = new HashMap<>();
        params.put("ggbh", ggbh);
        params.put("lx", lx);
        params.put("empno", empno);

        AppApiHelper.post(getBaseActivity(), ApiEndPoint.GET_NOTICE_CONTENT, params, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String message) {
                getBaseActivity().onError(message);
            }

            @Override
            public void onSucess(String message) {
                LyjResponse<String> response = new Gson().fromJson(message, new TypeToken<LyjResponse<String>>() {
                }.getType());
                // An error code of 0 means success. Any other code is sent to onError with the
                // server's text.
                if (response.getErrorCode() == 0) {
                    String data = response.getData();
                    // The reply's data is raw HTML. With a null base URL, relative links in it
                    // have no host to resolve against.
                    mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                } else {
                    // Calls the callback's own onError, which reports the message through the base
                    // activity.
                    onError(response.getErrorText());
                }
            }
        });
    }
}
