/*
 * Connects the leave summary screen's views and clicks to its activity. The constructor finds
 * every required view in the window, stores each in the activity's field, and routes clicks on the
 * year, department, employee and query views to the matching handler methods. The four clickable
 * views are kept in this object so unbind can remove their listeners. unbind clears the activity's
 * view fields and these references, and may run only once.
 */
package cn.com.solvovex.moac.ui.leave.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class LeaveSummaryActivity_ViewBinding implements Unbinder {
  private LeaveSummaryActivity target;

  /**
   * Held only so unbind can remove the click listener set on each of these views.
   */
  private View yearClickView;
  private View departmentClickView;
  private View employeeClickView;
  private View queryClickView;

  @UiThread
  public LeaveSummaryActivity_ViewBinding(LeaveSummaryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveSummaryActivity_ViewBinding(final LeaveSummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the layout has no view with this id, and the message
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'yearTv' and method 'onChooseYearClick'");
    // The same view is both stored in yearTv and given the click listener, so one lookup serves
    // both bindings.
    target.yearTv = Utils.castView(view, R.id.tv_year, "field 'yearTv'", TextView.class);
    yearClickView = view;
    // DebouncingOnClickListener hands clicks to doClick, which forwards the clicked view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseYearClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'departmentTv' and method 'onChooseDepartClick'");
    target.departmentTv = Utils.castView(view, R.id.tv_department, "field 'departmentTv'", TextView.class);
    departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseDepartClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_employee, "field 'employeeTv' and method 'onChooseEmpClick'");
    target.employeeTv = Utils.castView(view, R.id.tv_employee, "field 'employeeTv'", TextView.class);
    employeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEmpClick(p0);
      }
    });
    // These views only need a field and get no click listener, so they are not kept for unbind.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.layout_list_header, "field 'headerLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The query button is used only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onQueryClick'");
    queryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSummaryActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target is set to null on
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTv = null;
    target.departmentTv = null;
    target.employeeTv = null;
    target.headerLayout = null;
    target.titleTv = null;
    target.rv = null;

    // Removing each listener drops the anonymous listener that still points at the activity
    // through target.
    yearClickView.setOnClickListener(null);
    yearClickView = null;
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    employeeClickView.setOnClickListener(null);
    employeeClickView = null;
    queryClickView.setOnClickListener(null);
    queryClickView = null;
  }
}
