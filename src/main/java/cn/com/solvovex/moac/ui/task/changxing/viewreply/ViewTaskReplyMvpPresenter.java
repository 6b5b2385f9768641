/*
 * Presenter contract for the reply list of one task. Its one call loads a page of replies, and the
 * results go to ViewTaskReplyMvpView.
 */
package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import cn.com.solvovex.moac.data.network.model.GetTaskReplyListRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ViewTaskReplyMvpPresenter<V extends ViewTaskReplyMvpView> extends MvpPresenter<V> {

    /**
     * Loads one page of a task's replies (ApiEndPoint.GET_TASK_REPLY_LIST, task/queryRwfpReplyList).
     */
    void getTaskReply(GetTaskReplyListRequest request);
}
