/*
 * Connects GroupInfoActivity's annotated view fields and click methods to the views of its layout,
 * and reverses that in unbind. Each field is looked up by resource id and checked for presence and
 * type. Each clickable view is stored in its own field, so unbind can later clear its listener.
 * Click listeners are debounced and forward to the activity's onClick methods.
 */
package cn.com.solvovex.moac.im.ui.activity.groupinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  private View view2131297180;

  private View view2131297178;

  private View view2131297181;

  private View view2131296934;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing from the layout
    // or the view has the wrong class.
    target.mIvGroupHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_group_head_img, "field 'mIvGroupHeadImg'", ImageView.class);
    target.mTvGroupHeadStr = Utils.findRequiredViewAsType(source, R.id.tv_group_head_str, "field 'mTvGroupHeadStr'", TextView.class);
    target.mTvGroupPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_group_person_num, "field 'mTvGroupPersonNum'", TextView.class);
    target.mRlBtnContent = Utils.findRequiredViewAsType(source, R.id.rl_btn_content, "field 'mRlBtnContent'", RelativeLayout.class);
    target.mTvGroupManageQuit = Utils.findRequiredViewAsType(source, R.id.tv_group_manage_quit, "field 'mTvGroupManageQuit'", TextView.class);
    target.mTvGroupManageDismiss = Utils.findRequiredViewAsType(source, R.id.tv_group_manage_dismiss, "field 'mTvGroupManageDismiss'", TextView.class);
    target.line_add = Utils.findRequiredView(source, R.id.line_add, "field 'line_add'");
    target.ll_group_add = Utils.findRequiredView(source, R.id.ll_group_add, "field 'll_group_add'");
    target.line_modify = Utils.findRequiredView(source, R.id.line_modify, "field 'line_modify'");
    // This view is both a bound field and a click target, so it is found once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_group_modify_name, "field 'll_group_modify_name' and method 'onClickGroupModifyName'");
    target.ll_group_modify_name = Utils.castView(view, R.id.ll_group_modify_name, "field 'll_group_modify_name'", LinearLayout.class);
    view2131297180 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupModifyName(p0);
      }
    });
    // The file, member and back views are click targets only, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_group_file, "method 'onClickGroupFile'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupFile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_person, "method 'onClickGroupPerson'");
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupPerson(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296934 = view;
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
    GroupInfoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGroupHeadImg = null;
    target.mTvGroupHeadStr = null;
    target.mTvGroupPersonNum = null;
    target.mRlBtnContent = null;
    target.mTvGroupManageQuit = null;
    target.mTvGroupManageDismiss = null;
    target.line_add = null;
    target.ll_group_add = null;
    target.line_modify = null;
    target.ll_group_modify_name = null;

    // Clearing each listener stops these views from holding a reference to the activity after
    // unbinding.
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
