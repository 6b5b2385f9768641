/*
 * Connects OverallDocumentFragment's annotated view fields to the views of an inflated layout and
 * later clears them. The constructor looks up each id in source and stores the typed view in the
 * matching fragment field, covering the list, the refresh layout, the filter panel with its radio
 * groups and buttons, the search views and the date label. unbind sets every one of those fields
 * to null and drops the fragment reference. An instance binds once and can be unbound only once.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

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

public class OverallDocumentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  private OverallDocumentFragment target;

  @UiThread
  public OverallDocumentFragment_ViewBinding(OverallDocumentFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is missing or the view has
    // another type, and the quoted field name goes into that message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    // The filter panel, radio groups, search views and date label are bound the same way as the
    // list.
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
    target.ll_sfbj = Utils.findRequiredViewAsType(source, R.id.ll_sfbj, "field 'll_sfbj'", LinearLayout.class);
    target.ll_sfcb = Utils.findRequiredViewAsType(source, R.id.ll_sfcb, "field 'll_sfcb'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallDocumentFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The back reference is cleared first, so this binding no longer holds the fragment.
    this.target = null;

    // After this, code in the fragment that still runs, such as a late network callback, finds
    // these fields null.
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
