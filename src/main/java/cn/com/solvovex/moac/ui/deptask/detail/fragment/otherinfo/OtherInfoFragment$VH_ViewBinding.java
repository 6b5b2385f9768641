/*
 * Binds the value TextView of an OtherInfoFragment view holder by id, and clears it on unbind.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment.otherinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class OtherInfoFragment$VH_ViewBinding implements Unbinder {
  private OtherInfoFragment.VH target;

  @UiThread
  public OtherInfoFragment$VH_ViewBinding(OtherInfoFragment.VH target, View source) {
    this.target = target;

    // tv_value is required. Without it, or with a view of another type there, binding fails at
    // once.
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoFragment.VH target = this.target;
    // target is cleared before the field is, so only the first unbind succeeds and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueTv = null;
  }
}
