package cn.com.solvovex.moac.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class JnMessageFragment_ViewBinding implements Unbinder {
  private JnMessageFragment target;

  private View view2131298072;

  @UiThread
  public JnMessageFragment_ViewBinding(final JnMessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if layout_module_parent is missing or is not a LinearLayout.
    target.moduleParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_module_parent, "field 'moduleParentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_group, "method 'onViewClicked'");
    view2131298072 = view;
    // Debounced, so a quick double tap does not start GroupActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JnMessageFragment target = this.target;
    // unbind may run once. Afterwards the listener is cleared and the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleParentLayout = null;

    view2131298072.setOnClickListener(null);
    view2131298072 = null;
  }
}
