/*
 * Connects WfHomeFragment to its inflated view. The constructor finds layout_module_parent in the
 * source view and stores it as a LinearLayout in the fragment's moduleParentLayout field. unbind
 * clears that field and the held target, and a second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WfHomeFragment_ViewBinding implements Unbinder {
  private WfHomeFragment target;

  @UiThread
  public WfHomeFragment_ViewBinding(WfHomeFragment target, View source) {
    this.target = target;

    target.moduleParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_module_parent, "field 'moduleParentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WfHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.moduleParentLayout = null;
  }
}
