/*
 * Binds the rv_list field of XfrInfoFragment to the RecyclerView with that id under a given root,
 * and clears it on unbind.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class XfrInfoFragment_ViewBinding implements Unbinder {
  private XfrInfoFragment target;

  @UiThread
  public XfrInfoFragment_ViewBinding(XfrInfoFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XfrInfoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
