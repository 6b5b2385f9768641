/*
 * Hosts a workflow web page in a WebView and connects it to native features. Arguments from
 * newInstance are read in onCreate; on the first resume, getUrl packs them into a UrlConfig, and
 * the presenter resolves the address, which comes back through getUrlSuccess to be loaded or
 * posted. Page scripts reach Java through the injected bridge object registered under the name
 * "webBack". File inputs open a native picker whose result returns through onActivityResult and
 * handleCallback. The pending file-chooser callbacks and the picker instance are fields shared
 * across these steps.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenRequest;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.utils.ChatFileAndImgPicker;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.ContentUriUtil;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkFlowUnitiveFragment extends BaseFragment implements WorkFlowUnitiveMvpView, WorkFlowJSInterf.JSCallback {

    private static final String TAG = "WorkFlowUnitiveActivity";
    /**
     * Open type handed to the presenter, which picks its URL builder from it; "jsp" selects the
     * JSP builder.
     */
    private String openType = "jsp";
    private String appid;
    private String pdid;
    private String entrance;
    private String json;
    /**
     * Pending callback from the pre-Lollipop openFileChooser hook; it is held until handleCallback
     * answers it, then cleared.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending callback from onShowFileChooser on Lollipop and later; handleCallback answers it and
     * clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    /**
     * Picker from the latest showChoseFileDialog; onActivityResult passes picker results to it, so
     * it must exist before those request codes arrive.
     */
    private ChatFileAndImgPicker ip;


    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String APPID = "appid";
    public static final String ENTRANCE = "entrance";
    public static final String JSON = "json";

    @Inject
    WorkFlowUnitivePresenter<WorkFlowUnitiveMvpView> mPresenter;

    @BindView(R.id.pb)
    ProgressBar pbWebView;

    @BindView(R.id.wb_work_detail)
    WebView mWebView;

    @Inject
    WorkFlowJSInterf workFlowJSInterf;


    /**
     * Stores the three values as fragment arguments so they survive re-creation; onCreate reads
     * them back under the same keys.
     */
    public static WorkFlowUnitiveFragment newInstance(String appid, String entrance, String json) {
        WorkFlowUnitiveFragment fragment = new WorkFlowUnitiveFragment();
        Bundle args = new Bundle();
        args.putString(APPID, appid);
        args.putString(ENTRANCE, entrance);
        args.putString(JSON, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        appid = bundle.getString(APPID);
        entrance = bundle.getString(ENTRANCE);
        json = bundle.getString(JSON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_flow, container, false);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        workFlowJSInterf.setJsCallback(this);
        setWebView();
        workFlowJSInterf.setWebView(mWebView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView.getUrl() == null) {
            getUrl();
        }
    }

    /**
     * An empty open type shows an error toast and requests nothing.
     */
    private void getUrl() {
        UrlConfig urlConfig = new UrlConfig();
        if (TextUtils.isEmpty(openType)) {
            ToastUtils.shortErrorToast(mActivity, R.string.hint_no_open_type);
            return;
        }
        urlConfig.setOpenType(openType);
        urlConfig.setAppid(appid);
        urlConfig.setPdid(pdid);
        urlConfig.setEntrance(entrance);
        urlConfig.setJson(json);
        mPresenter.getOpenUrl(urlConfig);
    }


    private void setWebView() {
        // Remote debugging of web content is switched on only for debuggable builds on KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        /**
         * webView与JS交互代码
         */
        mWebView.addJavascriptInterface(workFlowJSInterf, "webBack");    //通过addJavascriptInterface()将Java对象映射到JS对象

        WebSettings ws = mWebView.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置允许访问文件数据
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        ws.setSupportZoom(true);
        // 设置内置的缩放控件
        ws.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        ws.setDisplayZoomControls(false);
        // A wide viewport lets the page's viewport meta tag decide the layout width.
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        // 设置支持地理定位
        ws.setGeolocationEnabled(true);
        // 设置最大缓存应用程序的空间
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        // 开启插件支持
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 设置缓存策略
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // A link to another host opens in the browser, away from this page's bridge.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The return value tells WebView whether this load was taken over (true) or should
                // continue in this view (false).
                return CommonUtils.openOtherHostInBrowser(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // Any earlier unanswered callback is resolved with null before the new one is
                // stored, so the earlier request ends.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                showChoseFileDialog(acceptType);

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = filePathCallback;
                String acceptType = "";
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && acceptTypes.length != 0) {
                    acceptType = acceptTypes[0];
                }
                showChoseFileDialog(acceptType);
                // Returning true tells WebView that the stored callback will be invoked later.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers progress events that arrive after ButterKnife has unbound
                // the views.
                if (pbWebView != null) {
                    pbWebView.setProgress(newProgress);
                    if (newProgress == 100) {
                        pbWebView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Replaces the WebView's default alert with a native dialog. The page's script
                // waits until result.confirm runs, and because the dialog cannot be cancelled, OK
                // is the only way to close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                try {
                    builder.create().show();
                } catch (Exception e) {

                }
                // Returning true tells WebView that this code handled the alert.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK maps to confirm, so window.confirm returns true in the page, and Cancel maps
                // to cancel, so it returns false. The dialog cannot be cancelled, so one of the
                // two buttons always decides.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.setCancelable(false);
                try {
                    builder.create().show();
                } catch (Exception e) {

                }
                return true;
            }
        });
    }


    /**
     * Creates a new picker for the accept type and keeps it in ip. Dismissing it without a choice
     * answers the pending callback with null, which the page receives as a cancelled selection.
     */
    private void showChoseFileDialog(String acceptType) {
        ip = ChatFileAndImgPicker.create(mActivity, acceptType);
        ip.setCancel(new ChatFileAndImgPicker.MyDismiss() {
            @Override
            public void dismiss() {
                handleCallback(null);
            }
        });
        ip.show();

    }


    private void handleCallback(Uri data) {
        String uriPath = data == null ? null : ContentUriUtil.getPath(getActivity(), data);
        Uri uri = uriPath == null ? null : Uri.fromFile(new File(uriPath));
        // The SDK level selects which pending callback is answered, matching the chooser hook that
        // stored it. Each callback is cleared after one answer, so it is never answered twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mFilePathCallbackArray != null) {
                if (uri != null) {
                    mFilePathCallbackArray.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = null;
            }
        } else {
            if (mFilePathCallback != null) {
                if (uri != null) {
                    mFilePathCallback.onReceiveValue(uri);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 carries files for the page's upload call, and only RESULT_OK is acted on
        // for it.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // the files picked for the page's upload request (uploadFileJSCall) go back to the page
            List<String> files = new ArrayList<>();
            // Whether the result holds several files is read from the EXTRA_ALLOW_MULTIPLE flag of
            // the returned intent.
            boolean multiple = data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            if (multiple) {
                // Jelly Bean and later read the items from ClipData; earlier versions read a
                // string list extra and parse each entry as a URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clipdata = data.getClipData();
                    if (clipdata != null) {
                        for (int i = 0; i < clipdata.getItemCount(); i++) {
                            Uri uri = clipdata.getItemAt(i).getUri();
                            // Only the path component of the URI is kept; unlike in
                            // handleCallback, it is not resolved through ContentUriUtil.
                            files.add(uri.getPath());
                        }
                    }
                } else {
                    ArrayList<String> paths = data.getStringArrayListExtra("nononsense.intent.PATHS");
                    if (paths != null) {
                        for (String path : paths) {
                            Uri uri = Uri.parse(path);
                            files.add(uri.getPath());
                        }
                    }
                }
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    files.add(uri.getPath());
                }
            }
            // The list is passed on even when it is empty because nothing usable came back.
            workFlowJSInterf.uploadFileExecute(files);
        } else if (requestCode == 4097 || requestCode == 4098 || requestCode == 4099) {//拍照、图库、文件选择
            if (resultCode == Activity.RESULT_OK) {//成功
                // The picker decodes the result for its own request code and reports one URI,
                // which reaches the page through handleCallback.
                ip.onActivityResult(requestCode, resultCode, data, new ChatFileAndImgPicker.MyUri() {   //拍照、图库返回
                    @Override
                    public void getUri(Uri uri) {
                        handleCallback(uri);
                    }
                });
            } else {
                // A failed or cancelled pick still answers the page with null.
                handleCallback(null);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Always returns true, so the caller treats back as consumed. It steps back in the WebView
     * history, or, when no history is left, calls the page's onMobileBackBtnPressed function.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            mWebView.loadUrl("javascript:onMobileBackBtnPressed()");
            return true;
        }
    }


    @Override
    public void openFile(File file, String attName) {
        hideLoading();
        FileUtils.openFile(mActivity, file, attName);
    }

    @Override
    public void getUrlSuccess(final String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the part before the first '?' is logged.
                Log.d("---url", url.split("\\?")[0]);
                // Curly braces are percent-encoded before loading; for example, "p?d={a}" becomes
                // "p?d=%7Ba%7D". All other characters are left as they are.
                if (url.contains("{")) {
                    String encodedUrl = url.replace("{", "%7B").replace("}", "%7D");
                    mWebView.loadUrl(encodedUrl);
                } else {
                    mWebView.loadUrl(url);
                }
            }
        });

    }

    @Override
    public void getUrlSuccess(String url, String parmem) {
        mWebView.postUrl(url, parmem.getBytes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }


    @Override
    public void downloadFile(String fileUrl, String attName) {
        String downloadFileDir = FileUtils.getDownloadFileDir(mActivity.getApplicationContext());
        mPresenter.downloadFile(fileUrl, downloadFileDir, attName);
    }


    @Override
    public void checkCanOpen(String msg) {

    }

    @Override
    public void getHsuUrl(String url, TodoWorkTokenRequest request) {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void redirectUrl(String appid, String entrance, String json) {
        WorkFlowUnitiveActivity.startForOpenWorkflowWithParams(getActivity(), appid, entrance, json);
    }


}
