/*
 * Loads one page into a WebView from the intent's extras. setUp sets the heading, enables
 * JavaScript and loads the address unless it is empty. onKeyDown consumes Back while the WebView
 * has history, and onDestroy releases the WebView.
 */
package cn.com.solvovex.moac.ui.mine.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;

/**
 * A page of the 我的 tab shown in a WebView: the address in the "url" extra, the heading in the
 * "title" extra. Links stay in the WebView and Back steps through its history first.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // A missing title extra becomes empty text instead of null.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.toolbar_title)).setText(title == null ? "" : title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient is set before loadUrl; without one, clicked links would open
        // outside the app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no address the WebView stays blank and the screen stays open, and only a toast
        // reports it.
        if (TextUtils.isEmpty(url)) {
            showToast("地址为空");
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is history to go back to; otherwise the activity
        // handles it and closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super, so the WebView's resources are released with the screen.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
