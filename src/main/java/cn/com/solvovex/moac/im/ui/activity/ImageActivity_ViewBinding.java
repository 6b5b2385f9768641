/*
 * Binds ImageActivity's pv_image to its pvImage field and sends taps on that view to onImageClick.
 * One view lookup serves both the field and the click handler. unbind() clears both and throws if
 * called twice.
 */
package cn.com.solvovex.moac.im.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.github.chrisbanes.photoview.PhotoView;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View pvImageView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pv_image, "field 'pvImage' and method 'onImageClick'");
    // castView checks the already-found view against PhotoView and throws if the type differs.
    target.pvImage = Utils.castView(view, R.id.pv_image, "field 'pvImage'", PhotoView.class);
    // Kept so unbind() can remove the listener after the activity field is cleared.
    pvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, matching the onImageClick(View) signature.
        target.onImageClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pvImage = null;

    pvImageView.setOnClickListener(null);
    pvImageView = null;
  }
}
