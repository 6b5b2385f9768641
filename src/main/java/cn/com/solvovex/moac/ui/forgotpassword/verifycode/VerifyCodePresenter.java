/*
 * Requests a verification code for an account and reports the outcome to the attached
 * VerifyCodeMvpView. sendVerificationCode builds a SendVerificationCodeRequest, runs it on the io
 * scheduler and handles the reply on the main thread. Error code "0" passes the response data to
 * sendVerificationCodeSuccess; anything else goes to onError. The subscription is kept in the
 * CompositeDisposable held by BasePresenter. Both callbacks return early when no view is attached,
 * so a reply that arrives after detach is dropped.
 */
package cn.com.solvovex.moac.ui.forgotpassword.verifycode;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.SendVerificationCodeRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class VerifyCodePresenter<V extends VerifyCodeMvpView> extends BasePresenter<V>
        implements VerifyCodeMvpPresenter<V> {

    /**
     * Both dependencies are handed to BasePresenter, which makes them available through
     * getDataManager and getCompositeDisposable.
     */
    @Inject
    public VerifyCodePresenter(DataManager dataManager,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void sendVerificationCode(String account, String type) {
        getCompositeDisposable().add(getDataManager()
                .sendVerificationCode(new SendVerificationCodeRequest(account, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull StringResponse
                                                          response) throws Exception {
                                   // The view may have detached while the request ran, so
                                   // attachment is checked again before the view is used.
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Success needs exactly the string "0". A null error code
                                   // counts as a failure and goes to onError.
                                   if ("0".equals(response.getErrorCode())) {
                                       getMvpView().sendVerificationCodeSuccess(response.getData());
                                   } else {
                                       getMvpView().onError(response.getErrorText());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull Throwable e)
                                       throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Transport or parsing errors reach the view through the same
                                   // onError as server-side failures, with the throwable's
                                   // localized message.
                                   getMvpView().onError(e.getLocalizedMessage());
                               }
                           })
        );
    }
}
