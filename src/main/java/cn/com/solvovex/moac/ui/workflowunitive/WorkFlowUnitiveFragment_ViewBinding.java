/*
 * Butter Knife view binding for the work-flow form fragment: it fills the progress bar and WebView
 * fields from the given view, and unbind sets them back to null.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WorkFlowUnitiveFragment_ViewBinding implements Unbinder {
  private WorkFlowUnitiveFragment target;

  /**
   * There is only the two-argument form: a fragment has no window, so the caller passes the view
   * to search.
   */
  @UiThread
  public WorkFlowUnitiveFragment_ViewBinding(WorkFlowUnitiveFragment target, View source) {
    this.target = target;

    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pbWebView'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_work_detail, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFlowUnitiveFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWebView = null;
    target.mWebView = null;
  }
}
