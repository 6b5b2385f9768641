/*
 * Fills the eleven view fields of a TaskListAdapter.VH row holder from its item view and clears
 * them on unbind. The constructor looks up each view by id under the given source and checks its
 * type. TaskListAdapter's onBindViewHolder then writes text, progress and flag visibility into
 * these fields. unbind works once per binding: it drops the holder reference first and then nulls
 * every field, so a later call throws.
 */
package cn.com.solvovex.moac.ui.deptask.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.ui.custom.NumberProgressBarGradient;
import cn.com.solvovex.moac_gaoxin.R;

public class TaskListAdapter$VH_ViewBinding implements Unbinder {
  private TaskListAdapter.VH target;

  @UiThread
  public TaskListAdapter$VH_ViewBinding(TaskListAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there has a different type;
    // the quoted field name appears in that message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_content, "field 'contentTv'", TextView.class);
    // The row layout must declare the custom NumberProgressBarGradient class at this id, or the
    // type check fails.
    target.progressPb = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.pb_progress, "field 'progressPb'", NumberProgressBarGradient.class);
    target.deadlineTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_deadline, "field 'deadlineTv'", TextView.class);
    target.respDepTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_resp_dep, "field 'respDepTv'", TextView.class);
    target.respPerTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_resp_per, "field 'respPerTv'", TextView.class);
    // Five flag icons follow; onBindViewHolder switches each between VISIBLE and GONE on every
    // bind.
    target.urgeFlagIv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_flag_urge, "field 'urgeFlagIv'", ImageView.class);
    target.chargeFlagIv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_flag_charge, "field 'chargeFlagIv'", ImageView.class);
    target.overdueFlagIv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_flag_overdue, "field 'overdueFlagIv'", ImageView.class);
    target.warningFlagIv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_flag_warning, "field 'warningFlagIv'", ImageView.class);
    target.finishFlagIv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_flag_finish, "field 'finishFlagIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind hits the check above instead of silently
    // clearing again.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.progressPb = null;
    target.deadlineTv = null;
    target.respDepTv = null;
    target.respPerTv = null;
    target.urgeFlagIv = null;
    target.chargeFlagIv = null;
    target.overdueFlagIv = null;
    target.warningFlagIv = null;
    target.finishFlagIv = null;
  }
}
