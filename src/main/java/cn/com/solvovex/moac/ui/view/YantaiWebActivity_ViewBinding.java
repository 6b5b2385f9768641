/*
 * Binds YantaiWebActivity's tv_title TextView to its titleTv field and clears it again on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set when it runs.
 */
package cn.com.solvovex.moac.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class YantaiWebActivity_ViewBinding implements Unbinder {
  private YantaiWebActivity target;

  @UiThread
  public YantaiWebActivity_ViewBinding(YantaiWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YantaiWebActivity_ViewBinding(YantaiWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if tv_title is absent or is not a TextView,
    // so the layout must carry it.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YantaiWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind stop at the check above.
    this.target = null;

    target.titleTv = null;
  }
}
