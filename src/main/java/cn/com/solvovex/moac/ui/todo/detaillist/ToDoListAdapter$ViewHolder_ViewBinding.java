/*
 * Fills each view field of a list row holder with the view of the matching id inside the row,
 * checked against the expected widget type, and clears those fields again on unbind. A missing or
 * wrongly typed view makes the lookup throw, and the quoted field name goes into the error
 * message. unbind may run only once per binding: it drops the holder reference first, so a second
 * call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.todo.detaillist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ToDoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToDoListAdapter.ViewHolder target;

  @UiThread
  public ToDoListAdapter$ViewHolder_ViewBinding(ToDoListAdapter.ViewHolder target, View view) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(view, R.id.tv_todo_name, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(view, R.id.tv_todo_date, "field 'dateTv'", TextView.class);
    target.assignedTv = Utils.findRequiredViewAsType(view, R.id.tv_assigned, "field 'assignedTv'", TextView.class);
    target.abortTv = Utils.findRequiredViewAsType(view, R.id.tv_abort, "field 'abortTv'", TextView.class);
    target.tlsjTv = Utils.findRequiredViewAsType(view, R.id.tv_tlsj, "field 'tlsjTv'", TextView.class);
    target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    target.ll_assigned = Utils.findRequiredView(view, R.id.ll_assigned, "field 'll_assigned'");
    target.iv_unread = Utils.findRequiredViewAsType(view, R.id.iv_unread, "field 'iv_unread'", ImageView.class);
    target.tv_source = Utils.findRequiredViewAsType(view, R.id.tv_source, "field 'tv_source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDoListAdapter.ViewHolder target = this.target;
    // Checking the reference before clearing it turns a repeated unbind into an immediate error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.dateTv = null;
    target.assignedTv = null;
    target.abortTv = null;
    target.tlsjTv = null;
    target.divider = null;
    target.ll_assigned = null;
    target.iv_unread = null;
    target.tv_source = null;
  }
}
