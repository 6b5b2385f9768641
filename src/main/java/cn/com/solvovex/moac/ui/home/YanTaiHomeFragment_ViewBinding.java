/*
 * Binds a YanTaiHomeFragment's topContainer, moduleParentLayout and appbar fields to the views
 * with ids layout_top_container, layout_module_parent and appbar under the given source view, and
 * clears them on unbind.
 */
package cn.com.solvovex.moac.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class YanTaiHomeFragment_ViewBinding implements Unbinder {
  private YanTaiHomeFragment target;

  @UiThread
  public YanTaiHomeFragment_ViewBinding(YanTaiHomeFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes findRequiredViewAsType fail during
    // construction with an error naming the field.
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.layout_top_container, "field 'topContainer'", LinearLayout.class);
    target.moduleParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_module_parent, "field 'moduleParentLayout'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YanTaiHomeFragment target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topContainer = null;
    target.moduleParentLayout = null;
    target.appbar = null;
  }
}
