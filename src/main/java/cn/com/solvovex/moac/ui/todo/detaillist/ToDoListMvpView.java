package cn.com.solvovex.moac.ui.todo.detaillist;

import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the todo list presenter delivers to the todo screens.
 */
public interface ToDoListMvpView extends MvpView {

    /**
     * One page of todos of the requested process.
     */
    void onTodoListGet(TodoListByPdidResponse response);

    /**
     * The todo was handed back ("退领") successfully.
     */
    void onDeAssignSuccess();

    /**
     * Whether the tip is shown: false once the user chose to ignore it.
     */
    void onNeedShowTip(boolean isNeed);
}
