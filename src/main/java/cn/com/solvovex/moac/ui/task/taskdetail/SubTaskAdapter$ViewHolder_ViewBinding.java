/*
 * Finds the five views of a SubTaskAdapter row by id and stores them in the holder's fields;
 * unbind later nulls those same fields. Each lookup is required, so a layout that lacks one of the
 * ids, or holds the wrong view type there, fails when the binding is built rather than later when
 * the field is used.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SubTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubTaskAdapter.ViewHolder target;

  @UiThread
  public SubTaskAdapter$ViewHolder_ViewBinding(SubTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTaskUser = Utils.findRequiredViewAsType(source, R.id.tv_task_user, "field 'tvTaskUser'", TextView.class);
    target.tvTaskFzr = Utils.findRequiredViewAsType(source, R.id.tv_task_fzr, "field 'tvTaskFzr'", TextView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubTaskAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws. The holder is read into
    // a local first so its fields can still be cleared after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskUser = null;
    target.tvTaskFzr = null;
    target.tvTaskProgress = null;
    target.tvTaskName = null;
    target.ivState = null;
  }
}
