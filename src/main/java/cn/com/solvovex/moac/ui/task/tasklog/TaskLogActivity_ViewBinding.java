/*
 * ButterKnife binding for TaskLogActivity: the constructor looks up the activity's five view
 * fields and attaches click listeners that forward six views' clicks to the activity's handler
 * methods, keeping each clicked view so unbind can detach its listener. unbind clears both the
 * activity fields and the listeners and may run only once.
 */
package cn.com.solvovex.moac.ui.task.tasklog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class TaskLogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TaskLogActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can remove its listener later.
   */
  private View view2131297785;

  private View view2131297782;

  private View view2131297777;

  private View view2131297778;

  private View view2131297783;

  private View view2131297776;

  @UiThread
  public TaskLogActivity_ViewBinding(TaskLogActivity target) {
    // With no view given, lookups start from the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskLogActivity_ViewBinding(final TaskLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops one of these ids fails here at bind time.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.task_log_time, "field 'mTimeTextView'", TextView.class);
    target.mJDEditView = Utils.findRequiredViewAsType(source, R.id.task_log_jd, "field 'mJDEditView'", EditText.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.task_log_txt, "field 'mEditView'", EditText.class);
    target.mImgListWrapper = Utils.findRequiredViewAsType(source, R.id.task_log_img_list_wrapper, "field 'mImgListWrapper'", LinearLayout.class);
    target.mImgList = Utils.findRequiredViewAsType(source, R.id.task_log_img_list, "field 'mImgList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.task_log_time_wrapper, "method 'selectTaskLogTime'");
    view2131297785 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted after
    // the current click runs, so a fast double tap on one button calls its handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTaskLogTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_log_keyboard, "method 'operatekeyboard'");
    view2131297782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operatekeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_log_camera_add, "method 'operateCamera'");
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operateCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_log_image_add, "method 'operateAlbum'");
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operateAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_log_submit, "method 'submitTaskLog'");
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTaskLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_log_back, "method 'onBack'");
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any further unbind call hits the check above and throws.
    this.target = null;

    target.mTimeTextView = null;
    target.mJDEditView = null;
    target.mEditView = null;
    target.mImgListWrapper = null;
    target.mImgList = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
  }
}
