/*
 * Binds the file row holder's views from the item layout into its fields and routes taps on the
 * cancel, download and preview layouts to the holder's handlers. The constructor does all lookups
 * once, and unbind undoes them. The holder reference and the three tappable views are kept between
 * the two calls so the click listeners can be removed later. Unbind may run only once, because it
 * clears the holder reference that marks the binding as live.
 */
package cn.com.solvovex.moac.ui.deptask.extras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ExtraFileAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind sets it to null, so a second unbind call finds null and throws.
   */
  private ExtraFileAdapter.VH target;

  /**
   * The tappable views are kept only so unbind can detach their listeners.
   */
  private View cancelLayoutView;

  private View downloadLayoutView;

  private View previewLayoutView;

  @UiThread
  public ExtraFileAdapter$VH_ViewBinding(final ExtraFileAdapter.VH target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws when the id is absent from the layout, and the description
    // string names the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.layout_cancel, "field 'cancelLayout' and method 'onCancelClick'");
    target.cancelLayout = Utils.castView(view, R.id.layout_cancel, "field 'cancelLayout'", LinearLayout.class);
    cancelLayoutView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'downloadLayout' and method 'onDownloadClick'");
    target.downloadLayout = Utils.castView(view, R.id.layout_download, "field 'downloadLayout'", LinearLayout.class);
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_preview, "field 'previewLayout' and method 'onPreviewClick'");
    target.previewLayout = Utils.castView(view, R.id.layout_preview, "field 'previewLayout'", LinearLayout.class);
    previewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClick();
      }
    });
    // The remaining views are display-only, so each is looked up and cast in one step with no
    // listener attached.
    target.fileTypeIv = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'fileTypeIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'titleTv'", TextView.class);
    target.downloadPb = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'downloadPb'", ProgressBar.class);
    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'fileSizeTv'", TextView.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'percentTv'", TextView.class);
    target.percentLayout = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'percentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraFileAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a failure partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.cancelLayout = null;
    target.downloadLayout = null;
    target.previewLayout = null;
    target.fileTypeIv = null;
    target.titleTv = null;
    target.downloadPb = null;
    target.fileSizeTv = null;
    target.percentTv = null;
    target.percentLayout = null;

    // The anonymous listeners capture the holder, so removing them stops the views from keeping it
    // alive after unbind.
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    previewLayoutView.setOnClickListener(null);
    previewLayoutView = null;
  }
}
