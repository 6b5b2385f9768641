package cn.com.solvovex.moac.ui.task;

import cn.com.solvovex.moac.data.db.model.Task;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What TaskPresenter delivers to the task tab.
 */
public interface TaskMvpView extends MvpView {

    /**
     * One page of tasks of the requested type (loadTask). An empty list also ends the refresh.
     */
    void onTasksGet(List<Task> data);
}
