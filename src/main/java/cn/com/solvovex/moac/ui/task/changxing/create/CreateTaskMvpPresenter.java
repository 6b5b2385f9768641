/*
 * Presenter contract for the create-task screen. Its one call sends the new task, and the result
 * goes to CreateTaskMvpView.
 */
package cn.com.solvovex.moac.ui.task.changxing.create;

import cn.com.solvovex.moac.data.network.model.CreateTaskRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface CreateTaskMvpPresenter<V extends CreateTaskMvpView> extends MvpPresenter<V> {

    /**
     * Creates the task (ApiEndPoint.CREATE_TASK, task/saveRwfp).
     */
    void createTask(CreateTaskRequest request);
}
