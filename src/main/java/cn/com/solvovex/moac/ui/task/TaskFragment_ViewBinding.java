/*
 * Connects TaskFragment's fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view by id, stores it in the matching field, and puts
 * debounced click listeners on the add button and the back icon that call onAddClick and onBack.
 * unbind reverses this by nulling the fields and removing both listeners, and it can run only
 * once.
 */
package cn.com.solvovex.moac.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View addTaskFabView;

  private View backView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tbTaskType = Utils.findRequiredViewAsType(source, R.id.tb_task_type, "field 'tbTaskType'", TabLayout.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.taskFragLayout = Utils.findRequiredViewAsType(source, R.id.task_frag_layout, "field 'taskFragLayout'", FrameLayout.class);
    View view;
    // A single lookup serves both the addTaskFab field and its click handler.
    view = Utils.findRequiredView(source, R.id.fab_add_task, "field 'addTaskFab' and method 'onAddClick'");
    target.addTaskFab = Utils.castView(view, R.id.fab_add_task, "field 'addTaskFab'", FloatingActionButton.class);
    addTaskFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    // The back icon has no field in the fragment, so only its view is kept here so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.tbTaskType = null;
    target.trlRefresh = null;
    target.llRoot = null;
    target.taskFragLayout = null;
    target.addTaskFab = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous handlers.
    addTaskFabView.setOnClickListener(null);
    addTaskFabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
