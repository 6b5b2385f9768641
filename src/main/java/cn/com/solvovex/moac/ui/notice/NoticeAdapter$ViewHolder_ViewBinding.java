/*
 * Fills a notice row holder's four TextView fields from its item view and clears them again on
 * unbind. NoticeAdapter's ViewHolder reaches it through ButterKnife.bind(this, itemView).
 */
package cn.com.solvovex.moac.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.ViewHolder target;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id.
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvZZ = Utils.findRequiredViewAsType(source, R.id.tv_zz, "field 'tvZZ'", TextView.class);
    target.tvFbsj = Utils.findRequiredViewAsType(source, R.id.tv_fbsj, "field 'tvFbsj'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBt = null;
    target.tvZZ = null;
    target.tvFbsj = null;
    target.tv_tag = null;
  }
}
