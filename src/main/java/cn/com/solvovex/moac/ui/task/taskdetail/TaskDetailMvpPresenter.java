package cn.com.solvovex.moac.ui.task.taskdetail;

import android.content.Context;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface TaskDetailMvpPresenter<V extends TaskDetailMvpView> extends MvpPresenter<V> {

    /**
     * Downloads a log attachment; the saved file arrives through onFileDownFinish.
     */
    void downTaskLogFile(Context context, String fileUrl, String fileName);

    void loadTaskDetail(String rwbh);

    /**
     * Deletes the progress log rzlsh; the position is handed back unchanged on success.
     */
    void deleteLog(String rzlsh, int position);
}
