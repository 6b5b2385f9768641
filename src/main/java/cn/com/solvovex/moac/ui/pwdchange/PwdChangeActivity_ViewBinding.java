/*
 * Binds PwdChangeActivity's three EditText fields by their matching ids, and wires iv_back to back
 * and btn_submit to submit through debouncing click listeners. unbind clears the fields and both
 * listeners, and a second unbind call throws.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class PwdChangeActivity_ViewBinding implements Unbinder {
  private PwdChangeActivity target;

  private View view2131296934;

  private View view2131296451;

  @UiThread
  public PwdChangeActivity_ViewBinding(PwdChangeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // in the activity, setContentView runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdChangeActivity_ViewBinding(final PwdChangeActivity target, View source) {
    this.target = target;

    View view;
    target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296934 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, which helps keep a quick double tap
    // on submit from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_oldpwd = null;
    target.et_new_password = null;
    target.et_confirm_password = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
