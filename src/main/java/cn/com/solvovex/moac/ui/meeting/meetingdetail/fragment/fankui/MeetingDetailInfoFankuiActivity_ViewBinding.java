/*
 * Binds MeetingDetailInfoFankuiActivity's view fields and click handlers to views under a root,
 * which defaults to the window's decor view. Four views get debounced listeners that call
 * onClickRY, onChooseType, onSave and onBack. One of them, tv_members_content, is also stored in
 * an activity field. unbind clears the fields, removes those listeners and may be called only
 * once.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MeetingDetailInfoFankuiActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private MeetingDetailInfoFankuiActivity target;

  /**
   * These four fields keep the clicked views so unbind can detach their listeners. Only
   * tv_members_content is also exposed to the activity.
   */
  private View tvMembersContentView;

  private View tvChooseContentView;

  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public MeetingDetailInfoFankuiActivity_ViewBinding(MeetingDetailInfoFankuiActivity target) {
    // The decor view spans the whole window, so ids from the layout set by setContentView are
    // found under it. Binding must therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailInfoFankuiActivity_ViewBinding(final MeetingDetailInfoFankuiActivity target,
      View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    View view;
    // One lookup serves both the field and the handler. castView then checks that the view is a
    // LinearLayout and throws with the field description if it is not.
    view = Utils.findRequiredView(source, R.id.tv_members_content, "field 'tvMembersContent' and method 'onClickRY'");
    target.tvMembersContent = Utils.castView(view, R.id.tv_members_content, "field 'tvMembersContent'", LinearLayout.class);
    tvMembersContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRY(p0);
      }
    });
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    // The overlay fields are typed as plain View, so no class check is done on them.
    target.etMembersMeng = Utils.findRequiredView(source, R.id.view_khry_meng, "field 'etMembersMeng'");
    target.tvBeizhuContent = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_content, "field 'tvBeizhuContent'", LinearLayout.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.etBeizhuMeng = Utils.findRequiredView(source, R.id.view_khry_bz, "field 'etBeizhuMeng'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // tv_choose_content, tv_save and iv_back are needed only for their handlers, so no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.tv_choose_content, "method 'onChooseType'");
    tvChooseContentView = view;
    // A tap that arrives before the debouncer's main-thread reset is dropped, so a quick double
    // tap builds one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through even though onSave does not use it.
        target.onSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailInfoFankuiActivity target = this.target;
    // Checked before anything is cleared, so a second call throws and leaves state unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.tvMembersContent = null;
    target.tvMembers = null;
    target.etMembersMeng = null;
    target.tvBeizhuContent = null;
    target.etBeizhu = null;
    target.etBeizhuMeng = null;
    target.llRoot = null;

    // Removing each listener releases the anonymous object that captures the activity, then the
    // view reference itself is dropped.
    tvMembersContentView.setOnClickListener(null);
    tvMembersContentView = null;
    tvChooseContentView.setOnClickListener(null);
    tvChooseContentView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
