/*
 * Looks up each view that ViewTaskReplyActivity declares with @BindView and assigns it to the
 * matching field, and unbind later clears those fields again. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any given root view. A
 * required view that is absent or of the wrong type makes the lookup fail at bind time rather than
 * leaving a null field.
 */
package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.ui.customviews.ElasticLayout;
import cn.com.solvovex.moac_gaoxin.R;

public class ViewTaskReplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it to detect a second call.
   */
  private ViewTaskReplyActivity target;

  @UiThread
  public ViewTaskReplyActivity_ViewBinding(ViewTaskReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTaskReplyActivity_ViewBinding(ViewTaskReplyActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.taskTitleTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_task_title, "field 'taskTitleTv'", TextView.class);
    target.taskDetailTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_task_detail, "field 'taskDetailTv'", TextView.class);
    target.taskDateTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_task_date, "field 'taskDateTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.layout_elastic, "field 'refreshLayout'", ElasticLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.sv, "field 'sv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTaskReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws instead of silently repeating.
    this.target = null;

    // Nulling the view fields stops the activity from holding its views after unbinding.
    target.titleTv = null;
    target.taskTitleTv = null;
    target.taskDetailTv = null;
    target.taskDateTv = null;
    target.rv = null;
    target.refreshLayout = null;
    target.sv = null;
  }
}
