/*
 * Binds five views of SubCompletionActivity to its fields. It also routes clicks on five more
 * views (back, post, add, select and state) to the single onViewClicked(View), which tells them
 * apart by the view it receives. Each clickable view is kept in its own field so that unbind can
 * detach its listener later. DebouncingOnClickListener folds rapid repeated taps into one call.
 * unbind clears the fields, then removes each listener and drops the view; it may run only once.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SubCompletionActivity_ViewBinding implements Unbinder {
  private SubCompletionActivity target;

  /**
   * This field is kept only so that unbind can clear this view's click listener. The four view
   * fields below serve the same purpose.
   */
  private View viewIvBack;

  private View viewTvPost;

  private View viewRelAdd;

  private View viewRelSelect;

  private View viewRelSZt;

  @UiThread
  public SubCompletionActivity_ViewBinding(SubCompletionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCompletionActivity_ViewBinding(final SubCompletionActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view in turn. Its value is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    target.etSm = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'etSm'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvPerName = Utils.findRequiredViewAsType(source, R.id.tv_per_name, "field 'tvPerName'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ll_fj = Utils.findRequiredViewAsType(source, R.id.ll_fj, "field 'll_fj'", LinearLayout.class);
    // A click target only has to exist and may be of any type. The message names the method that
    // needed it if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The anonymous listener captures the final target parameter. unbind removes it so that the
    // view no longer refers to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    viewTvPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_add, "method 'onViewClicked'");
    viewRelAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_select, "method 'onViewClicked'");
    viewRelSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_s_zt, "method 'onViewClicked'");
    viewRelSZt = view;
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
    SubCompletionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSm = null;
    target.rvList = null;
    target.tvPerName = null;
    target.tv_add = null;
    target.ll_fj = null;

    // Each listener is cleared before its field is nulled, because the field is the only handle
    // this class has on that view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
    viewRelAdd.setOnClickListener(null);
    viewRelAdd = null;
    viewRelSelect.setOnClickListener(null);
    viewRelSelect = null;
    viewRelSZt.setOnClickListener(null);
    viewRelSZt = null;
  }
}
