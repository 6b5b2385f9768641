/*
 * Binds the four view fields of JnCbTaskActivity by id, sends tv_right clicks to onViewClicked,
 * and in unbind sets the fields to null and removes that listener. The one-argument constructor
 * searches the activity's window decor view. Here the unqualified R is the moac_gaoxin class, and
 * tv_right and et_content use the fully named moac R, matching the ids the activity declares.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class JnCbTaskActivity_ViewBinding implements Unbinder {
  private JnCbTaskActivity target;

  private View tvRightView;

  @UiThread
  public JnCbTaskActivity_ViewBinding(JnCbTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnCbTaskActivity_ViewBinding(final JnCbTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found untyped so the same View can get the click listener and be kept in tvRightView;
    // castView then checks it is a TextView.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JnCbTaskActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.etContent = null;

    // Uses the private copy, which still holds the view after the activity's tvRight field was set
    // to null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
