/*
 * Connects each @BindView field of GwFragment to its view in the inflated layout, and clears those
 * fields again in unbind. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType and casts the view to the field's type. A missing id or a wrong
 * view type throws, and the message names the field. unbind nulls the stored target and every
 * bound field, and a second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.office.xztodo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GwFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private GwFragment target;

  @UiThread
  public GwFragment_ViewBinding(GwFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.rb_bj_no = Utils.findRequiredViewAsType(source, R.id.rb_bj_no, "field 'rb_bj_no'", RadioButton.class);
    target.rb_bj_yes = Utils.findRequiredViewAsType(source, R.id.rb_bj_yes, "field 'rb_bj_yes'", RadioButton.class);
    target.rb_bj_all = Utils.findRequiredViewAsType(source, R.id.rb_bj_all, "field 'rb_bj_all'", RadioButton.class);
    target.rg_bj = Utils.findRequiredViewAsType(source, R.id.rg_bj, "field 'rg_bj'", RadioGroup.class);
    target.rg_cb = Utils.findRequiredViewAsType(source, R.id.rg_cb, "field 'rg_cb'", RadioGroup.class);
    target.rb_cb_all = Utils.findRequiredViewAsType(source, R.id.rb_cb_all, "field 'rb_cb_all'", RadioButton.class);
    target.rb_cb_no = Utils.findRequiredViewAsType(source, R.id.rb_cb_no, "field 'rb_cb_no'", RadioButton.class);
    target.rb_cb_yes = Utils.findRequiredViewAsType(source, R.id.rb_cb_yes, "field 'rb_cb_yes'", RadioButton.class);
    target.rb_jj1 = Utils.findRequiredViewAsType(source, R.id.rb_jj1, "field 'rb_jj1'", RadioButton.class);
    target.rb_jj2 = Utils.findRequiredViewAsType(source, R.id.rb_jj2, "field 'rb_jj2'", RadioButton.class);
    target.rb_jj3 = Utils.findRequiredViewAsType(source, R.id.rb_jj3, "field 'rb_jj3'", RadioButton.class);
    target.rb_jj4 = Utils.findRequiredViewAsType(source, R.id.rb_jj4, "field 'rb_jj4'", RadioButton.class);
    target.rb_jj_all = Utils.findRequiredViewAsType(source, R.id.rb_jj_all, "field 'rb_jj_all'", RadioButton.class);
    target.rg_jj = Utils.findRequiredViewAsType(source, R.id.rg_jj, "field 'rg_jj'", RadioGroup.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // ll_sfbj and ll_sfcb are bound like the rest even though GwFragment hides them right away.
    target.ll_sfbj = Utils.findRequiredViewAsType(source, R.id.ll_sfbj, "field 'll_sfbj'", LinearLayout.class);
    target.ll_sfcb = Utils.findRequiredViewAsType(source, R.id.ll_sfcb, "field 'll_sfcb'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GwFragment target = this.target;
    // Catches a repeated unbind instead of silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding the old view tree after it is
    // unbound.
    target.rvList = null;
    target.trlRefresh = null;
    target.ll_select = null;
    target.rb_bj_no = null;
    target.rb_bj_yes = null;
    target.rb_bj_all = null;
    target.rg_bj = null;
    target.rg_cb = null;
    target.rb_cb_all = null;
    target.rb_cb_no = null;
    target.rb_cb_yes = null;
    target.rb_jj1 = null;
    target.rb_jj2 = null;
    target.rb_jj3 = null;
    target.rb_jj4 = null;
    target.rb_jj_all = null;
    target.rg_jj = null;
    target.tv_search = null;
    target.et_search = null;
    target.ll_sfbj = null;
    target.ll_sfcb = null;
    target.tv_time = null;
  }
}
