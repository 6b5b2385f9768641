/*
 * Butter Knife binding for a ViewTaskReplyAdapter.VH row. It assigns the tv_name, tv_replied,
 * tv_time and tv_msg TextViews to nameTv, repliedTv, timeTv and msgTv, and clears all four on
 * unbind. Each lookup throws if its view is missing or is not a TextView, so the row layout must
 * contain all four ids.
 */
package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ViewTaskReplyAdapter$VH_ViewBinding implements Unbinder {
  private ViewTaskReplyAdapter.VH target;

  @UiThread
  public ViewTaskReplyAdapter$VH_ViewBinding(ViewTaskReplyAdapter.VH target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.repliedTv = Utils.findRequiredViewAsType(source, R.id.tv_replied, "field 'repliedTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTaskReplyAdapter.VH target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.repliedTv = null;
    target.timeTv = null;
    target.msgTv = null;
  }
}
