/*
 * Binds the views of AddScheduleActivityBackUpd's layout to the activity's fields and routes
 * clicks and checked changes to its handler methods, using ButterKnife's Utils lookups. The
 * constructor looks up each required view by id in a source view, casts it and stores it on the
 * target. For the five interactive views it also keeps its own reference so it can remove the
 * listener later. unbind is meant to run once after binding: it clears the target's fields and
 * detaches the listeners, and a second call throws.
 */
package cn.com.solvovex.moac.ui.schedule.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class AddScheduleActivityBackUpd_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value is how a repeated unbind is
   * detected.
   */
  private AddScheduleActivityBackUpd target;

  /**
   * Views are held here only so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View viewAlertTime;

  private View viewSubmit;

  private View viewScheduleType;

  private View viewUrgencyDegree;

  private View viewSubmitLeader;

  /**
   * Binds against the activity's window decor view, so any view in the activity's content can be
   * found by id.
   */
  @UiThread
  public AddScheduleActivityBackUpd_ViewBinding(AddScheduleActivityBackUpd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScheduleActivityBackUpd_ViewBinding(final AddScheduleActivityBackUpd target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout mismatch fails at construction instead of leaving a null field.
    target.llTimeStart = Utils.findRequiredViewAsType(source, R.id.ll_time_start, "field 'llTimeStart'", LinearLayout.class);
    target.llTimeEdd = Utils.findRequiredViewAsType(source, R.id.ll_time_edd, "field 'llTimeEdd'", LinearLayout.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    // A view that has both a field and a handler is looked up once, cast for the field, kept for
    // unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_chose_alert_time, "field 'alertTimeTv' and method 'choseAlertTime'");
    target.alertTimeTv = Utils.castView(view, R.id.tv_chose_alert_time, "field 'alertTimeTv'", TextView.class);
    viewAlertTime = view;
    // ButterKnife's debouncing listener calls doClick, which passes the clicked view on to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseAlertTime(p0);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.etAddContent = Utils.findRequiredViewAsType(source, R.id.et_add_content, "field 'etAddContent'", EditText.class);
    target.etAddTitle = Utils.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_schedule, "field 'tvAddSchedule' and method 'onSubmitScheduleClick'");
    target.tvAddSchedule = Utils.castView(view, R.id.tv_add_schedule, "field 'tvAddSchedule'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitScheduleClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_type, "field 'tvScheduleType' and method 'showScheduleType'");
    target.tvScheduleType = Utils.castView(view, R.id.tv_schedule_type, "field 'tvScheduleType'", TextView.class);
    viewScheduleType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScheduleType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urgency_degree, "field 'tvUrgencyDegree' and method 'showUrgencyDegree'");
    target.tvUrgencyDegree = Utils.castView(view, R.id.tv_urgency_degree, "field 'tvUrgencyDegree'", TextView.class);
    viewUrgencyDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUrgencyDegree(p0);
      }
    });
    // The switch reports state changes rather than clicks, so the handler receives both the button
    // and its new checked value.
    view = Utils.findRequiredView(source, R.id.switch_submit_leader, "field 'switchSubmitLeader' and method 'setSwitchSubmitLeader'");
    target.switchSubmitLeader = Utils.castView(view, R.id.switch_submit_leader, "field 'switchSubmitLeader'", Switch.class);
    viewSubmitLeader = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setSwitchSubmitLeader(p0, p1);
      }
    });
    target.etAddRcxq = Utils.findRequiredViewAsType(source, R.id.et_add_rcxq, "field 'etAddRcxq'", EditText.class);
    target.workContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_work_content, "field 'workContentLayout'", LinearLayout.class);
    target.finishStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_finish_status, "field 'finishStatusLayout'", LinearLayout.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.layout_remind, "field 'remindLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first; if it is already null,
    // unbind ran before, and throwing here avoids using the listener views that were nulled on
    // that run.
    AddScheduleActivityBackUpd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTimeStart = null;
    target.llTimeEdd = null;
    target.tvTimeStart = null;
    target.alertTimeTv = null;
    target.tvTimeEnd = null;
    target.etAddContent = null;
    target.etAddTitle = null;
    target.tvAddSchedule = null;
    target.toolbar = null;
    target.tvScheduleType = null;
    target.tvUrgencyDegree = null;
    target.switchSubmitLeader = null;
    target.etAddRcxq = null;
    target.workContentLayout = null;
    target.finishStatusLayout = null;
    target.remindLayout = null;

    // Each anonymous listener holds the target, so listeners are removed from the kept views
    // before those references are dropped.
    viewAlertTime.setOnClickListener(null);
    viewAlertTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewScheduleType.setOnClickListener(null);
    viewScheduleType = null;
    viewUrgencyDegree.setOnClickListener(null);
    viewUrgencyDegree = null;
    ((CompoundButton) viewSubmitLeader).setOnCheckedChangeListener(null);
    viewSubmitLeader = null;
  }
}
