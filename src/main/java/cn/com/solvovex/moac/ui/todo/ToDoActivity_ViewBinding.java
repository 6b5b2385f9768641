package cn.com.solvovex.moac.ui.todo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ToDoActivity_ViewBinding implements Unbinder {
    private ToDoActivity target;

    @UiThread
    public ToDoActivity_ViewBinding(ToDoActivity target) {
        // The window's decor view is used as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToDoActivity_ViewBinding(ToDoActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // The two ids are taken from two different R classes, so both must resolve to views in
        // activity_todo.
        target.todoRv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_todo, "field 'todoRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToDoActivity target = this.target;
        // Unbind is allowed only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.todoRv = null;
    }
}
