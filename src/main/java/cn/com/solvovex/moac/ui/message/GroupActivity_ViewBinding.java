package cn.com.solvovex.moac.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View view2131296618;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.document_back, "method 'onViewClicked'");
    // Kept in a field so unbind can remove the listener.
    view2131296618 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // finish is not run twice from one burst.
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
    GroupActivity target = this.target;
    // Guards against a second unbind. The listener must not be cleared on a nulled field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
