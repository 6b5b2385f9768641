/*
 * Points BlInfoFragment's ll_p field at the R.id.ll_p LinearLayout in the given root, and nulls it
 * again on unbind. The lookup throws if that view is missing or has another type.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class BlInfoFragment_ViewBinding implements Unbinder {
  private BlInfoFragment target;

  @UiThread
  public BlInfoFragment_ViewBinding(BlInfoFragment target, View source) {
    this.target = target;

    target.ll_p = Utils.findRequiredViewAsType(source, R.id.ll_p, "field 'll_p'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlInfoFragment target = this.target;
    // The target is nulled after the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_p = null;
  }
}
