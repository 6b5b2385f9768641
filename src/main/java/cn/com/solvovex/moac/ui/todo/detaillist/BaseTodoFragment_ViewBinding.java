/*
 * Fills BaseTodoFragment's list and refresh-layout fields by id when the binding is constructed.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time rather
 * than when the fragment first uses the field.
 */
package cn.com.solvovex.moac.ui.todo.detaillist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds todoRv and mRefresh of BaseTodoFragment and clears both on unbind.
 */
public class BaseTodoFragment_ViewBinding implements Unbinder {
  private BaseTodoFragment target;

  @UiThread
  public BaseTodoFragment_ViewBinding(BaseTodoFragment target, View source) {
    this.target = target;

    target.todoRv = Utils.findRequiredViewAsType(source, R.id.rv_todo, "field 'todoRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTodoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todoRv = null;
    target.mRefresh = null;
  }
}
