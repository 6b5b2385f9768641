/*
 * Links SetIpActivity's layout to etIp and wires the confirm button to setIp through a debouncing
 * click listener. The one-argument constructor uses the window's decor view as the search root, so
 * it only finds the views once the content view has been set. unbind clears the field and the
 * listener once, and any second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SetIpActivity_ViewBinding implements Unbinder {
  private SetIpActivity target;

  private View view2131296407;

  @UiThread
  public SetIpActivity_ViewBinding(SetIpActivity target) {
    // Searches the whole window from its decor view, which contains the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetIpActivity_ViewBinding(final SetIpActivity target, View source) {
    this.target = target;

    View view;
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'setIp'");
    // The button is kept so unbind can remove its listener.
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIp(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetIpActivity target = this.target;
    // target is nulled before the field is cleared, which makes every later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIp = null;

    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
