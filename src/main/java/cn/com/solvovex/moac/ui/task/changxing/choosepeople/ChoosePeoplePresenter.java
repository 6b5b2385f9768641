/*
 * Loads every department with its members for the people picker. getAllPeople shows the loading
 * state, builds a GetAllEmpsAndDepartsListApi whose param is the given request, posts it, and adds
 * the returned disposable to the shared CompositeDisposable. On success it hides loading and
 * passes getSortedList to the view. On failure it hides loading, shows the message and reports the
 * failure. Both callbacks do nothing once the view has detached.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.GetAllEmpsAndDepartsListApi;
import cn.com.solvovex.moac.data.network.model.GetAllEmpsAndDepartsListRequest;
import cn.com.solvovex.moac.data.network.model.GetAllEmpsAndDepartsResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Loads the departments and their members for the people picker.
 */
public class ChoosePeoplePresenter<V extends ChoosePeopleMvpView> extends BasePresenter<V>
        implements ChoosePeopleMvpPresenter<V> {

    @Inject
    public ChoosePeoplePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getAllPeople(final GetAllEmpsAndDepartsListRequest request) {
        // Unlike the callbacks, this line has no attachment check, so getAllPeople is meant to be
        // called only while the view is attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(new GetAllEmpsAndDepartsListApi() {
            @Override
            protected GetAllEmpsAndDepartsListRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(GetAllEmpsAndDepartsResponse response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                getMvpView().onPeopleGetSuccess(response.getSortedList());
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                // The message is shown before onPeopleGetFail, so the view reports the error
                // before it reacts to the failure.
                getMvpView().onError(message);
                getMvpView().onPeopleGetFail();
            }
        }.build().post());
    }
}
