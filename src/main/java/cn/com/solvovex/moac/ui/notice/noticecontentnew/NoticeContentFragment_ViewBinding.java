/*
 * Assigns the fragment's WebView and ProgressBar from its inflated view, and clears them again on
 * unbind.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NoticeContentFragment_ViewBinding implements Unbinder {
  private NoticeContentFragment target;

  @UiThread
  public NoticeContentFragment_ViewBinding(NoticeContentFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeContentFragment target = this.target;
    // Guards against a second unbind. The first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why the fragment's progress
    // callback checks mProgressBar.
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
