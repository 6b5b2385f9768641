package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.base.RxJavaApi;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;

public abstract class TodoListByPdidApi extends RxJavaApi<Object, TodoListByPdidResponse> {

    /**
     * The ApiHelper is passed straight to the RxJavaApi base, so this class cannot be built
     * without one.
     */
    public TodoListByPdidApi(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    protected String url() {
        return ApiEndPoint.GET_TODO_LIST_BY_PDID;
    }

    /**
     * Class handed to the base as the reply type for this endpoint.
     */
    @Override
    protected Class<TodoListByPdidResponse> responseClass() {
        return TodoListByPdidResponse.class;
    }
}
