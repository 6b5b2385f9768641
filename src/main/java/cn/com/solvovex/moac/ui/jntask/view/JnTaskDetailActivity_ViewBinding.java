/*
 * Wires the views of a JnTaskDetailActivity layout into the activity's fields and routes clicks to
 * its handler methods. The constructor looks up every view by id under a root view, assigns the
 * fields and attaches debouncing click listeners. The views that carry listeners are also kept in
 * this object's own fields. unbind may be called only once; it nulls the activity's view fields
 * and detaches those listeners.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.widget.BGAProgressBar;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.clans.fab.FloatingActionMenu;

public class JnTaskDetailActivity_ViewBinding implements Unbinder {
  private JnTaskDetailActivity target;

  /**
   * These six fields hold only the views that were given click listeners, so unbind can find them
   * again and remove the listeners. Views bound without a listener are not kept here.
   */
  private View view2131296949;

  private View view2131297544;

  private View view2131297546;

  private View view2131296934;

  private View view2131297626;

  private View view2131296779;

  @UiThread
  public JnTaskDetailActivity_ViewBinding(JnTaskDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's current content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnTaskDetailActivity_ViewBinding(final JnTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class. The quoted string names the field in that error.
    target.pbTaskProgress = Utils.findRequiredViewAsType(source, R.id.pb_task_progress, "field 'pbTaskProgress'", BGAProgressBar.class);
    target.pb_zhl = Utils.findRequiredViewAsType(source, R.id.pb_zhl, "field 'pb_zhl'", BGAProgressBar.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvTaskRequireCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_task_require_complete_time, "field 'tvTaskRequireCompleteTime'", TextView.class);
    target.tvRealCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_real_complete_time, "field 'tvRealCompleteTime'", TextView.class);
    target.tbTaskDetail = Utils.findRequiredViewAsType(source, R.id.tb_task_detail, "field 'tbTaskDetail'", TabLayout.class);
    target.rvTaskDetail = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTaskDetail'", RecyclerView.class);
    // The same view is both stored in ivCopyTo and given a listener. The description names both,
    // so a lookup failure says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_copy_to, "field 'ivCopyTo' and method 'onCopyToClick'");
    target.ivCopyTo = Utils.castView(view, R.id.iv_copy_to, "field 'ivCopyTo'", ImageView.class);
    view2131296949 = view;
    // A debouncing listener ignores further clicks, on this or any other debounced view, until the
    // main thread has finished the current one. A quick double tap therefore calls onCopyToClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyToClick(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // rl_cbrw and rl_gzrw both call onViewClicked, so that handler must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.rl_cbrw, "field 'rl_cbrw' and method 'onViewClicked'");
    target.rl_cbrw = view;
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gzrw, "field 'rl_gzrw' and method 'onViewClicked'");
    target.rl_gzrw = view;
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_task_des = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'tv_task_des'", ExpandableTextView.class);
    target.tv_zrdw = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'tv_zrdw'", TextView.class);
    target.tv_fzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tv_fzr'", TextView.class);
    target.tv_apsj = Utils.findRequiredViewAsType(source, R.id.tv_apsj, "field 'tv_apsj'", TextView.class);
    target.tv_rwly = Utils.findRequiredViewAsType(source, R.id.tv_rwly, "field 'tv_rwly'", TextView.class);
    target.tv_lynr = Utils.findRequiredViewAsType(source, R.id.tv_lynr, "field 'tv_lynr'", TextView.class);
    target.tv_jbr = Utils.findRequiredViewAsType(source, R.id.tv_jbr, "field 'tv_jbr'", TextView.class);
    target.iv_gzrw = Utils.findRequiredViewAsType(source, R.id.iv_gzrw, "field 'iv_gzrw'", ImageView.class);
    target.tv_gzrw = Utils.findRequiredViewAsType(source, R.id.tv_gzrw, "field 'tv_gzrw'", TextView.class);
    target.rv_rwwd = Utils.findRequiredViewAsType(source, R.id.rv_rwwd, "field 'rv_rwwd'", RecyclerView.class);
    target.rv_glwj = Utils.findRequiredViewAsType(source, R.id.rv_glwj, "field 'rv_glwj'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionMenu.class);
    // iv_back, rv_task_create_rz and fab_comment get a listener but no activity field; only the
    // reference needed for unbinding is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_task_create_rz, "method 'openCreateRZ'");
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openCreateRZ and addComment take no argument, so the clicked view is not passed on.
        target.openCreateRZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_comment, "method 'addComment'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTaskDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is null after this, so the activity must not touch its
    // views once unbound.
    target.pbTaskProgress = null;
    target.pb_zhl = null;
    target.tvTaskName = null;
    target.tvTaskStatus = null;
    target.tvTaskRequireCompleteTime = null;
    target.tvRealCompleteTime = null;
    target.tbTaskDetail = null;
    target.rvTaskDetail = null;
    target.ivCopyTo = null;
    target.root = null;
    target.rl_cbrw = null;
    target.rl_gzrw = null;
    target.tv_task_des = null;
    target.tv_zrdw = null;
    target.tv_fzr = null;
    target.tv_apsj = null;
    target.tv_rwly = null;
    target.tv_lynr = null;
    target.tv_jbr = null;
    target.iv_gzrw = null;
    target.tv_gzrw = null;
    target.rv_rwwd = null;
    target.rv_glwj = null;
    target.fab = null;

    // Each listener is detached before its reference is dropped, so a view that outlives this
    // binding no longer calls into the activity.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
