/*
 * Fetches one page of task replies through GetTaskReplyListApi and passes the list to the attached
 * view. The request is captured by the anonymous call and returned from param(). The disposable
 * from build().post() joins the shared CompositeDisposable, so it is cleared along with the
 * presenter's other work.
 */
package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.GetTaskReplyListApi;
import cn.com.solvovex.moac.data.network.model.GetTaskReplyListRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskReplyListResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Pages through the replies to one task.
 */
public class ViewTaskReplyPresenter<V extends ViewTaskReplyMvpView> extends BasePresenter<V>
        implements ViewTaskReplyMvpPresenter<V> {

    @Inject
    public ViewTaskReplyPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getTaskReply(final GetTaskReplyListRequest request) {
        getCompositeDisposable().add(new GetTaskReplyListApi() {
            @Override
            protected GetTaskReplyListRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(GetTaskReplyListResponse response) {
                // A reply can arrive after the view has detached; returning here stops the
                // callback from calling into a view that is gone.
                if (!isViewAttached()) return;
                getMvpView().onTaskReplyGet(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) return;
                getMvpView().onError(message);
                // A failure makes two calls in this order: first the error message, then
                // onGetTaskReplyFail, which carries no data.
                getMvpView().onGetTaskReplyFail();
            }
        }.build().post());
    }
}
