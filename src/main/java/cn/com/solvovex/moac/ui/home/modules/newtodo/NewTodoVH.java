/*
 * Holds the views of layout_todo_new for the to-do home module: the item RecyclerView, the more
 * link and the empty-state view. ButterKnife binds each one to its id.
 */
package cn.com.solvovex.moac.ui.home.modules.newtodo;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

public class NewTodoVH extends ViewHolder {

    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.tv_more) TextView tv_more;
    /**
     * The module only changes this view's visibility, so a plain View type is enough.
     */
    @BindView(R.id.tv_empty) View tv_empty;
    public NewTodoVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.layout_todo_new;
    }
}
