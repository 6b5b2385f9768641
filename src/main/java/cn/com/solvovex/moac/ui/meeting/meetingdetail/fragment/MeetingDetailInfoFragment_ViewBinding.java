/*
 * Binds MeetingDetailInfoFragment's view fields to views found by id under a given root view, and
 * routes clicks on the tv_fankui view to the fragment's onClickFankui. The constructor fills the
 * fields and sets the listener. unbind reverses both and may run only once per instance. After
 * that the fragment's fields stay null until a new binding is created.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class MeetingDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  private MeetingDetailInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment has no field for this view.
   */
  private View tvFankuiView;

  @UiThread
  public MeetingDetailInfoFragment_ViewBinding(final MeetingDetailInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or the view is not of the given class. This id comes from the imported
    // cn.com.solvovex.moac_gaoxin.R, while the ones below use cn.com.solvovex.moac.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvCanhuiInfo = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_canhui_info, "field 'tvCanhuiInfo'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvQiandaoTime = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_qiandao_time, "field 'tvQiandaoTime'", TextView.class);
    target.tvFeedbackLabel = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_feedback_label, "field 'tvFeedbackLabel'", TextView.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.tv_zbdw = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_zbdw, "field 'tv_zbdw'", TextView.class);
    target.ll_zbdw = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.ll_zbdw, "field 'll_zbdw'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_fankui, "method 'onClickFankui'");
    tvFankuiView = view;
    // The debouncing listener drops any tap that arrives before its reset has run on the main
    // thread, so a quick double tap calls onClickFankui once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFankui(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailInfoFragment target = this.target;
    // Checked before anything is cleared, so a second call throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTimeStart = null;
    target.tvDuration = null;
    target.tvOrg = null;
    target.tvAddress = null;
    target.tvSummary = null;
    target.tvCanhuiInfo = null;
    target.tvBeizhu = null;
    target.tvQiandaoTime = null;
    target.tvFeedbackLabel = null;
    target.llFeedback = null;
    target.tv_zbdw = null;
    target.ll_zbdw = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    tvFankuiView.setOnClickListener(null);
    tvFankuiView = null;
  }
}
