/*
 * Connects DepartmentMemberActivity's view fields to layout views and routes taps on the right
 * toolbar text to onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * looks views up from the window's decor view, so setContentView must already have run. Every view
 * is looked up as required, so a missing id or wrong type fails at bind time instead of surfacing
 * later as a null field.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DepartmentMemberActivity_ViewBinding implements Unbinder {
  private DepartmentMemberActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's tvRight field has been
   * nulled.
   */
  private View viewTvRight;

  @UiThread
  public DepartmentMemberActivity_ViewBinding(DepartmentMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentMemberActivity_ViewBinding(final DepartmentMemberActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExpandableListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing wrapper filters out rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentMemberActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
