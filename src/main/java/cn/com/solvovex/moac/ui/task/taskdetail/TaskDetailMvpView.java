/*
 * Callbacks for a task detail screen: the loaded task, a downloaded log file and a deleted log.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;

/**
 * What TaskDetailPresenter delivers to a task detail screen.
 */
public interface TaskDetailMvpView extends MvpView {

    void loadTaskDetailDone(GetTaskDetailResponse.TaskDetail taskDetail);

    /**
     * The file saved by downTaskLogFile.
     */
    void onFileDownFinish(File file);

    void deleteLogSuccess(int position);
}
