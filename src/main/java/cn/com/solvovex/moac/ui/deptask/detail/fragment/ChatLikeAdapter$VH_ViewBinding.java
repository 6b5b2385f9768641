/*
 * Connects a row holder of the chat-like list to its item layout: it finds six views by id, stores
 * them in the holder's fields, and sends taps on the person text to the holder's onPersonClick.
 * unbind nulls those fields and removes the listener, and it may run only once.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChatLikeAdapter$VH_ViewBinding implements Unbinder {
  private ChatLikeAdapter.VH target;

  /**
   * Held only so unbind can detach the person listener; the same view is also the holder's
   * personTv.
   */
  private View personTvRef;

  @UiThread
  public ChatLikeAdapter$VH_ViewBinding(final ChatLikeAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    // One lookup serves both the field cast and the listener, and the description names both uses
    // for a missing-id error.
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'personTv' and method 'onPersonClick'");
    target.personTv = Utils.castView(view, R.id.tv_person, "field 'personTv'", TextView.class);
    personTvRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonClick();
      }
    });
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
    target.extrasRv = Utils.findRequiredViewAsType(source, R.id.rv_extras, "field 'extrasRv'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLikeAdapter.VH target = this.target;
    // A repeat unbind throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.dateTv = null;
    target.personTv = null;
    target.progressTv = null;
    target.extrasRv = null;
    target.divider = null;

    // Without this step the anonymous listener would keep the holder reachable from the view.
    personTvRef.setOnClickListener(null);
    personTvRef = null;
  }
}
