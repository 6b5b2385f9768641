package cn.com.solvovex.moac.ui.task.tasklog;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What TaskLogPresenter delivers to the add-progress-log screen.
 */
public interface TaskLogMvpView extends MvpView {

    /**
     * The log and its images were saved (error code "0").
     */
    void onUploadComplete();

    /**
     * The server refused the log; error is its error text.
     */
    void onUploadError(String error);
}
