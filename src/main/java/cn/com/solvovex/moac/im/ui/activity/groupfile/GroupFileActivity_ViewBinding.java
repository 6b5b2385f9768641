/*
 * Binds GroupFileActivity's refresh layout, file list and empty-state image to its fields, and
 * sends taps on iv_back to onBack. All lookups start from the given root view and throw if an id
 * is missing. unbind() clears the fields and the listener, and fails on a second call.
 */
package cn.com.solvovex.moac.im.ui.activity.groupfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupFileActivity_ViewBinding implements Unbinder {
  private GroupFileActivity target;

  private View ivBackView;

  @UiThread
  public GroupFileActivity_ViewBinding(GroupFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFileActivity_ViewBinding(final GroupFileActivity target, View source) {
    this.target = target;

    View view;
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvNoFileImg = Utils.findRequiredViewAsType(source, R.id.iv_no_file_img, "field 'mIvNoFileImg'", ImageView.class);
    // iv_back is needed only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    // Stored so unbind() can detach the listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFileActivity target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSrlRefresh = null;
    target.mRecyclerView = null;
    target.mIvNoFileImg = null;

    // Dropping the listener releases the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
