/*
 * Connects MonitorActivity's views: it fills rvMonitor and routes clicks on the back icon to
 * onBack. unbind clears the field and removes the listener, so the back view no longer refers to
 * the activity.
 */
package cn.com.solvovex.moac.ui.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MonitorActivity_ViewBinding implements Unbinder {
  private MonitorActivity target;

  private View ivBackView;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // With no explicit root view, the lookup searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;

    View view;
    target.rvMonitor = Utils.findRequiredViewAsType(source, R.id.rv_monitor, "field 'rvMonitor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // task it posts, so a quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMonitor = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
