package cn.com.solvovex.moac.ui.task.tasklog;

import android.content.Context;

import cn.com.solvovex.moac.data.network.model.AddTaskLogRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import java.util.List;

@PerActivity
public interface TaskLogMvpPresenter<V extends TaskLogMvpView> extends MvpPresenter<V> {

    /**
     * Sends the log with the images at the paths imgs as one multipart upload.
     */
    void uploadTaskLog(Context context, AddTaskLogRequest request, List<String> imgs);
}
