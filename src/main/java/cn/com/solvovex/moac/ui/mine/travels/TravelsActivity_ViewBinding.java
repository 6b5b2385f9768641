/*
 * Connects TravelsActivity's view fields and click handlers to views found under a root view, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required and throws if no view has the id. The two clickable views are kept so
 * that unbind can remove their listeners.
 */
package cn.com.solvovex.moac.ui.mine.travels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TravelsActivity_ViewBinding implements Unbinder {
  private TravelsActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view2131298400;

  private View view2131296934;

  @UiThread
  public TravelsActivity_ViewBinding(TravelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelsActivity_ViewBinding(final TravelsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'showYearPicker'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131298400 = view;
    // The debouncing listener drops repeat taps that arrive before the next frame, so the picker
    // is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showYearPicker(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBack'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelsActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rvList = null;
    target.trlRefresh = null;

    // Removing the listeners drops the anonymous classes that hold references to the activity.
    view2131298400.setOnClickListener(null);
    view2131298400 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
