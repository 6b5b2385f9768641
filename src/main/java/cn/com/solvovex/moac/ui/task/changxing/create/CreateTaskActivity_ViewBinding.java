/*
 * Wires CreateTaskActivity's title, two input fields, people label and floating button to views
 * found by id, failing on a missing or wrongly typed view. It hooks two clicks: the button to
 * onFabClick and the choose layout to onChooseClick. Both click views are stored so unbind can
 * remove their listeners; unbind also nulls every bound field and fails if called twice.
 */
package cn.com.solvovex.moac.ui.task.changxing.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  private CreateTaskActivity target;

  private View view2131296776;

  private View view2131297067;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field it fills, so a failed lookup points at that field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.taskTitleEt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_task_title, "field 'taskTitleEt'", EditText.class);
    target.taskDetailEt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_task_detail, "field 'taskDetailEt'", EditText.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_people, "field 'peopleTv'", TextView.class);
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, cn.com.solvovex.moac.R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131296776 = view;
    // Clicks pass through a debouncing listener before reaching onFabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    // The choose layout has no field; only its click is bound, and the view is stored so unbind
    // can clear it.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.layout_choose, "method 'onChooseClick'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeat call hits the check above.
    this.target = null;

    target.titleTv = null;
    target.taskTitleEt = null;
    target.taskDetailEt = null;
    target.peopleTv = null;
    target.fab = null;

    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    // Both stored click views lose their listeners so no click reaches the released activity.
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
