/*
 * Connects AnnualLeaveActivity's annotated view fields and click handlers to views in its layout,
 * and undoes that in unbind. The constructor looks up each required view by id, stores it on the
 * activity and attaches debounced click listeners to the year label and the back button. It keeps
 * those two views so unbind can remove the listeners. unbind works only once; a second call
 * throws.
 */
package cn.com.solvovex.moac.ui.mine.annualleave;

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

public class AnnualLeaveActivity_ViewBinding implements Unbinder {
  private AnnualLeaveActivity target;

  /**
   * Kept only so that unbind can detach the year label's click listener.
   */
  private View view2131298400;

  private View view2131296934;

  @UiThread
  public AnnualLeaveActivity_ViewBinding(AnnualLeaveActivity target) {
    // With no source view given, lookups run against the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualLeaveActivity_ViewBinding(final AnnualLeaveActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both as the tvTime field and as the click target for showYearPicker.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'showYearPicker'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131298400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showYearPicker(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBack'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call fail at the check above.
    this.target = null;

    target.tvTime = null;
    target.rvList = null;
    target.trlRefresh = null;

    view2131298400.setOnClickListener(null);
    view2131298400 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
