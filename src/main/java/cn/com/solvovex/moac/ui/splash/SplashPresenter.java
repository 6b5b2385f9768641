/*
 * Decides the startup route for the splash view. checkStatus tries automatic login when a long
 * token is stored and otherwise goes straight to the init-parameter request; getConfigInfo stores
 * server-supplied values in static ApiEndPoint fields and then opens login or main according to
 * its status argument. Failures lead to openLoginActivity (auto-login network error) or initFailed
 * (init-parameter failure). Subscriptions are kept in the CompositeDisposable from BasePresenter.
 */
package cn.com.solvovex.moac.ui.splash;

import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.FunctionListApi;
import cn.com.solvovex.moac.data.network.api.InitParamApi;
import cn.com.solvovex.moac.data.network.model.AutoLoginResponse;
import cn.com.solvovex.moac.data.network.model.FunctionListResponse;
import cn.com.solvovex.moac.data.network.model.InitParamResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.androidnetworking.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V> implements
        SplashMvpPresenter<V> {
    private static final String TAG = "SplashPresenter";

    @Inject
    public SplashPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void checkStatus() {
        // A null or empty long token means no saved session: getConfigInfo(0) then ends on the
        // login screen.
        if (MvpApp.instance.getUser_2().getLongToken() != null && !"".equals(MvpApp.instance
                .getUser_2().getLongToken())) {

            LogUtils.D("Splash", "autoLogin");
            getCompositeDisposable()
                    .add(getDataManager().autoLogin()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<AutoLoginResponse>() {
                                           @Override
                                           public void accept(@NonNull AutoLoginResponse
                                                                      autoLoginResponse) throws
                                                   Exception {

                                               LogUtils.D("Splash", "autoLoginResponse");
                                               // handle success
                                               if ("8888".equals(autoLoginResponse.getErrorCode
                                                       ())) {
                                                   getMvpView().openLoginActivity();
                                               } else {
                                                   // In the gaoxin flavor a newsCofirm of "0" opens the
                                                   // confirmation screen instead of loading config, so
                                                   // the main screen is not opened here.
                                                   if (Flavor.gaoxin.match() && "0".equals(autoLoginResponse
                                                           .getData().getNewsCofirm())) {
                                                       getMvpView().neddCofirm();
                                                       return;

                                                   }

                                                    /*获取机构信息*/
                                                   getConfigInfo(1);
                                               }
                                           }
                                       }, new Consumer<Throwable>() {
                                           @Override
                                           public void accept(@NonNull Throwable throwable)
                                                   throws Exception {
                                               // handle error
                                               LogUtils.D("Splash", "autoLoginErr");
                                               // A thrown error, such as no connection, shows a
                                               // toast through the application context and falls
                                               // back to the login screen.
                                               ToastUtils.shortErrorToast(MvpApp.getContext(),

                                                       "网络连接异常，请重新登陆");
                                               getMvpView().openLoginActivity();

                                               throwable.printStackTrace();
                                           }
                                       }
                            )

            );
        } else {
            getConfigInfo(0);
        }

    }

    /**
     * status 0 means no stored session and ends on login; any other value ends on the main screen.
     * Example: checkStatus with a valid token calls getConfigInfo(1), so success opens
     * MainActivity.
     */
    private void getConfigInfo(final int status) {
        LogUtils.D("Splash", "getConfigInfo" + status);
        InitParamApi api = new InitParamApi(getDataManager()) {

            @Override
            protected void onSuccess(InitParamResponse rep) {
                LogUtils.D("Splash", "getConfigInfoResponse");
                // These static fields are written before navigating, so they are set by the time
                // the next screen starts.
                ApiEndPoint.OPENFIRE_URL = rep.getData().getOpenfire_url();

                ApiEndPoint.copyright =rep.getData().getCopyright();

                if (status == 0) {
                    getMvpView().openLoginActivity();
                } else {
                    getMvpView().openMainActivity();
                }
            }

            @Override
            protected void onFail(String code, String text) {
                Log.e("lyjonFail", "lyjonFail" + ": " + text);
                // The server text goes to initFailed, which in the splash activity shows it and
                // opens the server settings.
                getMvpView().initFailed(text);
            }
        };

        // timeOut(6) is set on this request only; the returned Disposable joins the shared
        // CompositeDisposable.
        getCompositeDisposable().add(api.build().timeOut(6).post());
    }

    private void getUIConfig() {
        // Fetches the UI layout config and stores its tab, segment and function lists through
        // DataManager; failure shows the returned text via onError.
        FunctionListApi functionListApi = new FunctionListApi(getDataManager()) {

            @Override
            protected void onSuccess(FunctionListResponse rep) {
                getDataManager().saveTab(rep.getUiConfig().getTabList());
                getDataManager().saveSegment(rep.getUiConfig().getSegmentList());
                getDataManager().saveFunction(rep.getUiConfig().getFunctionList());
            }

            @Override
            protected void onFail(String code, String text) {
                getMvpView().onError(text);
            }
        };

        getCompositeDisposable().add(functionListApi.build().post());
    }


}
