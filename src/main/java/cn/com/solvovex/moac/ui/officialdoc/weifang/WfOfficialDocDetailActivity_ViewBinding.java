/*
 * Connects each bound field of WfOfficialDocDetailActivity to its view and later clears them, as
 * ButterKnife's Unbinder. The constructor looks up every id under the given source view before the
 * activity uses any field, and the activity keeps the returned Unbinder through setUnBinder.
 * unbind releases the activity reference and then nulls every field, so stale views are not held
 * after the screen goes away.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WfOfficialDocDetailActivity_ViewBinding implements Unbinder {
  private WfOfficialDocDetailActivity target;

  @UiThread
  public WfOfficialDocDetailActivity_ViewBinding(WfOfficialDocDetailActivity target) {
    // The decor view is the root of the whole window, so every id from the layout set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WfOfficialDocDetailActivity_ViewBinding(WfOfficialDocDetailActivity target, View source) {
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // error message names the field. A layout change that drops an id therefore fails here, before
    // any field is used.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvJjcd = Utils.findRequiredViewAsType(source, R.id.tv_jjcd, "field 'tvJjcd'", TextView.class);
    target.tvMj = Utils.findRequiredViewAsType(source, R.id.tv_mj, "field 'tvMj'", TextView.class);
    target.tvNgdw = Utils.findRequiredViewAsType(source, R.id.tv_ngdw, "field 'tvNgdw'", TextView.class);
    target.tvNgr = Utils.findRequiredViewAsType(source, R.id.tv_ngr, "field 'tvNgr'", TextView.class);
    target.tvGwlx = Utils.findRequiredViewAsType(source, R.id.tv_gwlx, "field 'tvGwlx'", TextView.class);
    target.tvZcsdw = Utils.findRequiredViewAsType(source, R.id.tv_zcsdw, "field 'tvZcsdw'", TextView.class);
    target.tvCsdw = Utils.findRequiredViewAsType(source, R.id.tv_csdw, "field 'tvCsdw'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.rv_dw = Utils.findRequiredViewAsType(source, R.id.rv_dw, "field 'rv_dw'", RecyclerView.class);
    target.rv_fj = Utils.findRequiredViewAsType(source, R.id.rv_fj, "field 'rv_fj'", RecyclerView.class);
    // This field is a plain View, so the lookup checks only that the id is present, not the view's
    // type.
    target.file_wrapper = Utils.findRequiredView(source, R.id.file_wrapper, "field 'file_wrapper'");
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.file_icon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'file_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WfOfficialDocDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call to unbind hits the guard above and
    // throws instead of running twice.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBt = null;
    target.tvJjcd = null;
    target.tvMj = null;
    target.tvNgdw = null;
    target.tvNgr = null;
    target.tvGwlx = null;
    target.tvZcsdw = null;
    target.tvCsdw = null;
    target.tvBz = null;
    target.tvZw = null;
    target.tvPreview = null;
    target.tvCollect = null;
    target.rv_dw = null;
    target.rv_fj = null;
    target.file_wrapper = null;
    target.tv_size = null;
    target.file_icon = null;
  }
}
