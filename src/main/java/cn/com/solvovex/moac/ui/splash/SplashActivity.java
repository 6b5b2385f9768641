/*
 * Launch screen that decides where the app goes first. onCreate finishes a duplicate launcher
 * instance, injects and attaches the presenter and clears the icon badge; in the gaoxin flavor it
 * then registers itself with the mobile security SDK and starts VPN password authentication one
 * second later. onResume closes the screen when offline; otherwise, in other flavors, it runs the
 * presenter's checkStatus, while in gaoxin checkStatus runs from onAuthSuccess. The presenter
 * answers through the SplashMvpView callbacks: open login or main, ask for confirmation, or report
 * failure, which shows the server settings dialog.
 */
package cn.com.solvovex.moac.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.login.ChangeInfoActivity;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.setting.ApiSettingFragment;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.sangfor.sdk.SFMobileSecuritySDK;
import com.sangfor.sdk.base.SFAuthResultListener;
import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SplashActivity extends BaseActivity implements SplashMvpView, SFAuthResultListener {
    private static final String TAG = "SplashActivity";
    @Inject
    SplashMvpPresenter<SplashMvpView> mPresenter;

    /**
     * Address, user name and password handed as they stand to startPasswordAuth in
     * startPrimaryAuth.
     */
    private String mVpnAddress = "https://203.0.113.10:4431";
    private String mUserName = "test";
    private String mUserPassword = "YOUR_VPN_PASSWORD";

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        /**
         * 解决长按Home后再点击图标，导致重新打开而不是直接回到之前页面
         */
        clearRoot();

        // Injection must precede onAttach, which uses the injected mPresenter.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(SplashActivity.this);
        setUp();
        // In this flavor checkStatus is not started by onResume; it waits for onAuthSuccess after
        // VPN password authentication.
        if (Flavor.gaoxin.match()) {
            // 设置VPN认证的回调接口
            SFMobileSecuritySDK.getInstance().setAuthResultListener(this);
            startPrimaryAuth();
        }
    }


    /**
     * Sends the count to a launcher badge content provider through its change_badge call; any
     * exception, for instance on a launcher without that provider, is swallowed so the call has no
     * effect.
     */
    public void setBadgeNum(int num) {
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "cn.com.solvovex.moac_weinan"); // 包名
            bunlde.putString("class", "cn.com.solvovex.moac.ui.splash.SplashActivity"); // 类名
            bunlde.putInt("badgenumber", num);
            getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bunlde);
        } catch (Exception e) {
        }
    }

    public void clearRoot() {
        // Only a second instance started by the launcher intent (MAIN action with LAUNCHER
        // category) on top of an existing task finishes, leaving the earlier screen in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {

                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: without a network the screen shows an error toast and closes.
        boolean connected = isNetworkConnected();
        if (!connected) {
            ToastUtils.shortErrorToast(this, "网络连接异常，请检查网络后重试");
            finish();
            return;
        }
        if (!Flavor.gaoxin.match()) {
            mPresenter.checkStatus();
        }
    }

    private void showApiSetting() {
        // Opened by initFailed; both buttons end this screen, by restart or by finish.
        ApiSettingFragment fragment = ApiSettingFragment.newInstance();
        fragment.setListener(new ApiSettingFragment.Listener() {

            @Override
            public void onConfirmClick() {
                boolean connected = isNetworkConnected();
                if (!connected) {
                    ToastUtils.shortErrorToast(context, "网络连接异常，请检查网络后重试");
                    finish();
                }

                // ApiEndPoint builds its endpoint strings once per process: start anew on the saved
                // addresses.
                startActivity(getStartIntent(SplashActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onRecoverClick() {
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), "setting");
    }

    @Override
    public void openLoginActivity() {
        // Each route finishes the splash so back does not return to it.
        startActivity(LoginActivity.getStartIntent(this));
        finish();
    }

    @Override
    public void openMainActivity() {
        startActivity(MainActivity.getStartIntent(this));
        finish();
    }

    @Override
    public void initFailed(final String errorText) {
        // Posted to the UI thread so it works from any caller thread. The application context lets
        // the toast outlive the activity. The server setting then opens: confirm restarts on the
        // saved addresses, recover finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MvpApp.instance, errorText, Toast.LENGTH_LONG).show();
                showApiSetting();
            }
        });
    }

    @Override
    public void neddCofirm() {
        // Unlike the other routes this one does not finish, so the splash stays below the
        // confirmation screen.
        startActivity(new Intent(SplashActivity.this, ChangeInfoActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and, in the VPN flavor, the auth listener is set to null so
        // the SDK no longer holds this activity as its listener.
        mPresenter.onDetach();
        if (Flavor.gaoxin.match()) {
            SFMobileSecuritySDK.getInstance().setAuthResultListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // 清除角标
        ShortcutBadger.removeCount(getApplicationContext());
    }

    @Override
    public void startSyncService() {

    }

    private void startPrimaryAuth() {
        // The Handler is created on the main thread in onCreate, so the auth call runs there one
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "startPasswordAuth");
                SFMobileSecuritySDK.getInstance().startPasswordAuth(mVpnAddress, mUserName, mUserPassword); // 用户账号密码认证
            }
        }, 1000);
    }

    @Override
    public void onAuthSuccess(SFBaseMessage sfBaseMessage) {
        // 认证成功
        Log.d(TAG, "auth success");
        // Posted to the UI thread because the toast and the presenter's view callbacks need it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "VPN登录成功！", Toast.LENGTH_SHORT).show();
                mPresenter.checkStatus();
            }
        });
    }

    @Override
    public void onAuthProgress(SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {

    }

    @Override
    public void onAuthFailed(final SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {
        // 认证失败
        Log.d(TAG, "auth failed" + "errMsg: " + sfBaseMessage.mErrStr + ",authType: " + sfAuthType.name());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "VPN登录失败！", Toast.LENGTH_SHORT).show();
                // A ticket-type failure leaves the screen open; any other failed auth type closes
                // it.
                if (sfAuthType.equals(SFAuthType.AUTH_TYPE_TICKET)) {
                    return;
                }
                finish();
            }
        });
    }
}
