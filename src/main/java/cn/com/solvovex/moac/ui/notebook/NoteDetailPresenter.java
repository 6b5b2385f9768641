/*
 * Runs the note screen's three server calls: load a note, create one, change one. Each call is an
 * anonymous API object whose param returns the caller's request; it is built, posted and added to
 * the presenter's CompositeDisposable. Every call first shows the view's loading state, and each
 * callback returns early when no view is attached. Otherwise the callback hides loading and
 * reports success, or the error message, to the view. The presenter keeps no fields of its own.
 */
package cn.com.solvovex.moac.ui.notebook;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.CreateNoteApi;
import cn.com.solvovex.moac.data.network.api.ModifyNoteApi;
import cn.com.solvovex.moac.data.network.api.QueryNoteDetailApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CreateNoteRequest;
import cn.com.solvovex.moac.data.network.model.ModifyNoteRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteDetailRequest;
import cn.com.solvovex.moac.data.network.model.QueryNoteDetailResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class NoteDetailPresenter<V extends NoteDetailMvpView> extends BasePresenter<V>
        implements NoteDetailMvpPresenter<V> {

    @Inject
    public NoteDetailPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getNoteDetail(final QueryNoteDetailRequest request) {
        // getMvpView is used here without a check, so these methods expect a view to be attached
        // when called; only the callbacks test isViewAttached.
        getMvpView().showLoading();
        getCompositeDisposable().add(new QueryNoteDetailApi(getDataManager()) {
            @Override
            protected QueryNoteDetailRequest param() {
                // Returns the caller's request unchanged; the parameter is final so the anonymous
                // class can capture it.
                return request;
            }

            @Override
            protected void onSuccess(QueryNoteDetailResponse response) {
                // The response can arrive after the view detached; returning early keeps the
                // callback from calling a view that is gone.
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // A successful call with no data counts as an error: the view gets the server's
                // errorText instead of onNoteDetailGet.
                if (response.getData() != null) {
                    getMvpView().onNoteDetailGet(response.getData());
                } else {
                    getMvpView().onError(response.getErrorText());
                }
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }

    @Override
    public void createNote(final CreateNoteRequest request) {
        getMvpView().showLoading();
        getCompositeDisposable().add(new CreateNoteApi(getDataManager()) {
            @Override
            protected CreateNoteRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                // Create success carries no data back; the view only learns that the save worked.
                getMvpView().onCreateSuccess();
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }

    @Override
    public void modifyNote(final ModifyNoteRequest request) {
        getMvpView().showLoading();
        getCompositeDisposable().add(new ModifyNoteApi(getDataManager()) {
            @Override
            protected ModifyNoteRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onModifySuccess();
            }

            @Override
            protected void onFail(String code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        }.build().post());
    }
}
