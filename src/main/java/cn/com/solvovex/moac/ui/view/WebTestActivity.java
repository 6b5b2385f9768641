package cn.com.solvovex.moac.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.download.AppDownloadHelper;
import cn.com.solvovex.moac.data.network.download.DataChanger;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadEntry;
import cn.com.solvovex.moac.data.network.model.CheckSessionResponse;
import cn.com.solvovex.moac.data.network.model.PdfRrefesh;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.TodoWorkResponse;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenResponse;
import cn.com.solvovex.moac.data.network.model.WorkFlowLoginResponse;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf2;
import cn.com.solvovex.moac.ui.workflowunitive.UrlConfig;
import cn.com.solvovex.moac.utils.ChatFileAndImgPicker;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.ContentUriUtil;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANResponse;
import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the bridge's JSCallback, so page script can ask this activity to download a file or
 * redirect.
 */
public class WebTestActivity extends AppCompatActivity implements WorkFlowJSInterf2.JSCallback {
    /**
     * Pending single-Uri chooser result, answered by handleCallback only below Lollipop;
     * mFilePathCallbackArray is the Lollipop+ one filled by onShowFileChooser, and each is set
     * back to null once answered.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathCallbackArray;

    public String finishAppId;
    public WebView mWebView;
    public ProgressBar pbWebView;
    /**
     * Signed-in user passed as the "bean" extra; its empno, password, userId and shortToken feed
     * every request below, so the start() path needs it present.
     */
    User user;
    WorkFlowJSInterf2 workFlowJSInterf;
    UrlConfig urlConfig = new UrlConfig();
    /**
     * Picker for the current chooser request, replaced on each showChoseFileDialog call;
     * onActivityResult for request codes 4097 to 4099 forwards results to whichever picker was
     * created last.
     */
    private ChatFileAndImgPicker ip;
    /**
     * Set in start() from the private "moac_pref" file; keys are appid + "_cookie_url", and
     * cookieUrl + "_cookie" / "_uuid", so appid "HSU" caches its URL under "HSU_cookie_url".
     */
    SharedPreferences mPrefs;

