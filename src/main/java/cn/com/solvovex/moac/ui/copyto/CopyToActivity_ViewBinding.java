/*
 * Wires CopyToActivity's annotated fields and click methods to its views. The constructor finds
 * each required view in a source view, stores it in the activity field and installs click
 * listeners that call pickReceiver, copyTo or backClick. The clickable views are kept so that
 * unbind can remove their listeners. unbind may run only once, and it clears both the activity's
 * fields and the listeners.
 */
package cn.com.solvovex.moac.ui.copyto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class CopyToActivity_ViewBinding implements Unbinder {
  private CopyToActivity target;

  private View tvReceiverClickView;
  private View tvCopyToClickView;
  private View ivBackClickView;

  @UiThread
  public CopyToActivity_ViewBinding(CopyToActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyToActivity_ViewBinding(final CopyToActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCopytoTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_copyto_title, "field 'tvCopytoTitle'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_remark, "field 'etRemark'", EditText.class);
    // A single lookup serves both the field and the click handler for each clickable view.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_receiver, "field 'tvReceiver' and method 'pickReceiver'");
    target.tvReceiver = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    tvReceiverClickView = view;
    // A debouncing listener drops taps that come in right after another one, so a double tap does
    // not call pickReceiver twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickReceiver(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_copy_to, "field 'tvCopyTo' and method 'copyTo'");
    target.tvCopyTo = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_copy_to, "field 'tvCopyTo'", TextView.class);
    tvCopyToClickView = view;
    // The same protection keeps a quick double tap from sending the copy request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyTo(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyToActivity target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCopytoTitle = null;
    target.etRemark = null;
    target.tvReceiver = null;
    target.tvCopyTo = null;
    target.ivBack = null;

    // Listeners hold a reference to the activity through target, so they are removed along with
    // the stored views.
    tvReceiverClickView.setOnClickListener(null);
    tvReceiverClickView = null;
    tvCopyToClickView.setOnClickListener(null);
    tvCopyToClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
