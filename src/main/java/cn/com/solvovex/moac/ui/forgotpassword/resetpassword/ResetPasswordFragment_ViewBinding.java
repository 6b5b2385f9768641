/*
 * Binds ResetPasswordFragment's two password fields and routes taps on tv_confirm to onConfirm
 * through a DebouncingOnClickListener, which suppresses rapid repeat taps on the confirm button.
 * unbind nulls the fields, removes the click listener and releases the stored tv_confirm view. A
 * second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.forgotpassword.resetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View view2131559170;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // tv_confirm has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    view2131559170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Removing the listener releases the anonymous listener's reference to the fragment through
    // target.
    view2131559170.setOnClickListener(null);
    view2131559170 = null;
  }
}
