/*
 * Drives the clock-in and clock-out screen: it runs periodic location updates, fetches the clock
 * configuration, and posts sign-in or sign-out requests, reporting each result back to the
 * attached view. startLocate and stopLocate share one lazily built location client and one
 * listener instance, and each accepted fix goes to onLocateSuccess. signIn and signOut both go
 * through requestPermission, which stamps the employee number, asks for the phone-state
 * permission, fills the device id (or an empty string if refused) and only then sends the request.
 * Each network subscription is added to the CompositeDisposable from BasePresenter.
 */
package cn.com.solvovex.moac.ui.signinandout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.api.SignOutApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.ClockConfigResponse;
import cn.com.solvovex.moac.data.network.model.SignInAndOutRequest;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.LogUtils;
import cn.com.solvovex.moac.utils.SystemUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SignInAndOutPresenter<V extends SignInAndOutMvpView> extends BasePresenter<V> implements
        SignInAndOutMvpPresenter<V> {
    private static final String TAG = "SignInAndOutPresenter";

    /**
     * Created on the first startLocate and kept afterwards; stopLocate stops it but leaves it in
     * place for reuse.
     */
    private LocationClient mLocClient;

    /**
     * One instance for the presenter's life, so each unRegisterLocationListener call removes
     * exactly the listener that was registered.
     */
    private LocationListener locationListener = new LocationListener();

    @Inject
    public SignInAndOutPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void startLocate(Context context) {
        // The client is built only on the first call. The listener is removed and registered
        // again on every call, so it is active after stopLocate and never added twice.
        if (mLocClient == null) {
            // Built on the application context so the client does not hold on to the context
            // passed in.
            mLocClient = new LocationClient(context.getApplicationContext());
        }
        mLocClient.unRegisterLocationListener(locationListener);
        mLocClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();

        // Options are rebuilt and applied on each start: GPS enabled, results in bd09ll
        // coordinates, one result every 5000 ms, cache disabled, high-accuracy mode.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.disableCache(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度

        // The options are set before start so the first scan already uses them.
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void stopLocate() {
        // Nothing to do if startLocate was never called, since the client is only created there.
        if (mLocClient != null) {
            if (locationListener != null) {
                mLocClient.unRegisterLocationListener(locationListener); // 退出时销毁定位
            }
            mLocClient.stop(); // 关闭定位sdk
        }
    }

    @Override
    public void getClockConfig() {
        // Loads the clock configuration on an IO thread and handles the reply on the main thread;
        // error code "0" passes the data to onGetClockConfigSuccess, any other code shows the
        // server's error text, and a thrown error shows a fixed network-error message.
        getCompositeDisposable()
                .add(getDataManager().getClockConfig()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ClockConfigResponse>() {
                                       @Override
                                       public void accept(@NonNull ClockConfigResponse clockConfigResponse) throws Exception {
                                           // handle success
                                           if ("0".equals(clockConfigResponse.getErrorCode())) {
                                               LogUtils.D(TAG, clockConfigResponse.toString());
                                               getMvpView().onGetClockConfigSuccess(clockConfigResponse.getData());
                                           } else {
                                               LogUtils.D(TAG, clockConfigResponse.getErrorText());
                                               getMvpView().onError(clockConfigResponse.getErrorText());
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(@NonNull Throwable throwable) throws Exception {
                                           // handle error
                                           getMvpView().onError("网络错误！");
                                           throwable.printStackTrace();
                                       }
                                   }
                        )

        );
    }

    @Override
    public void signIn(final SignInAndOutRequest request) {
        // true selects performSignIn once the permission request ends.
        requestPermission(request, true);
    }

    private void requestPermission(final SignInAndOutRequest request, final boolean signin) {
        // The employee number is taken from the current user before the permission prompt, so both
        // outcomes send it.
        request.setEmpno(MvpApp.instance.getUser_2().getEmpno());
        // The view is cast to Activity, so this presenter must be attached to a view that is an
        // Activity.
        AndPermission.with((Activity) getMvpView())
                .permission(Manifest.permission.READ_PHONE_STATE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog((Activity) getMvpView(), rationale).show();
                    }
                })

                .requestCode(100)
                // 设置权限请求code，方便在结果监听区分不同的权限。
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @android.support.annotation.NonNull List<String> grantedPermissions) {
                        // Permission granted: the device id is read and placed in the request
                        // before sending.
                        request.setImei(SystemUtils.getDeviceId(MvpApp.getContext()));
                        if (signin) {
                            performSignIn(request);
                        } else {
                            performSignOut(request);
                        }


                    }

                    @Override
                    public void onFailed(int requestCode, @android.support.annotation.NonNull List<String> deniedPermissions) {
                        // Permission refused: the request still goes out, with an empty device id
                        // instead of failing.
                        request.setImei("");
                        if (signin) {
                            performSignIn(request);
                        } else {
                            performSignOut(request);
                        }
                    }
                })
                .start();
    }

    private void performSignIn(SignInAndOutRequest request) {
        // Same threading as getClockConfig: error code "0" calls onSignInSuccess, other codes show
        // the server text, and a thrown error shows a fixed network-error message.
        getCompositeDisposable()
                .add(getDataManager().signIn(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {
                                       @Override
                                       public void accept(@NonNull BaseResponse baseResponse) throws Exception {
                                           // handle success

                                           if ("0".equals(baseResponse.getErrorCode())) {
                                               getMvpView().onSignInSuccess();
                                           } else {
                                               getMvpView().onError(baseResponse.getErrorText());
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(@NonNull Throwable throwable) throws Exception {
                                           // handle error
                                           getMvpView().onError("网络错误");
                                           throwable.printStackTrace();
                                       }
                                   }
                        )

        );
    }

    private void performSignOut(final SignInAndOutRequest request) {
        // Sign-out goes through a SignOutApi subclass: param supplies the prepared request,
        // onSuccess reports onSignOutSuccess and onFail shows the returned text.
        SignOutApi api = new SignOutApi(getDataManager()) {

            @Override
            protected SignInAndOutRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(BaseResponse rep) {
                getMvpView().onSignOutSuccess();
            }

            @Override
            protected void onFail(String code, String text) {
                getMvpView().onError(text);
            }
        };

        // The Disposable from post is kept in the shared CompositeDisposable like the other
        // requests.
        getCompositeDisposable().add(api.build().post());
    }

    @Override
    public void signOut(final SignInAndOutRequest request) {
        // false selects performSignOut after the permission step.
        requestPermission(request, false);
    }


    /**
     * 实现定位回调监听
     */
    private class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Called on every scan interval; a result whose type is not a fix (GPS, network,
            // offline or cache) is dropped, and each fix goes to the view as received.
            if (location != null && location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation
                    && location.getLocType() != BDLocation.TypeCacheLocation) {
                return;
            }
            getMvpView().onLocateSuccess(location);
        }
    }
}
