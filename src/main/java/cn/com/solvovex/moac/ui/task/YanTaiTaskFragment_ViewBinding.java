/*
 * Butter Knife view binding for YanTaiTaskFragment. The constructor looks up layout_module_parent
 * and title in the source view and assigns them to the fragment's fields, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package cn.com.solvovex.moac.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class YanTaiTaskFragment_ViewBinding implements Unbinder {
  private YanTaiTaskFragment target;

  @UiThread
  public YanTaiTaskFragment_ViewBinding(YanTaiTaskFragment target, View source) {
    this.target = target;

    target.moduleParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_module_parent, "field 'moduleParentLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YanTaiTaskFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleParentLayout = null;
    target.title = null;
  }
}
