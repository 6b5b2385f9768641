/*
 * Connects ProjectDetailJzFjActivity's annotated members to views. It looks up rv_list into rvList
 * and makes iv_back call onBack, and unbind undoes both. The one-argument constructor searches
 * from the activity's decor view.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fujian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ProjectDetailJzFjActivity_ViewBinding implements Unbinder {
  private ProjectDetailJzFjActivity target;

  private View view2131296934;

  @UiThread
  public ProjectDetailJzFjActivity_ViewBinding(ProjectDetailJzFjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailJzFjActivity_ViewBinding(final ProjectDetailJzFjActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout has no rv_list view, or that view is not a RecyclerView, this throws an error
    // naming the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailJzFjActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
