/*
 * Assigns a CommonFuncVH's two view fields from its inflated view and clears them again. The
 * constructor finds each id and casts it to the field's type, failing at once if a view is missing
 * or of the wrong type. unbind sets both fields to null.
 */
package cn.com.solvovex.moac.ui.home.modules.commonfunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class CommonFuncVH_ViewBinding implements Unbinder {
  private CommonFuncVH target;

  @UiThread
  public CommonFuncVH_ViewBinding(CommonFuncVH target, View source) {
    this.target = target;

    target.rv_common_func = Utils.findRequiredViewAsType(source, R.id.rv_common_func, "field 'rv_common_func'", RecyclerView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFuncVH target = this.target;
    // Nulling target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_common_func = null;
    target.tv_edit = null;
  }
}
