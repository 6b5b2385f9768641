package cn.com.solvovex.moac.ui.todo;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.TodoList;
import cn.com.solvovex.moac.data.network.model.TodoListRequest;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the todo counts per process (DataManager.getTodoList) for ToDoActivity.
 */
public class ToDoPresenter<V extends ToDoMvpView> extends BasePresenter<V> implements ToDoMvpPresenter<V> {

    @Inject
    public ToDoPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void loadToDos(TodoListRequest request) {
        // This call has no attached-view check, unlike the callbacks below, so loadToDos needs a
        // view to be attached when it is called.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getTodoList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TodoList>() {
                    @Override
                    public void accept(@NonNull TodoList response) throws Exception {
                        // A result that arrives after the view has detached is dropped, and
                        // hideLoading is skipped along with it.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        String code = response.getErrorCode();
                        // A missing error code counts as success, whereas TravelActivity accepts
                        // only exactly "0".
                        if (code == null || "0".equals(code)) {
                            getMvpView().onToDoListGet(response);
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }
}
