/*
 * Binds the preview ImageView of an ImageExtraAdapter.VH row and routes taps on it to
 * onPreviewClick and taps on the delete icon to onDeleteClick. The preview view is both a field
 * and a click target, so it is found once, cast, and kept. unbind nulls the field and removes both
 * listeners. A second call to unbind throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.schedule.editbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ImageExtraAdapter$VH_ViewBinding implements Unbinder {
  private ImageExtraAdapter.VH target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View previewView;
  private View deleteView;

  @UiThread
  public ImageExtraAdapter$VH_ViewBinding(final ImageExtraAdapter.VH target, View source) {
    this.target = target;

    View view;
    // Throws if iv_preview is missing; the cast below then also requires it to be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'previewIv' and method 'onPreviewClick'");
    target.previewIv = Utils.castView(view, R.id.iv_preview, "field 'previewIv'", ImageView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageExtraAdapter.VH target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewIv = null;

    previewView.setOnClickListener(null);
    previewView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
