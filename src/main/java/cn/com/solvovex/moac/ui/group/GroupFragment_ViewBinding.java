/*
 * Connects GroupFragment to its inflated layout. It fills the list and add/search bar fields and
 * sends clicks on the create and search entries to onCreateClick and onSearchClick through
 * debouncing listeners. unbind clears the fields and both listeners once; a second call throws.
 */
package cn.com.solvovex.moac.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  /**
   * Held so unbind can remove the create entry's listener.
   */
  private View view2131297156;

  private View view2131297214;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks these ids or they have other view types, so setUp can rely on
    // both fields being set.
    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
    target.addNSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_add, "field 'addNSearchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_create, "method 'onCreateClick'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onSearchClick'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupList = null;
    target.addNSearchLayout = null;

    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
  }
}
