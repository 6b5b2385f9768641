/*
 * Links TaskListActivity's view fields to views under a root and routes clicks on the add label,
 * the start and end date areas and the query button to its handlers. Each clickable view is kept
 * in a field so unbind can detach its listener. Unbind clears the activity's view fields and
 * listeners, and may run only once.
 */
package cn.com.solvovex.moac.ui.task.changxing.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.ui.customviews.ElasticLayout;
import cn.com.solvovex.moac_gaoxin.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TaskListActivity target;

  private View view2131297106;

  private View view2131297077;

  private View view2131296440;

  private View view2131297893;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    // tv_title resolves through the imported moac_gaoxin R, while the other ids come from
    // cn.com.solvovex.moac.R. Each id must exist in the inflated layout.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_start_date, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_end_date, "field 'endTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.layout_elastic, "field 'refreshLayout'", ElasticLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.sv, "field 'sv'", NestedScrollView.class);
    // One lookup serves both the addTv field and the onAddClick listener.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_add, "field 'addTv' and method 'onAddClick'");
    target.addTv = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_add, "field 'addTv'", TextView.class);
    view2131297893 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, which guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.layout_start, "method 'onStartDateClick'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.layout_end, "method 'onEndDateClick'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.btn_query, "method 'onQueryClick'");
    view2131296440 = view;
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
    TaskListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.startTv = null;
    target.endTv = null;
    target.rv = null;
    target.refreshLayout = null;
    target.sv = null;
    target.addTv = null;

    // Removing the listeners ends the views' references to the activity, and nulling the fields
    // releases the views.
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
