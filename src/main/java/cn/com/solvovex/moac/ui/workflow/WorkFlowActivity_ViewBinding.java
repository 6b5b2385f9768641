/*
 * Butter Knife view binding for the work-flow screen: it fills the activity's logout icon, banner
 * pager and office and schedule lists from the layout, and unbind sets those fields back to null.
 */
package cn.com.solvovex.moac.ui.workflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WorkFlowActivity_ViewBinding implements Unbinder {
  private WorkFlowActivity target;

  @UiThread
  public WorkFlowActivity_ViewBinding(WorkFlowActivity target) {
    // The one-argument form searches the window's decor view, which holds views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkFlowActivity_ViewBinding(WorkFlowActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup fail, with the quoted field name in its
    // message.
    target.ivLogout = Utils.findRequiredViewAsType(source, R.id.iv_logout, "field 'ivLogout'", ImageView.class);
    target.vpOfficeBanner = Utils.findRequiredViewAsType(source, R.id.vp_office_banner, "field 'vpOfficeBanner'", ViewPager.class);
    target.rvOffice = Utils.findRequiredViewAsType(source, R.id.rv_office, "field 'rvOffice'", RecyclerView.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFlowActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogout = null;
    target.vpOfficeBanner = null;
    target.rvOffice = null;
    target.rvSchedule = null;
  }
}
