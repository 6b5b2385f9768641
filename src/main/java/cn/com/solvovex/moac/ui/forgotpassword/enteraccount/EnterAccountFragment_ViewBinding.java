/*
 * Binds EnterAccountFragment's etAccount field and routes taps on the tv_next view to onNext
 * through a DebouncingOnClickListener, which suppresses rapid repeat taps. The tv_next view is
 * stored only so unbind can remove that listener. unbind then nulls both references, and a second
 * unbind throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.forgotpassword.enteraccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class EnterAccountFragment_ViewBinding implements Unbinder {
  private EnterAccountFragment target;

  private View view2131559008;

  @UiThread
  public EnterAccountFragment_ViewBinding(final EnterAccountFragment target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // tv_next has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    view2131559008 = view;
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
    EnterAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;

    // Removing the listener releases the anonymous listener and, with it, its reference to the
    // fragment.
    view2131559008.setOnClickListener(null);
    view2131559008 = null;
  }
}
