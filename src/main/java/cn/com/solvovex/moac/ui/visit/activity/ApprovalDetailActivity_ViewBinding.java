/*
 * Wires eight TextViews of ApprovalDetailActivity's layout to its fields and nulls them again on
 * unbind. Searching the decor view by default means setContentView must have run before this
 * binder is built. unbind releases the references so they are not held past the activity's life,
 * and a second call throws because target is already null.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
  private ApprovalDetailActivity target;

  @UiThread
  public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is missing or of
    // the wrong type.
    target.tvSsr = Utils.findRequiredViewAsType(source, R.id.tv_ssr, "field 'tvSsr'", TextView.class);
    target.tvSssj = Utils.findRequiredViewAsType(source, R.id.tv_sssj, "field 'tvSssj'", TextView.class);
    target.tvSssm = Utils.findRequiredViewAsType(source, R.id.tv_sssm, "field 'tvSssm'", TextView.class);
    target.txtSpsm = Utils.findRequiredViewAsType(source, R.id.txt_spsm, "field 'txtSpsm'", TextView.class);
    target.tvSpjg = Utils.findRequiredViewAsType(source, R.id.tv_spjg, "field 'tvSpjg'", TextView.class);
    target.tvSpr = Utils.findRequiredViewAsType(source, R.id.tv_spr, "field 'tvSpr'", TextView.class);
    target.tvSpsj = Utils.findRequiredViewAsType(source, R.id.tv_spsj, "field 'tvSpsj'", TextView.class);
    target.tvSpsm = Utils.findRequiredViewAsType(source, R.id.tv_spsm, "field 'tvSpsm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls each field the constructor set, one for one, so a field added above needs a
    // matching line here.
    target.tvSsr = null;
    target.tvSssj = null;
    target.tvSssm = null;
    target.txtSpsm = null;
    target.tvSpjg = null;
    target.tvSpr = null;
    target.tvSpsj = null;
    target.tvSpsm = null;
  }
}
