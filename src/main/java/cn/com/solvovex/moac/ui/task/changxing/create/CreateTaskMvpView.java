package cn.com.solvovex.moac.ui.task.changxing.create;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What CreateTaskPresenter delivers to the create-task screen.
 */
public interface CreateTaskMvpView extends MvpView {

    void onTaskCreateSuccess();

    void onTaskCreateFail();
}