    /**
     * Download progress dialog used only by showProgress; isShow is true while the dialog still
     * needs showing for the current download.
     */
    ProgressDialog progressDialog;
    boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_test);
        // Registered before setUp so refreshPdf can receive PdfRrefesh posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setUp();
    }

    protected void setUp() {
        user = (User) getIntent().getSerializableExtra("bean");
        mWebView = (WebView) findViewById(R.id.wb_work_detail);
        pbWebView = (ProgressBar) findViewById(R.id.pb);
        // Only the "gaMPubTranEntry" entrance is shown in landscape; every other entrance,
        // including a missing one, is locked to portrait.
        if ("gaMPubTranEntry".equals(getIntent().getStringExtra("entrance"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The bridge gets its callback and WebView here, before setWebView exposes it to the page,
        // so calls from the first page load already have both.
        workFlowJSInterf = new WorkFlowJSInterf2(this);
        workFlowJSInterf.setJsCallback(this);
        workFlowJSInterf.setWebView(mWebView);
        String openType = this.getIntent().getStringExtra("openType");
        // Without an openType nothing can be configured, so the activity toasts and closes; the
        // return is needed because finish() does not stop this method, and it keeps start() from
        // running.
        if (TextUtils.isEmpty(openType)) {
            ToastUtils.shortErrorToast(this, R.string.hint_no_open_type);
            finish();
            return;
        }
        urlConfig.setOpenType(openType);
        urlConfig.setAppid(this.getIntent().getStringExtra("appid"));
        finishAppId = this.getIntent().getStringExtra("appid");
        urlConfig.setEntranceId(this.getIntent().getStringExtra("entranceId"));
        urlConfig.setTid(this.getIntent().getStringExtra("tid"));

        // Horizontal style with max 100 matches the 0 to 100 progress values passed to
        // showProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在加载...");
        // Settings and the bridge must be in place before start() triggers the first loadUrl or
        // postUrl.
        setWebView();
        start();
    }

    @SuppressLint("JavascriptInterface")
    public void setWebView() {
        // Remote debugging of page content is switched on only on KitKat and later, and only when
        // the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The page reaches the bridge as the JavaScript object webBack.
        mWebView.addJavascriptInterface(workFlowJSInterf, "webBack");
        WebSettings webSetting = mWebView.getSettings();
        // 启用Javascript
        webSetting.setJavaScriptEnabled(true);
        //是否可以通过JavaScript脚本打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //设置布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        webSetting.setSupportZoom(true);
        //设置默认字体缩放百分比
        webSetting.setTextZoom(100);
        //设置出现缩放工具
        webSetting.setBuiltInZoomControls(true);
        //使用宽视口
        webSetting.setUseWideViewPort(true);
        //允许JS控制webView的多窗口
        webSetting.setSupportMultipleWindows(true);
        //支持开启缓存
        webSetting.setAppCacheEnabled(true);
        //开启DOM存储功能
        webSetting.setDomStorageEnabled(true);
        //开启地理定位支持
        webSetting.setGeolocationEnabled(true);
        //隐藏缩放控件
        webSetting.setDisplayZoomControls(false);
        //设置Web视图缓存大小，最大值
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //Plugin.ON_DEMAND:表示仅在需要时启动插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存策略，不使用缓存

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only logs the finished URL; no state changes when a page completes.
                Log.d("---url", url);

                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A link to another host opens in the browser, away from this page's bridge.
                if (CommonUtils.openOtherHostInBrowser(view, request.getUrl().toString())) {
                    return true;
                }
                // Same-host links are loaded in this WebView so they keep the bridge and cookies;
                // returning true stops the WebView from also loading the URL itself.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    new URL(request.getUrl().toString());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            // Single-Uri variant: any chooser still waiting is answered with null before the new
            // callback is stored, so each callback gets exactly one answer.
            public void Chooser(ValueCallback<Uri> uploadMsg, String selectbuttono, String titlea) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = uploadMsg;
                //调用FileChoose
                showChoseFileDialog(selectbuttono);
            }

            /**
             * 5.0+
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser still pending from an earlier request is answered with null first, so
                // the page is not left waiting when it is replaced.
                if (null != mFilePathCallbackArray) {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = filePathCallback;
                String acceptType = "";
                String[] accepts = fileChooserParams.getAcceptTypes();
                if (null == accepts || accepts.length == 0) {
                    acceptType = "";
                } else {
                    acceptType = accepts[0];
                }
                showChoseFileDialog(acceptType);
                // Returning true tells the WebView the result will arrive later through
                // filePathCallback, which handleCallback supplies.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar follows load progress and is hidden at 100; nothing in this class makes
                // it visible again for later loads.
                if (pbWebView != null) {
                    pbWebView.setProgress(progress);
                    if (progress == 100) {
                        pbWebView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Page alert() is shown as a native dialog; because it cannot be cancelled, the OK
                // button is the only way result.confirm() is reached, and returning true tells the
                // WebView the alert is handled here.
                AlertDialog.Builder b = new AlertDialog.Builder(WebTestActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });

                b.setCancelable(false);
                try {
                    b.create().show();
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Page confirm() maps OK to result.confirm() and Cancel to result.cancel(), which
                // the page sees as true or false.
                AlertDialog.Builder b = new AlertDialog.Builder(WebTestActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });

                b.setCancelable(false);
                try {
                    b.create().show();
                } catch (Exception e) {
                }
                return true;
            }

        });
    }

    /**
     * 显示文件选择对话框
     */
    private void showChoseFileDialog(String acceptType) {
        // A new picker is built for each request; dismissing it without a choice reports null
        // through handleCallback, which releases the page's file input.
        ip = ChatFileAndImgPicker.create(WebTestActivity.this, acceptType);
        ip.setCancel(new ChatFileAndImgPicker.MyDismiss() {
            @Override
            public void dismiss() {
                handleCallback(null);
            }
        });
        ip.show();
    }

    /**
     * 回传监听
     */
    private void handleCallback(Uri result) {
        // A picked content Uri is turned into a file path and then a file Uri before it goes back
        // to the page; a null result stays null and tells the page the choice was cancelled.
        Uri uri = null;
        if (result != null) {
            String path = ContentUriUtil.getPath(this, result);
            uri = Uri.fromFile(new File(path));
        }
        // The callback is chosen by SDK version, not by which one was set: on Lollipop+ only the
        // array callback is answered, below it only the single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != mFilePathCallbackArray) {
                //result为空时，取消操作。只是回传回去即可。
                if (null != uri) {
                    //给Webview回传ARRAY
                    mFilePathCallbackArray.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                //将该回调清空
                mFilePathCallbackArray = null;
            }
        } else {
            if (null != mFilePathCallback) {
                //result为空时，取消操作。只是回传回去即可。
                if (null != uri) {
                    //给Webview回传Uri
                    mFilePathCallback.onReceiveValue(uri);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                //将该回调清空
                mFilePathCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 刷新PDF
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPdf(PdfRrefesh p) {
        // Runs on the main thread because the WebView must be touched there; it calls the page's
        // editOnlineCallbackFn so the page refreshes its PDF after an edit.
        Log.d("---refreshPdf", "refreshPdf");
        mWebView.loadUrl("javascript:editOnlineCallbackFn()");
    }

    @Override
    public void downloadFile(String url, String saveName) {
        Log.d("---downloadFile", url);
        ToastUtils.showToast(this, "正在加载...");
        downloadFile(url, FileUtils.getDownloadFileDir(this.getApplicationContext()), saveName);
    }

    @Override
    public void redirectUrl(String url, String path, String todoId) {

    }

    /**
     * Posts to the UI thread because callers such as the Rx consumers or a bridge call may not be
     * on it.
     */
    public void getUrlSuccess(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
                Log.d("---todourl", url);
            }
        });

    }

    /**
     * Switches to the UI thread and then requests the SSO ticket for url.
     */
    public void getHsuUrl(String url, TodoWorkTokenRequest requst) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("---getHsuUrl", url);
                loadWithSsoTicket(url, requst);
            }
        });

    }

    /**
     * Sends postData as the form body of a POST navigation, using the platform default charset; it
     * calls the WebView directly, so callers must already be on the UI thread.
     */
    public void getUrlSuccess(String url, String postData) {
        Log.d("---getUrlSuccess", url + "--p:" + postData + "--b:" + postData.getBytes());
        mWebView.postUrl(url, postData.getBytes());
    }

    /**
     * Shows msg from the UI thread; confirming the dialog closes this activity.
     */
    public void checkCanOpen(String erro) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarnDialog(erro);
            }
        });

    }

    /**
     * The builder keeps its default cancelable state, so Back dismisses the dialog without
     * finishing the activity; only the confirm button calls finish().
     */
    private void showWarnDialog(String msg) {
        new AlertDialog.Builder(WebTestActivity.this)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Posts appid, userId, entryid and tid to GET_TODO_TOKEN, authenticated by the intent's
     * "token" extra; a success response carries the SSO ticket in its data field.
     */
    void loadWithSsoTicket(final String base_url, TodoWorkTokenRequest todoRequest) {
        HashMap<String, String> para1 = new HashMap<>();
        para1.put("appid", todoRequest.getAppid());
        para1.put("userId", todoRequest.getUserId());
        para1.put("entryid", todoRequest.getEntryid());
        String token = getIntent().getStringExtra("token");
        para1.put("tid", todoRequest.getTid());
        AppApiHelper.postRemot(this, ApiEndPoint.GET_TODO_TOKEN, token, para1, new HttpCallbacks() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucess(final String jsonObject) {
                Log.d("---getHsuUrl", jsonObject);

                TodoWorkTokenResponse todoWorkTokenResponse = new Gson().fromJson(jsonObject, TodoWorkTokenResponse.class);
                if ("0".equals(todoWorkTokenResponse.getErrorCode())) {
                    // The ticket is appended as a fresh query string, so base_url must have none:
                    // base "B" with data "T1" loads "B?fromwingsso=1&action=3&ssoticket=T1".
                    String url = base_url + "?fromwingsso=1&action=3&ssoticket=" + todoWorkTokenResponse.getData();
                    Log.d("---workFlow-url", url);
                    mWebView.loadUrl(url);
                } else {
                    // A non-zero errorCode is routed to onError, so its text is toasted the same
                    // way as a transport failure.
                    onError(todoWorkTokenResponse.getErrorText());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(WebTestActivity.this, errorMsg);
            }
        });
    }

    ///***************************************************************************************---------待办部分-----------
    ///*****************************************************************************workflow-----------
    public void start() {
        // The cookie URL is cached per appid, so only the first launch for an appid needs the
        // GET_COOKIE_URL request.
        mPrefs = this.getSharedPreferences("moac_pref", Context.MODE_PRIVATE);
        String url = mPrefs.getString(urlConfig.getAppid() + "_cookie_url", "");
        // With nothing cached, getCookieUrl fetches the URL and then branches on appid itself.
        if (TextUtils.isEmpty(url)) {
            // 初始化登陆url
            Log.d("---", "33");
            if ("HSU".equalsIgnoreCase(urlConfig.getAppid())) {
                getCookieUrl();
            } else {
                getCookieUrl();
            }
        } else {
            Log.d("---", "11");
            // 取本地cookieurl
            urlConfig.setCookieUrl(url);
            // 去登陆
            if ("HSU".equalsIgnoreCase(urlConfig.getAppid())) {
                // 取token
                String empId = user.getEmpno();
                Log.d("---", "HSU22");
                // 拼接url及参数
                getHsuUrl(urlConfig.getCookieUrl(), new TodoWorkTokenRequest(urlConfig.getAppid(),
                        empId, urlConfig.getEntranceId(),
                        urlConfig.getTid()));
            } else {
                doLogon();
            }
        }
    }

    /**
     * 得到登陆的url
     */
    private void getCookieUrl() {
        Log.d("---getCookieUrl", "getCookieUrl");
        // POSTs the appid with the user's short token sent as a TOKEN cookie; the request runs on
        // io and its result is handled on the main thread.
        Rx2AndroidNetworking.post(ApiEndPoint.GET_COOKIE_URL)
                .addHeaders("cookie", "TOKEN=" + user.getShortToken())
                .addBodyParameter("appid", urlConfig.getAppid())
                .build()
                .getObjectObservable(StringResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                //组装参数
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(StringResponse response) throws Exception {
                        // The returned URL is cached under appid + "_cookie_url" so later starts
                        // skip this request.
                        String cookieUrl = response.getData();
                        urlConfig.setCookieUrl(cookieUrl);
                        mPrefs.edit().putString(urlConfig.getAppid() + "_cookie_url", cookieUrl).apply();
                        if ("HSU".equalsIgnoreCase(urlConfig.getAppid())) {
                            String empId = user.getEmpno();
                            getHsuUrl(urlConfig.getCookieUrl(), new TodoWorkTokenRequest(urlConfig.getAppid(),
                                    empId, urlConfig.getEntranceId(),
                                    urlConfig.getTid()));
                        } else {
                            checkLogonStatus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only printed, and the flow stops here.
                        throwable.printStackTrace();
                    }
                });
    }

    //Check cookie
    private void checkLogonStatus() {
        // Cookie and uuid are stored under keys built from the cookie URL; if either one is empty
        // a full logon is done, otherwise both are restored and checked against the server first.
        String cookie = mPrefs.getString(urlConfig.getCookieUrl() + "_cookie", "");
        String uuid = mPrefs.getString(urlConfig.getCookieUrl() + "_uuid", "");
        if ("".equals(cookie) || "".equals(uuid)) {
            doLogon();
        } else {
            urlConfig.setCookie(cookie);
            urlConfig.setUuid(uuid);
            Log.d("---cookieNoL", "cookie restored");
            checkSession();
        }

    }

    //登录
    public void doLogon() {
        // Runs on a new thread because workFlowLogon makes a blocking request.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startLogon();
            }
        };
        Thread mThread = new Thread(runnable);
        mThread.start();
    }

    //登录功能
    private void startLogon() {
        // A null response (request failed) or errflag "1" ends the flow silently with nothing
        // loaded.
        WorkFlowLoginResponse response = workFlowLogon(user.getUserId(), user.getPassword(), urlConfig.getCookieUrl());
        if (response != null) {
            if ("1".equals(response.getErrflag())) {
                return;
            } else {
                // The session cookie is given to the WebView's CookieManager for the cookie URL so
                // page requests carry the session, and it is kept in urlConfig and prefs so
                // checkLogonStatus can reuse it next time.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(urlConfig.getCookieUrl(), response.getCookie());
                urlConfig.setCookie(response.getCookie());
                urlConfig.setUuid(response.getUsersessionUuid());
                mPrefs.edit().putString(urlConfig.getCookieUrl() + "_cookie", response.getCookie()).apply();
                mPrefs.edit().putString(urlConfig.getCookieUrl() + "_uuid", response.getUsersessionUuid()).apply();
                try {
                    Log.d("---cookie", "cookie saved");
                } catch (Exception e) {

                }// 获取带cookieUrl
                // 待办部分-----------------------------------------------------------待办部分
                getFinalUrl();
            }
        }
    }


    //第三方登录系统
    public WorkFlowLoginResponse workFlowLogon(String userId, String pwd, String logonUrl) {
        // Blocking form POST of the credentials to logonUrl + "/logon.do?method=doLogonMobile"; it
        // returns null when the request fails.
        String url = logonUrl + "/logon.do?method=doLogonMobile";
        ANResponse response = AndroidNetworking.post(url)
                .addBodyParameter("userid", userId)
                .addBodyParameter("passwd", pwd)
                .addBodyParameter("passWordLogSign", "0")
                .build().executeForObject(WorkFlowLoginResponse.class);
        if (response.isSuccess()) {
            WorkFlowLoginResponse loginResponse = (WorkFlowLoginResponse) response.getResult();
            // The first Set-Cookie header containing JSESSIONID is stored whole, attributes
            // included, e.g. "JSESSIONID=abc; Path=/"; if there is no such header, the cookie
            // stays as parsed from the body.
            for (String header : response.getOkHttpResponse().headers("Set-Cookie")) {
                if (header.contains("JSESSIONID")) {
                    loginResponse.setCookie(header);
                    break;
                }
            }
            return loginResponse;
        }
        return null;
    }

    // 待办部分--------
    private void getFinalUrl() {
        // 获取登录用户的信息
        // userid用户账户
        String userid = user.getEmpno();
        String password = user.getPassword();
        // The uuid is read from prefs rather than urlConfig; startLogon writes both together and
        // checkLogonStatus restores urlConfig from this same key.
        String uuid = mPrefs.getString(urlConfig.getCookieUrl() + "_uuid", "");

        Map<String, String> params = new HashMap<>();
        params.put("appid", urlConfig.getAppid());
        params.put("userid", userid);
        params.put("entranceid", urlConfig.getEntranceId());
        params.put("tid", urlConfig.getTid());
        params.put("password", password);
        params.put("uuid", uuid);
        params.put("url", urlConfig.getCookieUrl());

        Rx2AndroidNetworking.post(ApiEndPoint.GET_TODO_URL)
                .addHeaders("cookie", "TOKEN=" + user.getShortToken())
                .addBodyParameter(params)
                .build()
                .getObjectObservable(TodoWorkResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TodoWorkResponse>() {
                    @Override
                    public void accept(@NonNull TodoWorkResponse response) throws Exception {
                        if ("0".equals(response.getErrorCode())) {
                            getUrlSuccess(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    //Check cookie
    public void checkSession() {
        // Runs the session check on a new thread because workFlowCheckSession makes a blocking
        // request.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startCheckSession();
            }
        };
        Thread mThread = new Thread(runnable);
        mThread.start();
    }

    private void startCheckSession() {
        CheckSessionResponse response = workFlowCheckSession(urlConfig.getCookie(),
                urlConfig.getUuid(),
                urlConfig.getCookieUrl());
        if (response != null) {
            if ("0".equals(response.getErrflag())) {
                // 获取带cookieUrl
                getFinalUrl();
            } else {
                doLogon();
            }
        }
    }

    //Check cookie
    public CheckSessionResponse workFlowCheckSession(String cookie, String uuid, String logonUrl) {
        // The uuid goes in the __usersession_uuid query parameter and the stored cookie string
        // goes in the Cookie header.
        String url = logonUrl + "/checkSession?__usersession_uuid=" + uuid;
        ANResponse response = AndroidNetworking.post(url)
                .addHeaders("Cookie", cookie)
                .build()
                .executeForObject(CheckSessionResponse.class);
        if (response.isSuccess()) {
            return (CheckSessionResponse) response.getResult();
        }
        return null;
    }

    /**
     * 下载文件
     *
     * @param mDownPath 下载文件夹
     */
    public void downloadFile(String url, String mDownPath, final String saveName) {
        // The local file name comes from the URL through RegexUtils, and each call builds its own
        // DataChanger and helper, so concurrent downloads keep separate observers.
        final String fileName = RegexUtils.getFileName(url);
        Log.d("---fileName", fileName);
        DataChanger dc = new DataChanger();
        final AppDownloadHelper appDownloadHelper = new AppDownloadHelper(dc);
        appDownloadHelper.downloadFileHttp(url, 1.0, mDownPath, fileName);

        // Every update drives the progress dialog; on finish the file is opened under saveName and
        // this observer removes itself, while on error it only logs and stays registered.
        appDownloadHelper.addDownloadObserver(new DataWatcher() {
            @Override
            public void notifyUpdate(DownloadEntry downloadEntry) {
                showProgress(downloadEntry.getProgress());
                switch (downloadEntry.getStatus()) {

                    case error:
                        Log.d("---DownFileError", fileName);
                        break;

                    case finish:
                        Log.d("---DownFilefinish", fileName);
                        FileUtils.openFile(WebTestActivity.this, downloadEntry.getFile(), saveName);
                        appDownloadHelper.removeDownloadObserver(this);
                        break;

                    default:
                        break;
                }

            }

        });

    }


    ///************************* 图片选择方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0: 文件选择（页面的上传请求 uploadFileJSCall）；4097/4098/4099: 图片选择器
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Uri uri;
            List<String> files = new ArrayList<>();
            // The result intent's EXTRA_ALLOW_MULTIPLE flag decides whether several files are
            // read.
            boolean isMultiple = data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            if (isMultiple) {
                // From Jelly Bean on, multiple picks come as ClipData; older devices read paths
                // from the "nononsense.intent.PATHS" string list extra instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            uri = clip.getItemAt(i).getUri();
                            // Only the raw path part of each Uri is collected, e.g.
                            // "/storage/a.pdf".
                            files.add(uri.getPath());
                        }
                    }
                } else {
                    ArrayList<String> paths = data.getStringArrayListExtra("nononsense.intent.PATHS");
                    if (paths != null) {
                        for (String path : paths) {
                            uri = Uri.parse(path);
                            files.add(uri.getPath());
                        }
                    }
                }
            } else {
                uri = data.getData();
                if (uri != null) {
                    files.add(uri.getPath());
                }
            }
            // The list may be empty, for example when no Uri came back; it is handed to the bridge
            // as is.
            workFlowJSInterf.uploadFileExecute(files);
        } else if (requestCode == 4097 || requestCode == 4098 || requestCode == 4099) {
            // On success the picker resolves the Uri and handleCallback returns it to the page;
            // any other result code sends null so the page's chooser is released.
            if (resultCode == android.app.Activity.RESULT_OK) {
                ip.onActivityResult(requestCode, resultCode, data, new ChatFileAndImgPicker.MyUri() {
                    @Override
                    public void getUri(Uri uri) {
                        Log.d("---uri", uri.toString());
                        handleCallback(uri);
                    }
                });
            } else {
                handleCallback(null);
            }
            // The superclass only receives results for these picker codes.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not step back through WebView history; it ends the process at once, and other
        // keys keep default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        System.exit(0);
        return true;
    }

    public void showProgress(final int progress) {
        // Only the xinzhou flavor shows download progress; other flavors show nothing.
        if (Flavor.xinzhou.match()) {
            // Posted to the UI thread so the dialog works whichever thread the download watcher
            // calls from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first update shows the dialog and clears isShow; at 100 the dialog is
                    // dismissed and isShow reset, so 0, 40, 100 shows, updates and closes it, and
                    // the next download shows it again.
                    if (isShow) {
                        progressDialog.show();
                        isShow = !isShow;
                    }
                    if (progress == 100) {
                        isShow = true;
                        progressDialog.dismiss();
                    }
                    progressDialog.setProgress(progress);
                }
            });
        }
    }
}
