/*
 * Hosts a workflow page in a WebView and routes the results of two file flows. onCreate binds the
 * WebView and progress bar, and setUp registers the bridge, settings and clients. A file input in
 * the page parks its ValueCallback in mFilePathCallbackArray and opens a ChatFileAndImgPicker;
 * handleCallback answers that callback once, when a file comes back or the picker is cancelled.
 * Files picked for the bridge's upload request return under EX_FILE_PICKER_RESULT and go to
 * uploadFileExecute as paths. onDestroy detaches and destroys the WebView.
 */
package cn.com.solvovex.moac.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.pdf.PdfEditActivity;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.utils.ChatFileAndImgPicker;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.ContentUriUtil;
import cn.com.solvovex.moac.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen that shows a workflow page in a WebView, with the page bridge (WorkFlowJSInterf, named
 * "webBack" in the page). The subclass injects its bridge, then calls setUp(), which sets up the
 * WebView; the subclass loads the page. Downloads the page asks for go to the subclass
 * (JSCallback); openFile shows a downloaded file. Files the page asks to upload, or picks in a
 * file input, are chosen here.
 */
public abstract class WorkFlowBaseActivity extends ValidateTokenActivity implements WorkFlowJSInterf.JSCallback {

    /**
     * Results under these three codes go to the current picker in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 4097;
    private static final int REQUEST_GALLERY = 4098;
    private static final int REQUEST_FILE = 4099;

    protected WebView mWebView;
    protected ProgressBar pbWebView;
    /**
     * The appid of the workflow application on screen.
     */
    protected String finishAppId;

    /**
     * The page's pending file-input callback: set in onShowFileChooser and null again once
     * handleCallback has answered it.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    /**
     * The picker of the latest file-input request, kept so onActivityResult can hand it the
     * result.
     */
    private ChatFileAndImgPicker picker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_flow_base);
        mWebView = (WebView) findViewById(R.id.wb_work_detail);
        pbWebView = (ProgressBar) findViewById(R.id.pb);
    }

    /**
     * The bridge the page calls; injected by the subclass.
     */
    protected abstract WorkFlowJSInterf getWorkFlowJSInterf();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void setUp() {
        // getWorkFlowJSInterf must already return the injected bridge here, and the subclass must
        // load its page only after setUp so the page finds it.
        mWebView.addJavascriptInterface(getWorkFlowJSInterf(), "webBack");

        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        // Pinch zoom works, but no on-screen zoom buttons are drawn.
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // Every load goes to the network instead of the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {
            // A link to another host opens in the browser, away from this page's bridge.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return CommonUtils.openOtherHostInBrowser(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser still waiting gets null first, so the earlier file input is not left
                // waiting when a new one replaces it.
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = filePathCallback;
                // Only the first accept type reaches the picker; with none given, the picker gets
                // an empty accept type.
                String acceptType = "";
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && acceptTypes.length != 0) {
                    acceptType = acceptTypes[0];
                }
                showChoseFileDialog(acceptType);
                // Returning true means this activity takes charge of answering filePathCallback.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbWebView != null) {
                    pbWebView.setProgress(newProgress);
                    // The bar hides at 100 and shows for any other value.
                    pbWebView.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // A page alert becomes a native dialog that only OK can close, so result.confirm
                // is always called and the script goes on.
                new AlertDialog.Builder(WorkFlowBaseActivity.this)
                        .setTitle(R.string.dialog_title_hint)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK confirms and Cancel cancels, so the page's confirm() gets true or false; the
                // dialog cannot be dismissed any other way.
                new AlertDialog.Builder(WorkFlowBaseActivity.this)
                        .setTitle(R.string.dialog_title_hint)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }
        });
    }

    /**
     * Shows a file the presenter has downloaded. A PDF with a name comes from the page's edit call
     * (editOnlinePdf; a plain download hands none) and opens in the PDF editor.
     */
    public void openFile(File file, String attName) {
        hideLoading();
        // Without a name, even a PDF goes to the general opener.
        if (attName != null && "pdf".equals(FileUtils.getEndName(file))) {
            PdfEditActivity.start(this, file.getAbsolutePath());
            return;
        }
        FileUtils.openFile(this, file, attName);
    }

    private void showChoseFileDialog(String acceptType) {
        // Each request makes a new picker; dismissing it answers the page's input with null.
        picker = ChatFileAndImgPicker.create(this, acceptType);
        picker.setCancel(new ChatFileAndImgPicker.MyDismiss() {
            @Override
            public void dismiss() {
                handleCallback(null);
            }
        });
        picker.show();
    }

    /**
     * Hands the chosen file (or null when none) to the page's file input.
     */
    private void handleCallback(Uri data) {
        // A picked Uri is resolved to a file path and turned back into a file Uri; when no path
        // comes back, the input gets null.
        String path = data == null ? null : ContentUriUtil.getPath(this, data);
        Uri uri = path == null ? null : Uri.fromFile(new File(path));
        if (mFilePathCallbackArray != null) {
            mFilePathCallbackArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared after answering, so the callback is called once and a later call with
            // nothing pending does nothing.
            mFilePathCallbackArray = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WorkFlowJSInterf.EX_FILE_PICKER_RESULT) {
            // Files picked for the page's upload request.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A cancelled pick, or one with no Intent, uploads nothing.
                getWorkFlowJSInterf().uploadFileExecute(pickedPaths(data));
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_GALLERY
                || requestCode == REQUEST_FILE) {
            // A pick that isn't RESULT_OK, or one with no picker, answers the input with null so
            // it doesn't stay pending.
            if (resultCode == Activity.RESULT_OK && picker != null) {
                picker.onActivityResult(requestCode, resultCode, data, new ChatFileAndImgPicker.MyUri() {
                    @Override
                    public void getUri(Uri uri) {
                        handleCallback(uri);
                    }
                });
            } else {
                handleCallback(null);
            }
        }
        // Every result, handled here or not, still goes to super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<String> pickedPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    paths.add(clip.getItemAt(i).getUri().getPath());
                }
            } else {
                ArrayList<String> extraPaths = data.getStringArrayListExtra("nononsense.intent.PATHS");
                if (extraPaths != null) {
                    for (String path : extraPaths) {
                        paths.add(Uri.parse(path).getPath());
                    }
                }
            }
        } else if (data.getData() != null) {
            paths.add(data.getData().getPath());
        }
        return paths;
    }

    /**
     * Back goes back in the page history first, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // WebView.destroy is meant for a view already out of the view tree, so it is removed
            // from its parent first, and both happen before super.onDestroy.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
