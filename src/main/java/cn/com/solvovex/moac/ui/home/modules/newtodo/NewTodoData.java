/*
 * Wraps two network calls used by the home-screen to-do module: fetching a to-do list for a pdid,
 * and de-assigning one to-do. Each method builds an anonymous API object whose param() returns the
 * caller's request. It then builds and posts that object and registers the result with
 * disposable(). Results go to a small listener interface. On failure only the message reaches the
 * listener; the error code is dropped.
 */
package cn.com.solvovex.moac.ui.home.modules.newtodo;

import cn.com.solvovex.moac.base.viewmodule.ViewData;
import cn.com.solvovex.moac.data.network.api.DeAssignTodoApi;
import cn.com.solvovex.moac.data.network.api.TodoListByPdidApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.DeAssignTodoRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;

public class NewTodoData extends ViewData {

    public void loadData(TodoListByPdidRequest request, OnRequestListener listener) {
        // The posted call is registered with disposable(), so it is tracked with this data
        // object's other requests.
        disposable().add(new TodoListByPdidApi(getDataManager()) {
            @Override
            protected Object param() {
                return request;
            }

            @Override
            protected void onSuccess(TodoListByPdidResponse response) {
                listener.onSuccess(response);
            }

            @Override
            protected void onFail(String errorCode, String errorMsg) {
                listener.onError(errorMsg);
            }
        }.build().post());
    }

    /**
     * Follows the same pattern as loadData, but the success payload is only a BaseResponse.
     */
    public void deAssign(DeAssignTodoRequest request, OnDeAssignListener listener) {
        disposable().add(new DeAssignTodoApi(getDataManager()) {
            @Override
            protected Object param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                listener.onSuccess(response);
            }

            @Override
            protected void onFail(String errorCode, String errorMsg) {
                listener.onError(errorMsg);
            }
        }.build().post());
    }



    /**
     * Callback for loadData: exactly one of the two methods runs for each request.
     */
    public interface OnRequestListener {
        void onSuccess(TodoListByPdidResponse response);

        void onError(String errorMsg);
    }

    /**
     * Callback for deAssign, shaped like OnRequestListener except for the success payload type.
     */
    public interface OnDeAssignListener {
        void onSuccess(BaseResponse response);

        void onError(String errorMsg);
    }
}
