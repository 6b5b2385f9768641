/*
 * Declares the three presenter actions for the task meeting screen: downloading a log file,
 * loading task details and deleting a log.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.content.Context;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface TaskMeetingMvpPresenter<V extends TaskMeetinglMvpView> extends MvpPresenter<V> {
    void downTaskLogFile(Context context, String fileId, String name);

    void loadTaskDetail(String rwbh);

    void deleteLog(String commid, int position);
}
