/*
 * ButterKnife binding for NoticeContentActivity. It fills the title, WebView and progress bar
 * fields from the window's views and routes taps on the back view to back. unbind undoes this
 * once.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NoticeContentActivity_ViewBinding implements Unbinder {
  private NoticeContentActivity target;

  private View btnBack;

  @UiThread
  public NoticeContentActivity_ViewBinding(NoticeContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeContentActivity_ViewBinding(final NoticeContentActivity target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // The WebView and progress bar go into the subclass fields that provideWebView and
    // provideProgressBar return to the base class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because back takes a View parameter.
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeContentActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
