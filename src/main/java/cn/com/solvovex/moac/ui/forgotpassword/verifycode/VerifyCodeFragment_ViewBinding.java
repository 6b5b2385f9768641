/*
 * Connects VerifyCodeFragment to its inflated layout. The constructor finds the get-code,
 * code-input, hint and next views, fills the fragment's fields, and sends clicks on the get-code
 * and next views to getCode and onNext through debouncing listeners. unbind reverses this once,
 * nulling the fields and removing both listeners; a second call throws.
 */
package cn.com.solvovex.moac.ui.forgotpassword.verifycode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  /**
   * Kept so unbind can remove the get-code click listener after the fragment's field is cleared.
   */
  private View view2131298069;

  private View view2131298199;

  @UiThread
  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131298069 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not call getCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    view2131298199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.etVerificationCode = null;
    target.tvHint = null;

    view2131298069.setOnClickListener(null);
    view2131298069 = null;
    view2131298199.setOnClickListener(null);
    view2131298199 = null;
  }
}
