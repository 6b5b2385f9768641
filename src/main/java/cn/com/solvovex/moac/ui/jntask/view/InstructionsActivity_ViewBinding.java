/*
 * Finds the views InstructionsActivity needs by id, stores them in the activity's fields and wires
 * click handlers on six of them to the activity's methods; unbind undoes all of this. The
 * one-argument constructor searches the activity's window decor view. Each clickable view is also
 * kept in a private field here, so unbind can remove its listener after the activity's fields are
 * set to null. iv_back, rv_task_create_rz and fab_comment are held only here, because no activity
 * field receives them.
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

public class InstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private InstructionsActivity target;

  /**
   * This field and the five below hold the clickable views, so their listeners can be removed in
   * unbind.
   */
  private View ivCopyToView;

  private View rlCbrwView;

  private View rlGzrwView;

  private View ivBackView;

  private View rvTaskCreateRzView;

  private View fabCommentView;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsActivity_ViewBinding(final InstructionsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, one after another.
    View view;
    target.pbTaskProgress = Utils.findRequiredViewAsType(source, R.id.pb_task_progress, "field 'pbTaskProgress'", BGAProgressBar.class);
    target.pb_zhl = Utils.findRequiredViewAsType(source, R.id.pb_zhl, "field 'pb_zhl'", BGAProgressBar.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tbTaskDetail = Utils.findRequiredViewAsType(source, R.id.tb_task_detail, "field 'tbTaskDetail'", TabLayout.class);
    target.rvTaskDetail = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTaskDetail'", RecyclerView.class);
    // Found untyped first because the same View gets the listener and is kept in ivCopyToView;
    // castView then checks its type for the field. The text names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_copy_to, "field 'ivCopyTo' and method 'onCopyToClick'");
    target.ivCopyTo = Utils.castView(view, R.id.iv_copy_to, "field 'ivCopyTo'", ImageView.class);
    ivCopyToView = view;
    // The debouncing listener passes the clicked view on to onCopyToClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyToClick(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // rl_cbrw and rl_gzrw both call onViewClicked with the clicked view, so that method has to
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
    target.tv_rwzt = Utils.findRequiredViewAsType(source, R.id.tv_rwzt, "field 'tv_rwzt'", TextView.class);
    target.tv_psyj = Utils.findRequiredViewAsType(source, R.id.tv_psyj, "field 'tv_psyj'", TextView.class);
    target.rv_gwwj = Utils.findRequiredViewAsType(source, R.id.rv_gwwj, "field 'rv_gwwj'", RecyclerView.class);
    // Only the click handler uses iv_back; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // openCreateRZ takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.rv_task_create_rz, "method 'openCreateRZ'");
    rvTaskCreateRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCreateRZ();
      }
    });
    // addComment also takes no argument; fab_comment is a separate view from the fab menu bound
    // above.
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
    InstructionsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tv_rwzt = null;
    target.tv_psyj = null;
    target.rv_gwwj = null;

    // Listeners are removed through the private copies, which still hold the views after the
    // activity's fields were set to null above.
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
