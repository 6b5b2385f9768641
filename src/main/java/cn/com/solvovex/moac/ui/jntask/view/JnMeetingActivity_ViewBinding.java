/*
 * Connects JnMeetingActivity's fields and click handlers to the views under a source view. The
 * constructor assigns each field. For six clickable views it also installs a
 * DebouncingOnClickListener that forwards to a method on the activity, and it keeps each of those
 * views in a private field. unbind nulls the activity's fields and then uses the kept views to
 * remove the listeners, so it runs at most once and only after the constructor.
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

public class JnMeetingActivity_ViewBinding implements Unbinder {
  private JnMeetingActivity target;

  /**
   * Kept only so unbind can detach the listener; iv_back, rv_task_create_rz and fab_comment have
   * no field on the activity, so these references are the only hold on them.
   */
  private View ivCopyToView;

  private View rlCbrwView;

  private View rlGzrwView;

  private View ivBackView;

  private View rvTaskCreateRzView;

  private View fabCommentView;

  @UiThread
  public JnMeetingActivity_ViewBinding(JnMeetingActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnMeetingActivity_ViewBinding(final JnMeetingActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that gets a listener.
    View view;
    target.pbTaskProgress = Utils.findRequiredViewAsType(source, R.id.pb_task_progress, "field 'pbTaskProgress'", BGAProgressBar.class);
    target.pb_zhl = Utils.findRequiredViewAsType(source, R.id.pb_zhl, "field 'pb_zhl'", BGAProgressBar.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tbTaskDetail = Utils.findRequiredViewAsType(source, R.id.tb_task_detail, "field 'tbTaskDetail'", TabLayout.class);
    target.rvTaskDetail = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTaskDetail'", RecyclerView.class);
    // findRequiredView throws if the id is absent; castView then checks that the same view is an
    // ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_copy_to, "field 'ivCopyTo' and method 'onCopyToClick'");
    target.ivCopyTo = Utils.castView(view, R.id.iv_copy_to, "field 'ivCopyTo'", ImageView.class);
    ivCopyToView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before a just-handled
    // click has been reset, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyToClick(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // rl_cbrw and rl_gzrw both route to onViewClicked with the tapped view, so that method has to
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_cbrw, "field 'rl_cbrw' and method 'onViewClicked'");
    target.rl_cbrw = view;
    rlCbrwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gzrw, "field 'rl_gzrw' and method 'onViewClicked'");
    target.rl_gzrw = view;
    rlGzrwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_task_des = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'tv_task_des'", ExpandableTextView.class);
    target.tv_zrdw = Utils.findRequiredViewAsType(source, R.id.tv_zrdw, "field 'tv_zrdw'", TextView.class);
    target.tv_apsj = Utils.findRequiredViewAsType(source, R.id.tv_apsj, "field 'tv_apsj'", TextView.class);
    target.iv_gzrw = Utils.findRequiredViewAsType(source, R.id.iv_gzrw, "field 'iv_gzrw'", ImageView.class);
    target.tv_gzrw = Utils.findRequiredViewAsType(source, R.id.tv_gzrw, "field 'tv_gzrw'", TextView.class);
    target.rv_rwwd = Utils.findRequiredViewAsType(source, R.id.rv_rwwd, "field 'rv_rwwd'", RecyclerView.class);
    target.rv_glwj = Utils.findRequiredViewAsType(source, R.id.rv_glwj, "field 'rv_glwj'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionMenu.class);
    target.tv_yqwcsj = Utils.findRequiredViewAsType(source, R.id.tv_yqwcsj, "field 'tv_yqwcsj'", TextView.class);
    target.tv_hymc = Utils.findRequiredViewAsType(source, R.id.tv_hymc, "field 'tv_hymc'", TextView.class);
    target.tv_dbqx = Utils.findRequiredViewAsType(source, R.id.tv_dbqx, "field 'tv_dbqx'", TextView.class);
    target.tv_cjr = Utils.findRequiredViewAsType(source, R.id.tv_cjr, "field 'tv_cjr'", TextView.class);
    target.rv_hyjy = Utils.findRequiredViewAsType(source, R.id.rv_hyjy, "field 'rv_hyjy'", RecyclerView.class);
    target.tv_dbbh = Utils.findRequiredViewAsType(source, R.id.tv_dbbh, "field 'tv_dbbh'", TextView.class);
    // Bound for its click only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_task_create_rz, "method 'openCreateRZ'");
    rvTaskCreateRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openCreateRZ and addComment take no arguments, so the tapped view is not passed on.
        target.openCreateRZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_comment, "method 'addComment'");
    fabCommentView = view;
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
    JnMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above instead of touching the
    // fields again.
    this.target = null;

    target.pbTaskProgress = null;
    target.pb_zhl = null;
    target.tvTaskName = null;
    target.tvTaskStatus = null;
    target.tbTaskDetail = null;
    target.rvTaskDetail = null;
    target.ivCopyTo = null;
    target.root = null;
    target.rl_cbrw = null;
    target.rl_gzrw = null;
    target.tv_task_des = null;
    target.tv_zrdw = null;
    target.tv_apsj = null;
    target.iv_gzrw = null;
    target.tv_gzrw = null;
    target.rv_rwwd = null;
    target.rv_glwj = null;
    target.fab = null;
    target.tv_yqwcsj = null;
    target.tv_hymc = null;
    target.tv_dbqx = null;
    target.tv_cjr = null;
    target.rv_hyjy = null;
    target.tv_dbbh = null;

    // The listeners are removed through the kept views because three of them have no field on the
    // activity, and the activity's fields are already null at this point.
    ivCopyToView.setOnClickListener(null);
    ivCopyToView = null;
    rlCbrwView.setOnClickListener(null);
    rlCbrwView = null;
    rlGzrwView.setOnClickListener(null);
    rlGzrwView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rvTaskCreateRzView.setOnClickListener(null);
    rvTaskCreateRzView = null;
    fabCommentView.setOnClickListener(null);
    fabCommentView = null;
  }
}
