/*
 * Connects ManageGroupActivity's annotated fields to views found in a root view, and sends clicks
 * on the back and edit views to backPre and showPopuWindow. unbind clears every field and both
 * listeners. Calling unbind a second time throws.
 */
package cn.com.solvovex.moac.ui.group.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ManageGroupActivity_ViewBinding implements Unbinder {
  private ManageGroupActivity target;

  private View ivBackView;
  private View tvEditView;

  @UiThread
  public ManageGroupActivity_ViewBinding(ManageGroupActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageGroupActivity_ViewBinding(final ManageGroupActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the cn.com.solvovex.moac_gaoxin R class. The other ids come from
    // cn.com.solvovex.moac.R.
    target.tbHeader = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tbHeader'", Toolbar.class);
    // Throws, naming the field and method in the message, if the layout has no view with this id.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack' and method 'backPre'");
    target.ivBack = Utils.castView(view, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPre();
      }
    });
    target.tvManageGroup = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_manage_group, "field 'tvManageGroup'", TextView.class);
    // The edit view is bound and gets a listener whether or not setUp later makes it visible.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_edit, "field 'tvEdit' and method 'showPopuWindow'");
    target.tvEdit = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopuWindow();
      }
    });
    target.rvGroupMember = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageGroupActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call hits the exception above.
    this.target = null;

    target.tbHeader = null;
    target.ivBack = null;
    target.tvManageGroup = null;
    target.tvEdit = null;
    target.rvGroupMember = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
