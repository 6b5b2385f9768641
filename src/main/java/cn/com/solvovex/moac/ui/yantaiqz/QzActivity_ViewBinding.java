/*
 * Connects QzActivity to its layout: it looks up the list, note field, title and info views and
 * stores them in the activity's fields, then gives the post, add and back views click listeners
 * that all call onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners, and it can run only once.
 */
package cn.com.solvovex.moac.ui.yantaiqz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class QzActivity_ViewBinding implements Unbinder {
  private QzActivity target;

  private View view2131298254;

  private View view2131297509;

  private View view2131296934;

  @UiThread
  public QzActivity_ViewBinding(QzActivity target) {
    // The one-argument form binds against the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzActivity_ViewBinding(final QzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is absent or of the wrong type, naming the field in
    // its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.et_qz = Utils.findRequiredViewAsType(source, R.id.et_qz, "field 'et_qz'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    view2131298254 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being handled, which blunts double taps on these three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_add, "method 'onViewClicked'");
    view2131297509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296934 = view;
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
    QzActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_qz = null;
    target.tv_title = null;
    target.txt_info = null;

    // Listeners are removed from the stored views so that they no longer hold on to the activity.
    view2131298254.setOnClickListener(null);
    view2131298254 = null;
    view2131297509.setOnClickListener(null);
    view2131297509 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
