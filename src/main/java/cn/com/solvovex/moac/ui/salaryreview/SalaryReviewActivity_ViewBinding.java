/*
 * Connects the activity's title, year and list fields to its views and routes clicks on the year
 * area to onChooseYearClick, undoing all of it in unbind.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class SalaryReviewActivity_ViewBinding implements Unbinder {
  private SalaryReviewActivity target;

  private View layoutYearView;

  @UiThread
  public SalaryReviewActivity_ViewBinding(SalaryReviewActivity target) {
    // The one-argument form searches the window's decor view, which contains the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalaryReviewActivity_ViewBinding(final SalaryReviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_year, "field 'yearTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.layout_year, "method 'onChooseYearClick'");
    layoutYearView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has moved past an
    // accepted one, so a quick double tap opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseYearClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.yearTv = null;
    target.rv = null;

    // The click listener is removed from the held view as well as the fields cleared, so the view
    // no longer refers back to the activity.
    layoutYearView.setOnClickListener(null);
    layoutYearView = null;
  }
}
