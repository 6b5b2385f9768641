/*
 * Binds a ChatListVH's rv_chat and tv_no_data fields to the views with those ids under the source
 * view, failing at once if either is missing or of another type, and nulls both on unbind.
 */
package cn.com.solvovex.moac.ui.home.modules.chatlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChatListVH_ViewBinding implements Unbinder {
  private ChatListVH target;

  @UiThread
  public ChatListVH_ViewBinding(ChatListVH target, View source) {
    this.target = target;

    target.rv_chat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListVH target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_chat = null;
    target.tv_no_data = null;
  }
}
