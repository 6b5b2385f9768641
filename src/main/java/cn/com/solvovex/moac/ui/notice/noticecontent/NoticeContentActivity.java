/*
 * Full-screen notice view on BaseNoticeContentActivity that adds a title bar and a back button,
 * and hands its own bound WebView and progress bar to the base class. Its start method launches
 * NewNoticeContentActivity rather than this class, with the same bt, ggbh and lx extras.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.notice.noticecontentnew.NewNoticeContentActivity;

public class NoticeContentActivity extends BaseNoticeContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WebView provideWebView() {
        // This field belongs to this class and is separate from the base class's private field of
        // the same name. It is already bound by the time the base class asks for it.
        return mWebView;
    }

    @Override
    protected ProgressBar provideProgressBar() {
        return mProgressBar;
    }

    public static void start(Context context, String bt, String ggbh, String lx) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, unlike NoticeAlertDialog.start, so the context
        // passed in is expected to be an Activity.
        Intent intent = new Intent(context, NewNoticeContentActivity.class);
        intent.putExtra("bt", bt);
        intent.putExtra("ggbh", ggbh);
        intent.putExtra("lx", lx);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;

    @Override
    protected void setUp() {
        // The base setUp runs first and starts the content load. The title comes from the bt
        // extra, and the TextView shows empty text if the caller left it out.
        super.setUp();
        String bt = getIntent().getStringExtra("bt");
        ivTitle.setText(bt);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int layoutID() {
        return R.layout.activity_notice_content;
    }
}
