/*
 * Butter Knife view binding for the work screen: it looks up the common-function grid, its icon,
 * and the calendar, day and week text views and stores them in the activity's fields, and unbind
 * clears them again.
 */
package cn.com.solvovex.moac.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target) {
    // Without an explicit source, the window's decor view is searched, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.rvCommonFunction = Utils.findRequiredViewAsType(source, R.id.rv_common_function, "field 'rvCommonFunction'", RecyclerView.class);
    target.ivCommonFunction = Utils.findRequiredViewAsType(source, R.id.iv_common_function, "field 'ivCommonFunction'", ImageView.class);
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkActivity target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommonFunction = null;
    target.ivCommonFunction = null;
    target.tvCalendar = null;
    target.tvDay = null;
    target.tvWeek = null;
  }
}
