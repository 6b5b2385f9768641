package cn.com.solvovex.moac.ui.task;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface TaskMvpPresenter<V extends TaskMvpView> extends MvpPresenter<V> {

    /**
     * Loads page `page` (from 1) of `num` tasks of type (csw, wcj, wcy, wfz or wgz). The rows
     * arrive through onTasksGet.
     */
    void loadTask(String type, int page, int num);
}
