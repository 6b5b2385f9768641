/*
 * Looks up each bound view of OfficialDocActivity by id and assigns it to the matching field, then
 * clears those fields on unbind. findRequiredViewAsType throws if an id is missing from the layout
 * or the view has the wrong type, so a layout change surfaces at bind time.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OfficialDocActivity_ViewBinding implements Unbinder {
  private OfficialDocActivity target;

  @UiThread
  public OfficialDocActivity_ViewBinding(OfficialDocActivity target) {
    // Without an explicit root view, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialDocActivity_ViewBinding(OfficialDocActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.et_search= Utils.findRequiredViewAsType(source,R.id.et_search,"field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialDocActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds references to them after
    // unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tlTabs = null;
    target.rvList = null;
    target.trlRefresh = null;
    target.llRoot = null;
    target.et_search = null;
  }
}
