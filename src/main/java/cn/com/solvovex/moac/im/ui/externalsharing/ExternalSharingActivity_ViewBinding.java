/*
 * Wires ExternalSharingActivity's five @BindView fields, looking each id up under the given root,
 * which is the decor view by default. A lookup throws if a view is absent or has the wrong type.
 * unbind nulls every field and throws IllegalStateException on a second call, so it may run only
 * once per binding.
 */
package cn.com.solvovex.moac.im.ui.externalsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ExternalSharingActivity_ViewBinding implements Unbinder {
  private ExternalSharingActivity target;

  @UiThread
  public ExternalSharingActivity_ViewBinding(ExternalSharingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalSharingActivity_ViewBinding(ExternalSharingActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the moac_gaoxin R imported here, while the other four come from
    // cn.com.solvovex.moac.R, as in the activity. The two sides must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted field names are what the thrown message reports, so they must follow the
    // activity's field names.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tbSharing = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tb_sharing, "field 'tbSharing'", TabLayout.class);
    target.vpSharing = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.vp_sharing, "field 'vpSharing'", ViewPager.class);
    target.tvNetWorkHint = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_net_work_hint, "field 'tvNetWorkHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalSharingActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tbSharing = null;
    target.vpSharing = null;
    target.tvNetWorkHint = null;
  }
}
