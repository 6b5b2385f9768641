/*
 * Shows a notice's HTML on a dialog-styled screen built on BaseNoticeContentActivity, with a
 * button that opens the full notice and an icon that closes the screen. The bt title is not shown
 * here; it is carried only so it can be passed on when the full view opens.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;

public class NoticeAlertDialog extends BaseNoticeContentActivity {

    public static void start(Context context, String bt, String ggbh, String lx) {
        Intent intent = new Intent(context, NoticeAlertDialog.class);
        intent.putExtra("bt", bt);
        intent.putExtra("ggbh", ggbh);
        intent.putExtra("lx", lx);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pb)
    ProgressBar pb;

    @Override
    protected WebView provideWebView() {
        return webView;
    }

    @Override
    protected ProgressBar provideProgressBar() {
        return pb;
    }

    @OnClick(R.id.btn_view_detail)
    public void viewDetail() {
        // ggbh and lx were read from the intent in setUp. This screen then closes, so the detailed
        // view takes its place instead of stacking above it.
        NoticeContentActivity.start(this,getIntent().getStringExtra("bt"),ggbh,lx);
        finish();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        finish();
    }

    @Override
    protected int layoutID() {
        return R.layout.dialog_notice_content;
    }
}
