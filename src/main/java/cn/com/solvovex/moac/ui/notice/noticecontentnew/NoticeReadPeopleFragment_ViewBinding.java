/*
 * Assigns the fragment's refresh layout and RecyclerView from its inflated view, and clears both
 * on unbind.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NoticeReadPeopleFragment_ViewBinding implements Unbinder {
  private NoticeReadPeopleFragment target;

  @UiThread
  public NoticeReadPeopleFragment_ViewBinding(NoticeReadPeopleFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type, so a missing view fails when
    // binding rather than inside setUp.
    target.trlLoadMore = Utils.findRequiredViewAsType(source, R.id.trl_load_more, "field 'trlLoadMore'", TwinklingRefreshLayout.class);
    target.rvAllContact = Utils.findRequiredViewAsType(source, R.id.rv_all_contact, "field 'rvAllContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeReadPeopleFragment target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trlLoadMore = null;
    target.rvAllContact = null;
  }
}
