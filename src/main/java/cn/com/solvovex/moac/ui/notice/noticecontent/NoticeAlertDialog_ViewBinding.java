/*
 * ButterKnife binding for NoticeAlertDialog. It looks up the WebView, the progress bar and two
 * clickable views by id, stores the first two in the dialog's fields, and wires taps to viewDetail
 * and onCloseClick. unbind undoes this once, clearing the fields and the listeners.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NoticeAlertDialog_ViewBinding implements Unbinder {
  private NoticeAlertDialog target;

  private View btnViewDetail;

  private View ivClose;

  @UiThread
  public NoticeAlertDialog_ViewBinding(NoticeAlertDialog target) {
    // Searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAlertDialog_ViewBinding(final NoticeAlertDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    View view;
    // If a required view is missing from the layout, this throws at bind time rather than leaving
    // a null.
    view = Utils.findRequiredView(source, R.id.btn_view_detail, "method 'viewDetail'");
    btnViewDetail = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAlertDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb = null;

    btnViewDetail.setOnClickListener(null);
    btnViewDetail = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
