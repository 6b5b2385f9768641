package cn.com.solvovex.moac.ui.todo.detaillist;

import cn.com.solvovex.moac.data.network.model.DeAssignTodoRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidRequest2;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface ToDoListMvpPresenter<V extends ToDoListMvpView> extends MvpPresenter<V> {

    void loadTodoList(TodoListByPdidRequest2 request);

    void deAssign(DeAssignTodoRequest request);

    void addUserToIgnoreTipList();

    /**
     * Returns void, so any answer has to reach the attached view instead.
     */
    void isNeedShowTip();
}
