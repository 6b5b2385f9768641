/*
 * Looks up the title text, tab bar and pager under a root view, stores them in
 * DepTaskListActivity's fields, and clears them again. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the fields and works only once.
 */
package cn.com.solvovex.moac.ui.deptask.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class DepTaskListActivity_ViewBinding implements Unbinder {
  private DepTaskListActivity target;

  @UiThread
  public DepTaskListActivity_ViewBinding(DepTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepTaskListActivity_ViewBinding(DepTaskListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.taskTypeTb = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tb_task_type, "field 'taskTypeTb'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepTaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.taskTypeTb = null;
    target.vp = null;
  }
}
