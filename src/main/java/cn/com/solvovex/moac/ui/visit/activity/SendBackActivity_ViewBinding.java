/*
 * Binds SendBackActivity's note field and routes clicks on the back icon and the post button to
 * its single onViewClicked method. The two clicked views are kept in fields so that unbind can
 * remove their listeners and drop the references. After unbind, the activity's etSm is null.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SendBackActivity_ViewBinding implements Unbinder {
  private SendBackActivity target;

  private View view2131298254;

  private View view2131296934;

  @UiThread
  public SendBackActivity_ViewBinding(SendBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBackActivity_ViewBinding(final SendBackActivity target, View source) {
    this.target = target;

    View view;
    target.etSm = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'etSm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296934 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // finished handling the previous debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    view2131298254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendBackActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSm = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131298254.setOnClickListener(null);
    view2131298254 = null;
  }
}
