/*
 * Callbacks the task meeting presenter uses to hand the view loaded task details, a finished
 * download file, or a deleted log's position.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;

public interface TaskMeetinglMvpView extends MvpView {

    void loadTaskDetailDone(GetTaskMeetingResponse.TaskDetail data);

    void onFileDownFinish(File file);

    void deleteLogSuccess(int position);
}
