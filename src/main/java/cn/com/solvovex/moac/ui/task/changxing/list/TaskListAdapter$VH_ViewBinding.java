/*
 * Looks up the title, view and status TextViews of a task list row under its item view and assigns
 * them to the holder; unbind nulls them and throws if called twice.
 */
package cn.com.solvovex.moac.ui.task.changxing.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class TaskListAdapter$VH_ViewBinding implements Unbinder {
  private TaskListAdapter.VH target;

  @UiThread
  public TaskListAdapter$VH_ViewBinding(TaskListAdapter.VH target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.viewTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_view, "field 'viewTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_status, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.viewTv = null;
    target.statusTv = null;
  }
}
