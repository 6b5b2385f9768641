/*
 * Connects GroupActivity to its window. It fills rlToolbar and sends clicks on the back and more
 * views to back and showOverFlow through debouncing listeners. unbind clears the field and both
 * listeners once; a second call throws.
 */
package cn.com.solvovex.moac.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View view2131296860;

  private View view2131297000;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if rl_toolbar is missing or is not a RelativeLayout.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.group_back, "method 'back'");
    // Held so unbind can detach the back button's listener.
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'showOverFlow'");
    view2131297000 = view;
    // The more icon opens the overflow popup, which showOverFlowMenu anchors under rlToolbar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOverFlow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // A cleared target means unbind already ran, so the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbar = null;

    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
