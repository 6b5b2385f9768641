package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import cn.com.solvovex.moac.data.db.model.TaskReply;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What ViewTaskReplyPresenter delivers to the screen showing the replies to one task.
 */
public interface ViewTaskReplyMvpView extends MvpView {

    /**
     * One page of replies; empty when the page holds none.
     */
    void onTaskReplyGet(List<TaskReply> list);

    void onGetTaskReplyFail();
}
