/*
 * Looks up each view of a document detail screen under one root view, stores it in the matching
 * field of the activity, and clears those fields again on unbind. The one-argument constructor
 * takes the window's decor view as that root and passes it to the two-argument constructor, which
 * does the lookups. The activity's content view must already be set, since every lookup is
 * required. Unbind may run only once per binding.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DocumentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks this binding as cleared.
   */
  private DocumentDetailActivity target;

  @UiThread
  public DocumentDetailActivity_ViewBinding(DocumentDetailActivity target) {
    // The decor view contains the layout only after setContentView has run; before that none of
    // the ids below are found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentDetailActivity_ViewBinding(DocumentDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the given field text, if the id is absent
    // under source or the view found is not of the requested class, so one missing view stops the
    // whole binding.
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_fj = Utils.findRequiredViewAsType(source, R.id.ll_fj, "field 'll_fj'", LinearLayout.class);
    target.rv_blqk = Utils.findRequiredViewAsType(source, R.id.rv_blqk, "field 'rv_blqk'", RecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tv_bt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tv_bt'", TextView.class);
    target.tv_jjcd = Utils.findRequiredViewAsType(source, R.id.tv_jjcd, "field 'tv_jjcd'", TextView.class);
    target.tv_wh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tv_wh'", TextView.class);
    target.tv_mj = Utils.findRequiredViewAsType(source, R.id.tv_mj, "field 'tv_mj'", TextView.class);
    target.tv_fwdw = Utils.findRequiredViewAsType(source, R.id.tv_fwdw, "field 'tv_fwdw'", TextView.class);
    target.tv_swsj = Utils.findRequiredViewAsType(source, R.id.tv_swsj, "field 'tv_swsj'", TextView.class);
    target.tv_gwlx = Utils.findRequiredViewAsType(source, R.id.tv_gwlx, "field 'tv_gwlx'", TextView.class);
    target.tv_sfbj = Utils.findRequiredViewAsType(source, R.id.tv_sfbj, "field 'tv_sfbj'", TextView.class);
    target.tv_yqbjsj = Utils.findRequiredViewAsType(source, R.id.tv_yqbjsj, "field 'tv_yqbjsj'", TextView.class);
    target.tv_bjsj = Utils.findRequiredViewAsType(source, R.id.tv_bjsj, "field 'tv_bjsj'", TextView.class);
    target.tv_zw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tv_zw'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_swq_yl = Utils.findRequiredViewAsType(source, R.id.tv_swq_yl, "field 'tv_swq_yl'", TextView.class);
    target.tv_swq = Utils.findRequiredViewAsType(source, R.id.tv_swq, "field 'tv_swq'", TextView.class);
    target.rv_fj = Utils.findRequiredViewAsType(source, R.id.rv_fj, "field 'rv_fj'", RecyclerView.class);
    target.ll_blqk = Utils.findRequiredViewAsType(source, R.id.ll_blqk, "field 'll_blqk'", LinearLayout.class);
    target.tv_yjcb = Utils.findRequiredViewAsType(source, R.id.tv_yjcb, "field 'tv_yjcb'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Unlike the other ids here, this one resolves from the cn.com.solvovex.moac_gaoxin R class,
    // so the layout must carry that id for the lookup to succeed.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentDetailActivity target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding stops referring to the activity even
    // though the local copy is still used below.
    this.target = null;

    // Nulling each view field drops the activity's references to the views, and any code that
    // reads these fields after unbind sees null.
    target.ll_detail = null;
    target.ll_fj = null;
    target.rv_blqk = null;
    target.tabs = null;
    target.tv_bt = null;
    target.tv_jjcd = null;
    target.tv_wh = null;
    target.tv_mj = null;
    target.tv_fwdw = null;
    target.tv_swsj = null;
    target.tv_gwlx = null;
    target.tv_sfbj = null;
    target.tv_yqbjsj = null;
    target.tv_bjsj = null;
    target.tv_zw = null;
    target.tv_preview = null;
    target.tv_collect = null;
    target.tv_swq_yl = null;
    target.tv_swq = null;
    target.rv_fj = null;
    target.ll_blqk = null;
    target.tv_yjcb = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
