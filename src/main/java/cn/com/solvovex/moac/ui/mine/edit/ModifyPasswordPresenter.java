/*
 * Hashes the new password and sends it to the DataManager, either alone or with profile fields,
 * then reports back to the attached view. Each call runs the request on the io scheduler, delivers
 * the result on the Android main thread and adds the subscription to the shared
 * CompositeDisposable. Both callbacks return early when no view is attached. A response whose
 * error code is "0" counts as success; any other code shows the server's error text, and a failed
 * stream shows the exception's localized message.
 */
package cn.com.solvovex.moac.ui.mine.edit;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.ModifyInfoRequest;
import cn.com.solvovex.moac.data.network.model.ModifyPasswordRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ModifyPasswordPresenter<V extends ModifyPasswordMvpView> extends BasePresenter<V>
        implements ModifyPasswordMvpPresenter<V> {

    @Inject
    public ModifyPasswordPresenter(DataManager dataManager,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void modifySomeInfo(String password, String userid, String sex, String dz, String nbdh,String yddh,String nxdh) {
        // The password is hashed twice, the employee number is put in front, and the result is
        // hashed once more. With password "abc123" and userid "E01": md5_2 = MD5("abc123"), md5_1
        // = MD5(md5_2), and md5 = MD5("E01" + md5_1). Only this final value goes into the request.
        String md5_2 = Md5Utils.getMd5(password);
        String md5_1 = Md5Utils.getMd5(md5_2);
        String md5 = Md5Utils.getMd5(userid + md5_1);
        getCompositeDisposable().add(getDataManager()
                .modifySomeInfo(new ModifyInfoRequest(md5, dz, sex, userid,nbdh,yddh,nxdh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull StringResponse
                                                          response) throws Exception {
                                   // The request may finish after the screen has gone, so the view
                                   // is checked before it is used.
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // The code is compared as the literal string "0", so a null
                                   // error code counts as failure instead of throwing.
                                   if ("0".equals(response.getErrorCode())) {
                                       getMvpView().modifyPasswordSuccess();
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
                                   getMvpView().onError(e.getLocalizedMessage());
                               }
                           })

        );
    }

    @Override
    public void modifyPassword(String password, String ymm, String userid) {
        // Here the hash is only MD5(MD5(password)), without the employee-number prefix that
        // modifySomeInfo uses; ymm is forwarded unchanged, and the activity passes the user's
        // stored password for it.
        String md5_2 = Md5Utils.getMd5(password);
        String md5 = Md5Utils.getMd5(md5_2);
        getCompositeDisposable().add(getDataManager()
                .modifyPassword(new ModifyPasswordRequest(md5, ymm, userid ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull StringResponse
                                                          response) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // The success rule is the same as in modifySomeInfo: only error
                                   // code "0" reaches modifyPasswordSuccess and closes the screen.
                                   if ("0".equals(response.getErrorCode())) {
                                       getMvpView().modifyPasswordSuccess();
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
                                   getMvpView().onError(e.getLocalizedMessage());
                               }
                           })

        );
    }
}
