/*
 * Binds ApprovalActivity's rel_add field to its view, and clears it again in unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ApplyCompletionActivity_ViewBinding implements Unbinder {
  private ApplyCompletionActivity target;

  @UiThread
  public ApplyCompletionActivity_ViewBinding(ApplyCompletionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCompletionActivity_ViewBinding(ApplyCompletionActivity target, View source) {
    this.target = target;

    target.rel_add = Utils.findRequiredViewAsType(source, R.id.rel_add, "field 'rel_add'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCompletionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_add = null;
  }
}
