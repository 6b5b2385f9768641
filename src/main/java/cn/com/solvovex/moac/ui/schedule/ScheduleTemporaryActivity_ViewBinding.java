/*
 * Looks up the activity's bottom navigation bar, root layout and fragment container by id and
 * stores them in the activity's fields. unbind sets those fields back to null.
 */
package cn.com.solvovex.moac.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ScheduleTemporaryActivity_ViewBinding implements Unbinder {
  private ScheduleTemporaryActivity target;

  @UiThread
  public ScheduleTemporaryActivity_ViewBinding(ScheduleTemporaryActivity target) {
    // With no view given, the lookups search the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleTemporaryActivity_ViewBinding(ScheduleTemporaryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.btnTab = Utils.findRequiredViewAsType(source, R.id.btn_tab, "field 'btnTab'", BottomNavigationBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTemporaryActivity target = this.target;
    // Because the first unbind clears target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTab = null;
    target.llRoot = null;
    target.flContainer = null;
  }
}
