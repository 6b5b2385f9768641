/*
 * Finds rv_list as a RecyclerView and trl_refresh as a TwinklingRefreshLayout in the given root
 * and stores them in LeaderFragment's fields, throwing if either is missing or has the wrong type.
 * unbind nulls both fields.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LeaderFragment_ViewBinding implements Unbinder {
  private LeaderFragment target;

  @UiThread
  public LeaderFragment_ViewBinding(LeaderFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderFragment target = this.target;
    // Only the first unbind gets past this check. The target reference is dropped right after it,
    // so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.trlRefresh = null;
  }
}
