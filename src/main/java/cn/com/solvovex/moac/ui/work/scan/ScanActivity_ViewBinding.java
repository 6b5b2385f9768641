/*
 * Binds the scanner view and the back button of a ScanActivity, and clears both again on unbind.
 * The constructor looks up each view by id under a root view and fails when a required view is
 * missing. It also wires the back button to onBack.
 */
package cn.com.solvovex.moac.ui.work.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.solvovex.moac.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * This field keeps the back button so that unbind can remove its click listener.
   */
  private View view2131298613;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no root view given, the activity window's decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.work_scan_qr, "field 'mQRCodeView'", QRCodeView.class);
    view = Utils.findRequiredView(source, R.id.work_scan_back, "method 'onBack'");
    view2131298613 = view;
    // The debouncing listener drops a rapid second tap, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;

    view2131298613.setOnClickListener(null);
    view2131298613 = null;
  }
}
