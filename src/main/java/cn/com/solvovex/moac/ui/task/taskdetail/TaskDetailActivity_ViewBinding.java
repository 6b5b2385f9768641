/*
 * Binds the activity's annotated fields to views by id and wires click listeners for the manager,
 * creator, add-log, copy-to and back views to the matching activity methods. The constructor does
 * all lookups at once, and unbind reverses them. A second call to unbind throws.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private TaskDetailActivity target;

  /**
   * The views that carry click listeners are held here so unbind can detach those listeners.
   */
  private View view2131298157;

  private View view2131297986;

  private View view2131297626;

  private View view2131296949;

  private View view2131296934;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent from the layout
    // or the view is not of the given class.
    target.pbTaskProgress = Utils.findRequiredViewAsType(source, R.id.pb_task_progress, "field 'pbTaskProgress'", NumberProgressBar.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvTaskRequireCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_task_require_complete_time, "field 'tvTaskRequireCompleteTime'", TextView.class);
    target.tvParentTask = Utils.findRequiredViewAsType(source, R.id.tv_parent_task, "field 'tvParentTask'", TextView.class);
    target.tvParentTaskRequireCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_parent_task_require_complete_time, "field 'tvParentTaskRequireCompleteTime'", TextView.class);
    target.tvTaskWeight = Utils.findRequiredViewAsType(source, R.id.tv_task_weight, "field 'tvTaskWeight'", TextView.class);
    target.tvRealCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_real_complete_time, "field 'tvRealCompleteTime'", TextView.class);
    // The view is looked up once and serves as both the field and the click source for clickFzr.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'clickFzr'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view2131298157 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFzr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creator, "field 'tvCreator' and method 'clickCjr'");
    target.tvCreator = Utils.castView(view, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    view2131297986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCjr();
      }
    });
    target.tbTaskDetail = Utils.findRequiredViewAsType(source, R.id.tb_task_detail, "field 'tbTaskDetail'", TabLayout.class);
    target.rvTaskDetail = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTaskDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_task_create_rz, "field 'rzCreateBtn' and method 'openCreateRZ'");
    target.rzCreateBtn = Utils.castView(view, R.id.rv_task_create_rz, "field 'rzCreateBtn'", FloatingActionButton.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCreateRZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_to, "field 'ivCopyTo' and method 'onCopyToClick'");
    target.ivCopyTo = Utils.castView(view, R.id.iv_copy_to, "field 'ivCopyTo'", ImageView.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onCopyToClick and back receive the clicked view.
        target.onCopyToClick(p0);
      }
    });
    target.rel_parent_task = Utils.findRequiredViewAsType(source, R.id.rel_parent_task, "field 'rel_parent_task'", RelativeLayout.class);
    // The back button has no field, only a click handler, so it is kept just in the holder below.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbTaskProgress = null;
    target.tvTaskName = null;
    target.tvTaskStatus = null;
    target.tvTaskRequireCompleteTime = null;
    target.tvParentTask = null;
    target.tvParentTaskRequireCompleteTime = null;
    target.tvTaskWeight = null;
    target.tvRealCompleteTime = null;
    target.tvManager = null;
    target.tvCreator = null;
    target.tbTaskDetail = null;
    target.rvTaskDetail = null;
    target.rzCreateBtn = null;
    target.ivCopyTo = null;
    target.rel_parent_task = null;

    // Detaching the listeners drops their reference to the activity along with the cleared fields.
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
