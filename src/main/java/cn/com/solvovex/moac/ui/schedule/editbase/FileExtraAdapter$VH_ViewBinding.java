/*
 * Binds a file row's name TextView into FileExtraAdapter.VH and sends taps on the row's delete
 * icon to onDeleteClick. unbind clears the field, detaches that listener, and throws if it is
 * called twice.
 */
package cn.com.solvovex.moac.ui.schedule.editbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class FileExtraAdapter$VH_ViewBinding implements Unbinder {
  private FileExtraAdapter.VH target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View deleteView;

  @UiThread
  public FileExtraAdapter$VH_ViewBinding(final FileExtraAdapter.VH target, View source) {
    this.target = target;

    View view;
    // Throws if tv_file_name is missing from the row or is not a TextView.
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'fileNameTv'", TextView.class);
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
    FileExtraAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileNameTv = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
