/*
 * Binds a HandleInputActivity's attachment list, note field, title, note label and add button into
 * its fields. Clicks on the add, submit and back buttons all go to its single onViewClicked(View),
 * which tells them apart by view id. The one-argument constructor takes views from the window's
 * decor view, and each lookup throws if its id is missing or the view has another type. unbind
 * clears the fields and removes all three listeners, and throws on a second call.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class HandleInputActivity_ViewBinding implements Unbinder {
  private HandleInputActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view7f0802ee;

  private View view7f080486;

  private View view7f0802ae;

  @UiThread
  public HandleInputActivity_ViewBinding(HandleInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleInputActivity_ViewBinding(final HandleInputActivity target, View source) {
    this.target = target;

    View view;
    // rel_add is both a bound field and a click target, so one lookup serves both and castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.rel_add, "field 'rel_add' and method 'onViewClicked'");
    target.rel_add = Utils.castView(view, R.id.rel_add, "field 'rel_add'", RelativeLayout.class);
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_bjsm = Utils.findRequiredViewAsType(source, R.id.et_bjsm, "field 'et_bjsm'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tv_title is looked up with the id from the R class that the activity's @BindView names, not
    // this file's R import.
    target.tv_title = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_send_back = Utils.findRequiredViewAsType(source, R.id.txt_send_back, "field 'txt_send_back'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    view7f080486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed; both steps use the target and views
    // saved at binding time.
    target.rel_add = null;
    target.et_bjsm = null;
    target.rvList = null;
    target.tv_title = null;
    target.txt_send_back = null;

    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
    view7f080486.setOnClickListener(null);
    view7f080486 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
