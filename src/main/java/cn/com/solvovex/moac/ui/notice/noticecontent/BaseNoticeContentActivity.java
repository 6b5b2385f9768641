/*
 * Shows a notice's HTML in a WebView from an activity base that each subclass completes with a
 * layout, a WebView and a progress bar. onCreate sets the layout, injects the presenter and JS
 * bridge, and binds views. Only then does it ask the subclass for its views, before setUp reads
 * the ggbh and lx extras, configures the WebView and asks the presenter for the content. The
 * presenter answers through loadNoticeContentDone, which renders the returned HTML. A download
 * requested by the page goes through downloadFile to the presenter and comes back through
 * openFile.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.FileUtils;

import java.io.File;

import javax.inject.Inject;

public abstract class BaseNoticeContentActivity extends ValidateTokenActivity implements NoticeContentMvpView, WorkFlowJSInterf.JSCallback {

    @Inject
    WorkFlowJSInterf workFlowJSInterf;
    @Inject
    NoticeContentMvpPresenter<NoticeContentMvpView> mPresenter;

    protected String ggbh;
    protected String lx;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, or the required views it looks up
        // would not exist yet.
        setContentView(layoutID());
        // Injection must come before onAttach and setJsCallback, because both calls use the
        // injected fields.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        workFlowJSInterf.setJsCallback(this);

        // These are read only after binding, because subclasses return fields that ButterKnife
        // fills in.
        mWebView = provideWebView();
        mProgressBar = provideProgressBar();

        setUp();
    }


    @Override
    protected void setUp() {
        ggbh = getIntent().getStringExtra("ggbh");
        lx = getIntent().getStringExtra("lx");
        initWebView();
        mPresenter.loadNoticeContent(ggbh, lx);
    }

    private void initWebView() {
        // Remote debugging of page content is turned on only on API 19 and later, and only when
        // the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Exposes the injected bridge to page scripts under the name webBack. Its callbacks reach
        // this activity through the JSCallback set in onCreate.
        mWebView.addJavascriptInterface(workFlowJSInterf, "webBack");//js交互
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes the WebView skip stored copies and load resources from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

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
            public void onProgressChanged(WebView webView, int newProgress) {
                // A subclass may provide no progress bar, so it is checked for null. Once loading
                // reaches 100 the bar is hidden, and nothing here shows it again on later loads.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching means that later presenter callbacks which check getMvpView find no view.
        super.onDestroy();
        mPresenter.onDetach();
    }

    @Override
    public void loadNoticeContentDone(String data) {
        // With a null base URL the page's origin is about:blank, so relative links and resources
        // in the HTML do not resolve against any server.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @LayoutRes
    protected abstract int layoutID();

    protected abstract WebView provideWebView();

    protected abstract ProgressBar provideProgressBar();

    @Override
    public void redirectUrl(String url, String ywlx, String ywbh) {
    }


    @Override
    public void downloadFile(final String url, final String fileName) {
        // The file name that the page passes is not forwarded; the presenter derives the name from
        // the URL instead.
        final String filePath = FileUtils.getDownloadFileDir(getApplicationContext());
        mPresenter.downloadFile(url, filePath);
    }

    @Override
    public void openFile(File file) {
        // Hides the loading indicator that the presenter showed when the download began.
        hideLoading();
        FileUtils.openFile(this, file);
    }

}
