package cn.com.solvovex.moac.ui.task.changxing.list;

import cn.com.solvovex.moac.data.network.model.GetTaskListCreatedByMeRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface TaskListMvpPresenter<V extends TaskListMvpView> extends MvpPresenter<V> {

    /**
     * Loads one page of the tasks created by me (ApiEndPoint.GET_TASK_LIST_CREATED_BY_ME, task/queryRwfpList).
     */
    void getTaskList(GetTaskListCreatedByMeRequest request);
}
