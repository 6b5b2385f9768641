/*
 * Connects RemoveMemberActivity's views and click handlers. The constructor looks up each view by
 * id in the source view, casts it, and stores it in the activity's fields. The back, select-all
 * and remove views get click listeners that call Back, selectAll and removeMember. Those three
 * views are kept so unbind can remove their listeners, and unbind clears every field it set.
 */
package cn.com.solvovex.moac.ui.contact.removemember;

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

public class RemoveMemberActivity_ViewBinding implements Unbinder {
  private RemoveMemberActivity target;

  private View ivBackView;
  private View tvSelectAllView;
  private View tvRemoveView;

  @UiThread
  public RemoveMemberActivity_ViewBinding(RemoveMemberActivity target) {
    // Uses the activity window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveMemberActivity_ViewBinding(final RemoveMemberActivity target, View source) {
    this.target = target;

    // A required lookup fails with a message naming the field if the id isn't in the layout.
    target.tbHeader = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tbHeader'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack' and method 'Back'");
    target.ivBack = Utils.castView(view, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced, so a quick second tap is not passed on as another call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.tvManageGroup = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_manage_group, "field 'tvManageGroup'", TextView.class);
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_select_all, "field 'tvEdit' and method 'selectAll'");
    target.tvEdit = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_select_all, "field 'tvEdit'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll();
      }
    });
    target.rvGroupMember = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_remove_member, "field 'tvRemove' and method 'removeMember'");
    target.tvRemove = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_remove_member, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveMemberActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHeader = null;
    target.ivBack = null;
    target.tvManageGroup = null;
    target.tvEdit = null;
    target.rvGroupMember = null;
    target.tvRemove = null;

    // Removing the listeners drops their references to the activity before the saved views are
    // nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
  }
}
