/*
 * Wires ChoosePeopleActivity's view fields and its button click to views found in a layout, and
 * undoes that wiring on unbind. The constructor looks up the title text view, the container layout
 * and the floating button by id, failing if any is missing or of the wrong type. Clicks on the
 * button go through a debouncing listener to onFabClick.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ChoosePeopleActivity_ViewBinding implements Unbinder {
  private ChoosePeopleActivity target;

  private View view2131296776;

  @UiThread
  public ChoosePeopleActivity_ViewBinding(ChoosePeopleActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePeopleActivity_ViewBinding(final ChoosePeopleActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.layout_container, "field 'containerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, cn.com.solvovex.moac.R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The button view is kept so unbind can detach its listener.
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePeopleActivity target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.containerLayout = null;
    target.fab = null;

    // Clearing the listener stops later clicks from reaching the released activity.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
