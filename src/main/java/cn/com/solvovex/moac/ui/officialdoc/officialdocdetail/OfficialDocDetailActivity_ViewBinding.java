/*
 * Connects the four view fields of OfficialDocDetailActivity to their ids in the source view,
 * which defaults to the window's decor view. Each lookup must find a view of the declared type, or
 * binding fails at once. unbind clears all four fields.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class OfficialDocDetailActivity_ViewBinding implements Unbinder {
  private OfficialDocDetailActivity target;

  @UiThread
  public OfficialDocDetailActivity_ViewBinding(OfficialDocDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialDocDetailActivity_ViewBinding(OfficialDocDetailActivity target, View source) {
    // target is kept so unbind can clear its fields later and detect a repeated call.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialDocDetailActivity target = this.target;
    // A second call throws because the first call already set target to null, so the fields are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tlTabs = null;
    target.vpPager = null;
  }
}
