/*
 * Web page screen: setUp reads the title and URL extras, applies setUpSettings, which subclasses
 * may override, and shows a progress bar until loading reaches 100. The WebViewClient returns
 * false for every URL, so each link loads inside this WebView and adds to the history that Back
 * walks through. onDestroy stops, destroys and nulls the WebView, which is why onKeyDown checks it
 * for null.
 */
package cn.com.solvovex.moac.ui.medic.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * Shows an outside web page: the address in the "url" extra, the heading in the "title" extra.
 * JavaScript is on, links stay in this WebView, and Back steps through the page history before
 * closing the screen.
 */
public class ThirdWebActivity extends ValidateTokenActivity {

    protected WebView mWebView;
    protected ProgressBar pbWebView;
    protected TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_web);
        setUp();
    }

    @Override
    protected void setUp() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        pbWebView = (ProgressBar) findViewById(R.id.pb);
        mWebView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String title = getIntent().getStringExtra("title");
        // A missing title extra shows as empty text rather than "null".
        titleTv.setText(title == null ? "" : title);

        // Settings are applied before any page loads, so JavaScript and DOM storage are already on
        // for the first URL.
        setUpSettings(mWebView.getSettings());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebView.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load reports less.
                pbWebView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }
        });

        String url = getIntent().getStringExtra("url");
        // With no URL the screen stays open with a toast and a blank page; the clients set above
        // are still attached.
        if (url == null || url.length() == 0) {
            showToast("地址为空");
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * Subclasses call super first and then add their own settings, as DongYingThirdWebActivity
     * does.
     */
    protected void setUpSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is one; only then does the normal key
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
