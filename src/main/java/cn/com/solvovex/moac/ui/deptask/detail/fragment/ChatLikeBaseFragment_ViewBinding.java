/*
 * Binds the log RecyclerView and the empty-state ImageView of a ChatLikeBaseFragment by id, and
 * clears both on unbind.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChatLikeBaseFragment_ViewBinding implements Unbinder {
  private ChatLikeBaseFragment target;

  @UiThread
  public ChatLikeBaseFragment_ViewBinding(ChatLikeBaseFragment target, View source) {
    this.target = target;

    // Both views are required. A missing id, or a view of another type, makes the lookup fail
    // here, with the quoted field name in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.log_rv, "field 'rv'", RecyclerView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLikeBaseFragment target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.emptyIv = null;
  }
}
