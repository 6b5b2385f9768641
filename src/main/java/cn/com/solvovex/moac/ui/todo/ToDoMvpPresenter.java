package cn.com.solvovex.moac.ui.todo;

import cn.com.solvovex.moac.data.network.model.TodoListRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ToDoMvpPresenter<V extends ToDoMvpView> extends MvpPresenter<V> {

    void loadToDos(TodoListRequest request);
}
