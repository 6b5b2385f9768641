package cn.com.solvovex.moac.ui.todo.detaillist;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.DeAssignTodoApi;
import cn.com.solvovex.moac.data.network.api.TodoListByPdidApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.DeAssignTodoRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidRequest2;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ToDoListPresenter<V extends ToDoListMvpView> extends BasePresenter<V>
        implements ToDoListMvpPresenter<V> {
    private static final String TAG = "ToDoPresenter";

    @Inject
    public ToDoListPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void loadTodoList(TodoListByPdidRequest2 request) {
        // The anonymous subclass supplies the request body in param and routes success to
        // onTodoListGet and failure to onError; the failure code is dropped and only the message
        // reaches the view.
        getCompositeDisposable().add(new TodoListByPdidApi(getDataManager()) {
            @Override
            protected Object param() {
                return request;
            }

            @Override
            protected void onSuccess(TodoListByPdidResponse data) {
                getMvpView().onTodoListGet(data);
            }

            @Override
            protected void onFail(String code, String msg) {
                getMvpView().onError(msg);
            }
        }.build().timeOut(30L).post());


    }


    @Override
    public void deAssign(DeAssignTodoRequest request) {
        // Unlike loadTodoList, this request sets no timeOut and posts with the API's default.
        getCompositeDisposable().add(new DeAssignTodoApi(getDataManager()) {
            @Override
            protected Object param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse data) {
                getMvpView().onDeAssignSuccess();
            }

            @Override
            protected void onFail(String code, String msg) {
                getMvpView().onError(msg);
            }
        }.build().post());
    }

    @Override
    public void addUserToIgnoreTipList() {
        // Appends the current employee number only once: with stored "a;b" and user "c", "a;b;c"
        // is saved, and if "c" is already in the list nothing is written.
        String userId = MvpApp.getContext().getUser_2().getEmpno();
        String users = getDataManager().getTodoListIgnoreTipUsers();
        String[] split = users.split(";");
        List<String> list = new ArrayList<>();
        Collections.addAll(list, split);

        if (!list.contains(userId)) {
            String newUsers = users + ";" + userId;
            getDataManager().saveTodoListIgnoreTipUsers(newUsers);
        }
    }

    @Override
    public void isNeedShowTip() {
        String userId = MvpApp.getContext().getUser_2().getEmpno();
        String[] split = getDataManager().getTodoListIgnoreTipUsers().split(";");
        List<String> list = new ArrayList<>();
        Collections.addAll(list, split);
        // The view is told to show the tip only when the current employee number is not in the
        // stored list.
        getMvpView().onNeedShowTip(!list.contains(userId));
    }
}
