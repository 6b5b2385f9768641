/*
 * Connects a task-detail activity to its layout: the constructor looks up each required view,
 * stores it in the activity's fields, and gives six tappable views a click listener that calls a
 * handler method on the activity. The one-argument constructor searches the window's decor view,
 * so the activity's content view must already be set when it runs. The six reference fields keep
 * only the tapped views, so that unbind can later remove their listeners. unbind clears every
 * activity field and listener, and it can succeed only once per binding.
 */
package cn.com.solvovex.moac.ui.deptask.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.custom.NumberProgressBarGradient;

import com.google.android.flexbox.FlexboxLayout;

public class DepTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private DepTaskDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same view is also stored in the
   * activity's viewExtrasTv field.
   */
  private View viewExtrasRef;
  private View viewMoreChildTaskRef;
  private View expandContentRef;
  private View collapseContentRef;
  /**
   * This view and the next one are bound only for clicks, so these references are the only place
   * they are held.
   */
  private View viewMoreSuperviseRef;
  private View viewMoreUrgeRef;

  @UiThread
  public DepTaskDetailActivity_ViewBinding(DepTaskDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepTaskDetailActivity_ViewBinding(final DepTaskDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'taskTitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    // These three flags are stored as plain View without a cast, so their layout elements can be
    // of any view type.
    target.overdueTag = Utils.findRequiredView(source, R.id.iv_flag_overdue, "field 'overdueTag'");
    target.warningTag = Utils.findRequiredView(source, R.id.iv_flag_warning, "field 'warningTag'");
    target.finishTag = Utils.findRequiredView(source, R.id.iv_flag_finish, "field 'finishTag'");
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'tagsLayout'", FlexboxLayout.class);
    target.extrasTv = Utils.findRequiredViewAsType(source, R.id.tv_extras, "field 'extrasTv'", TextView.class);
    // The view is looked up uncast first because the same instance also receives a listener; the
    // description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_view_extras, "field 'viewExtrasTv' and method 'onViewExtrasClick'");
    target.viewExtrasTv = Utils.castView(view, R.id.tv_view_extras, "field 'viewExtrasTv'", TextView.class);
    viewExtrasRef = view;
    // Each listener captures the final target parameter, not the field, so it keeps calling the
    // activity even after unbind has nulled this.target, until unbind also removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewExtrasClick();
      }
    });
    target.progressPb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressPb'", NumberProgressBarGradient.class);
    target.detailTb = Utils.findRequiredViewAsType(source, R.id.tb_detail_type, "field 'detailTb'", TabLayout.class);
    target.extrasLayout = Utils.findRequiredViewAsType(source, R.id.layout_extras, "field 'extrasLayout'", LinearLayout.class);
    target.childTaskLayout = Utils.findRequiredViewAsType(source, R.id.layout_child_task, "field 'childTaskLayout'", LinearLayout.class);
    target.childTaskTv = Utils.findRequiredViewAsType(source, R.id.tv_child_task, "field 'childTaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_more_child_task, "field 'viewMoreChildTaskTv' and method 'onViewMoreChildTaskClick'");
    target.viewMoreChildTaskTv = Utils.castView(view, R.id.tv_view_more_child_task, "field 'viewMoreChildTaskTv'", TextView.class);
    viewMoreChildTaskRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreChildTaskClick();
      }
    });
    target.quickUrgeRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_quick_urge_remind, "field 'quickUrgeRemindTv'", TextView.class);
    target.quickSuperviseRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_quick_supervise_remind, "field 'quickSuperviseRemindTv'", TextView.class);
    target.quickUrgeRemindLayout = Utils.findRequiredViewAsType(source, R.id.layout_quick_urge_remind, "field 'quickUrgeRemindLayout'", LinearLayout.class);
    target.quickSuperviseRemindLayout = Utils.findRequiredViewAsType(source, R.id.layout_quick_supervise_remind, "field 'quickSuperviseRemindLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_content, "field 'expandContentTv' and method 'onExpandContentClick'");
    target.expandContentTv = Utils.castView(view, R.id.tv_expand_content, "field 'expandContentTv'", TextView.class);
    expandContentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collapse_content, "field 'collapseContentTv' and method 'onCollapseContentClick'");
    target.collapseContentTv = Utils.castView(view, R.id.tv_collapse_content, "field 'collapseContentTv'", TextView.class);
    collapseContentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollapseContentClick();
      }
    });
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.layout_remind, "field 'remindLayout'", LinearLayout.class);
    // Binds the method only: the view is never written to an activity field, and it is reached
    // later only through viewMoreSuperviseRef.
    view = Utils.findRequiredView(source, R.id.tv_view_more_supervise, "method 'onViewMoreSuperviseClick'");
    viewMoreSuperviseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreSuperviseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_urge, "method 'onViewMoreUrgeClick'");
    viewMoreUrgeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreUrgeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the clearing below still has the
    // activity while a repeat call already sees null.
    DepTaskDetailActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitleTv = null;
    target.contentTv = null;
    target.overdueTag = null;
    target.warningTag = null;
    target.finishTag = null;
    target.tagsLayout = null;
    target.extrasTv = null;
    target.viewExtrasTv = null;
    target.progressPb = null;
    target.detailTb = null;
    target.extrasLayout = null;
    target.childTaskLayout = null;
    target.childTaskTv = null;
    target.viewMoreChildTaskTv = null;
    target.quickUrgeRemindTv = null;
    target.quickSuperviseRemindTv = null;
    target.quickUrgeRemindLayout = null;
    target.quickSuperviseRemindLayout = null;
    target.expandContentTv = null;
    target.collapseContentTv = null;
    target.remindLayout = null;

    // Removing each listener drops the anonymous inner object that holds the activity, so the
    // views no longer keep the activity alive through it.
    viewExtrasRef.setOnClickListener(null);
    viewExtrasRef = null;
    viewMoreChildTaskRef.setOnClickListener(null);
    viewMoreChildTaskRef = null;
    expandContentRef.setOnClickListener(null);
    expandContentRef = null;
    collapseContentRef.setOnClickListener(null);
    collapseContentRef = null;
    viewMoreSuperviseRef.setOnClickListener(null);
    viewMoreSuperviseRef = null;
    viewMoreUrgeRef.setOnClickListener(null);
    viewMoreUrgeRef = null;
  }
}
