/*
 * Binds DepartmentFragment's container FrameLayout from the given view on construction and clears
 * it on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.contact.dapartment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DepartmentFragment_ViewBinding implements Unbinder {
  private DepartmentFragment target;

  @UiThread
  public DepartmentFragment_ViewBinding(DepartmentFragment target, View source) {
    this.target = target;

    target.flDepartmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_department_container, "field 'flDepartmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its field, so any later call fails at the null check above.
    this.target = null;

    target.flDepartmentContainer = null;
  }
}
