/*
 * Shows a web page in a WebView under a title bar with a back button. The page address and the
 * title arrive as the intent extras "url" and "title". init reads them and loads the page. It
 * attaches a chrome client that drives the progress bar and a view client that keeps link
 * navigation inside the WebView.
 */
package cn.com.solvovex.moac.ui.view;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac_gaoxin.R;

public class YantaiWebActivity extends ValidateTokenActivity {

    /**
     * Assigned in init with findViewById rather than by binding, so it is null until onCreate has
     * run init; onKeyDown relies on it.
     */
    WebView mWebView;
    public ProgressBar pbWebView;
    @BindView(R.id.tv_title) TextView titleTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.com.solvovex.moac.R.layout.activity_yantai_web);
        // Binding must follow setContentView so titleTv can be found, and precede init, which sets
        // its text.
        setUnBinder(ButterKnife.bind(this));

        init();
    }

    private void init(){
        pbWebView=(ProgressBar)findViewById(cn.com.solvovex.moac.R.id.pb);
        mWebView=(WebView)findViewById(cn.com.solvovex.moac.R.id.webview);
        // JavaScript is enabled before loadUrl so scripts on the first page run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        findViewById(cn.com.solvovex.moac.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url=getIntent().getStringExtra("url");
        Log.d("---url", url);
        String title=getIntent().getStringExtra("title");
        titleTv.setText(title);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(pbWebView!=null){
                    pbWebView.setProgress(newProgress);
                    // Once the page reports 100 percent the bar is hidden, and nothing here shows
                    // it again, so later loads in the same WebView show no progress.
                    if(newProgress==100){
                        pbWebView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning false lets the WebView load every followed link itself instead of
                // handing it to another app.
                return false;
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the page history and closes the screen only when none is left.
        // Other keys are passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

            mWebView.goBack();

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
