/*
 * Connects an OtherInfoFragment to the views of its inflated layout, and ButterKnife.bind reaches
 * it by class name. The constructor looks up each view by id and assigns it to the fragment's
 * matching field. It also attaches click listeners that forward to the fragment's four show and
 * hide handlers. unbind reverses this by clearing the fragment's fields and detaching the
 * listeners, and it can succeed only once per binding. The four view fields keep the clickable
 * views so their listeners can be removed later.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment.otherinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class OtherInfoFragment_ViewBinding implements Unbinder {
  private OtherInfoFragment target;
  private View hideWatchersView;
  private View showWatchersView;
  private View hideCoopsView;
  private View showCoopsView;

  @UiThread
  public OtherInfoFragment_ViewBinding(OtherInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from source
    // or the view has another type, so a layout that loses an id fails at bind time.
    target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'deadlineTv'", TextView.class);
    target.creatorTv = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'creatorTv'", TextView.class);
    target.respPersonTv = Utils.findRequiredViewAsType(source, R.id.tv_resp_person, "field 'respPersonTv'", TextView.class);
    target.respOrgTv = Utils.findRequiredViewAsType(source, R.id.tv_resp_org, "field 'respOrgTv'", TextView.class);
    // One view serves both a field and a handler, so it is fetched once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_hide_watchers, "field 'hideWatchersTv' and method 'onHideWatcherClick'");
    target.hideWatchersTv = Utils.castView(view, R.id.tv_hide_watchers, "field 'hideWatchersTv'", TextView.class);
    hideWatchersView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideWatcherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_watchers, "field 'showWatchersTv' and method 'onShowWatcherClick'");
    target.showWatchersTv = Utils.castView(view, R.id.tv_show_watchers, "field 'showWatchersTv'", TextView.class);
    showWatchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowWatcherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_coops, "field 'hideCoopsTv' and method 'onHideCoopsClick'");
    target.hideCoopsTv = Utils.castView(view, R.id.tv_hide_coops, "field 'hideCoopsTv'", TextView.class);
    hideCoopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideCoopsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_coops, "field 'showCoopsTv' and method 'onShowCoopsClick'");
    target.showCoopsTv = Utils.castView(view, R.id.tv_show_coops, "field 'showCoopsTv'", TextView.class);
    showCoopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCoopsClick();
      }
    });
    target.watchersRv = Utils.findRequiredViewAsType(source, R.id.rv_watchers, "field 'watchersRv'", RecyclerView.class);
    target.coopsRv = Utils.findRequiredViewAsType(source, R.id.rv_coops, "field 'coopsRv'", RecyclerView.class);
    target.watchersLayout = Utils.findRequiredViewAsType(source, R.id.layout_watchers, "field 'watchersLayout'", LinearLayout.class);
    target.coopsLayout = Utils.findRequiredViewAsType(source, R.id.layout_coops, "field 'coopsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoFragment target = this.target;
    // The first unbind nulls target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.deadlineTv = null;
    target.creatorTv = null;
    target.respPersonTv = null;
    target.respOrgTv = null;
    target.hideWatchersTv = null;
    target.showWatchersTv = null;
    target.hideCoopsTv = null;
    target.showCoopsTv = null;
    target.watchersRv = null;
    target.coopsRv = null;
    target.watchersLayout = null;
    target.coopsLayout = null;

    // The listeners are removed from the stored views because each one holds the fragment as its
    // target.
    hideWatchersView.setOnClickListener(null);
    hideWatchersView = null;
    showWatchersView.setOnClickListener(null);
    showWatchersView = null;
    hideCoopsView.setOnClickListener(null);
    hideCoopsView = null;
    showCoopsView.setOnClickListener(null);
    showCoopsView = null;
  }
}
