package cn.com.solvovex.moac.ui.todo;

import cn.com.solvovex.moac.data.db.model.TodoList;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the todo presenter delivers to ToDoActivity.
 */
public interface ToDoMvpView extends MvpView {

    /**
     * The todos of the app, one entry per process with its count.
     */
    void onToDoListGet(TodoList response);
}
