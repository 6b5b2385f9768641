/*
 * Connects WfOfficialDocActivity's ll_root field to the view with id ll_root in the given source
 * view, which defaults to the window's decor view, and clears that field when unbinding.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WfOfficialDocActivity_ViewBinding implements Unbinder {
  private WfOfficialDocActivity target;

  @UiThread
  public WfOfficialDocActivity_ViewBinding(WfOfficialDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WfOfficialDocActivity_ViewBinding(WfOfficialDocActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WfOfficialDocActivity target = this.target;
    // A second unbind throws instead of clearing the fields again, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
  }
}
