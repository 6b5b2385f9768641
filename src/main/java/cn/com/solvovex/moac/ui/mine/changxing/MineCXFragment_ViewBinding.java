/*
 * Binds the fragment's three TextViews and wires five clickable views to its handler methods
 * through debounced listeners. No decor-view constructor exists here; the caller supplies the
 * inflated root, as MineCXFragment does when it binds in onCreateView. unbind nulls the three view
 * fields and removes all five listeners. A second unbind throws, because target is already null.
 */
package cn.com.solvovex.moac.ui.mine.changxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MineCXFragment_ViewBinding implements Unbinder {
  private MineCXFragment target;

  /**
   * Each clickable view is kept in its own field so that unbind can clear its listener later.
   */
  private View tvLogoutView;

  private View layoutAboutUsView;

  private View layoutUpdateView;

  private View layoutModifyPasswordView;

  private View layoutMaintainInfoView;

  @UiThread
  public MineCXFragment_ViewBinding(final MineCXFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // logout, onAboutUsClick and onUpdateClick receive the clicked view, while modifyPassword
        // and maintainInfo take no argument.
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onAboutUsClick'");
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onUpdateClick'");
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick(p0);
      }
    });
    // If this id or any other required id is missing from the inflated layout, the lookup fails
    // and binding stops at that point.
    view = Utils.findRequiredView(source, R.id.layout_modify_password, "method 'modifyPassword'");
    layoutModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_maintain_info, "method 'maintainInfo'");
    layoutMaintainInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maintainInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCXFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPost = null;
    target.versionTv = null;

    // Removing listeners frees the anonymous classes' references to the fragment; this matters
    // because the retained fragment outlives each destroyed view.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
    layoutModifyPasswordView.setOnClickListener(null);
    layoutModifyPasswordView = null;
    layoutMaintainInfoView.setOnClickListener(null);
    layoutMaintainInfoView = null;
  }
}
