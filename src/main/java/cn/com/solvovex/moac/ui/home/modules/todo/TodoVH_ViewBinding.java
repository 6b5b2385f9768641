package cn.com.solvovex.moac.ui.home.modules.todo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TodoVH_ViewBinding implements Unbinder {
  private TodoVH target;

  @UiThread
  public TodoVH_ViewBinding(TodoVH target, View source) {
    this.target = target;

    target.tab_todo = Utils.findRequiredViewAsType(source, R.id.tab_todo, "field 'tab_todo'", MagicIndicator.class);
    target.vp_todo = Utils.findRequiredViewAsType(source, R.id.vp_todo, "field 'vp_todo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoVH target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_todo = null;
    target.vp_todo = null;
  }
}
