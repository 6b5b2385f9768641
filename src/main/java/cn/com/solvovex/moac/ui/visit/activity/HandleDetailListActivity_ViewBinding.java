/*
 * Sends clicks on the back button of a HandleDetailListActivity to its onViewClicked(View) and
 * binds no fields. The clicked view is passed along so the switch there can match its id. The
 * one-argument constructor finds the button in the window's decor view and throws if the layout
 * lacks it. unbind removes the listener and throws if it is called a second time.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class HandleDetailListActivity_ViewBinding implements Unbinder {
  private HandleDetailListActivity target;

  /**
   * Held only so that unbind can detach the click listener again.
   */
  private View view7f0802ae;

  @UiThread
  public HandleDetailListActivity_ViewBinding(HandleDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleDetailListActivity_ViewBinding(final HandleDetailListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
