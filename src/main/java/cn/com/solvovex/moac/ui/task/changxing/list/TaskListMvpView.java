package cn.com.solvovex.moac.ui.task.changxing.list;

import cn.com.solvovex.moac.data.db.model.TaskInfo;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What TaskListPresenter delivers to the list of tasks created by the current user.
 */
public interface TaskListMvpView extends MvpView {

    /**
     * One page of tasks; empty when the page holds none.
     */
    void onTaskListGet(List<TaskInfo> list);

    void onTaskLoadFail();
}
