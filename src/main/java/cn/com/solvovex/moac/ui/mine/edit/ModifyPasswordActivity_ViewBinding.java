/*
 * Connects ModifyPasswordActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that connection on unbind. The constructor looks up each view by id under the
 * given root and fails with an error naming the field or method if a required view is missing or
 * has the wrong type. Three views get click listeners: both save views call savePassword with the
 * clicked view, and tv_next calls goNext. Those three views are kept in fields so that unbind can
 * remove their listeners.
 */
package cn.com.solvovex.moac.ui.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ModifyPasswordActivity target;

  private View tvSaveStandardView;

  private View tvSaveView;

  private View tvNextView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrgn = Utils.findRequiredViewAsType(source, R.id.tv_orgn, "field 'tvOrgn'", TextView.class);
    target.tvInternal = Utils.findRequiredViewAsType(source, R.id.tv_internal, "field 'tvInternal'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // tv_save_standard is both a field and a click target, so it is found once as a plain View,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save_standard, "field 'tvSaveStandard' and method 'savePassword'");
    target.tvSaveStandard = Utils.castView(view, R.id.tv_save_standard, "field 'tvSaveStandard'", TextView.class);
    tvSaveStandardView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a quick double tap from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword(p0);
      }
    });
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.etOfficeLocation = Utils.findRequiredViewAsType(source, R.id.et_office_location, "field 'etOfficeLocation'", EditText.class);
    target.etOfficeRoom = Utils.findRequiredViewAsType(source, R.id.et_office_room, "field 'etOfficeRoom'", EditText.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    target.llOfficeLocation = Utils.findRequiredViewAsType(source, R.id.ll_office_location, "field 'llOfficeLocation'", LinearLayout.class);
    target.llBottomButtons = Utils.findRequiredViewAsType(source, R.id.ll_bottom_buttons, "field 'llBottomButtons'", LinearLayout.class);
    target.et_yddh = Utils.findRequiredViewAsType(source, R.id.et_yddh, "field 'et_yddh'", EditText.class);
    target.et_nxdh = Utils.findRequiredViewAsType(source, R.id.et_nxdh, "field 'et_nxdh'", EditText.class);
    target.ll_yddh = Utils.findRequiredView(source, R.id.ll_yddh, "field 'll_yddh'");
    target.ll_nxdh = Utils.findRequiredView(source, R.id.ll_nxdh, "field 'll_nxdh'");
    // tv_save has no field; it is looked up only to attach the handler, and the same savePassword
    // method serves both save views.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'savePassword'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword(p0);
      }
    });
    // tv_next likewise exists here only as the click target for goNext.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'goNext'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind fails at once instead of running on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references, and the listeners are removed next
    // so the views no longer hold handlers that reference the activity.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvOrgn = null;
    target.tvInternal = null;
    target.tvPost = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvSaveStandard = null;
    target.rgGender = null;
    target.etOfficeLocation = null;
    target.etOfficeRoom = null;
    target.llGender = null;
    target.llOfficeLocation = null;
    target.llBottomButtons = null;
    target.et_yddh = null;
    target.et_nxdh = null;
    target.ll_yddh = null;
    target.ll_nxdh = null;

    tvSaveStandardView.setOnClickListener(null);
    tvSaveStandardView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
