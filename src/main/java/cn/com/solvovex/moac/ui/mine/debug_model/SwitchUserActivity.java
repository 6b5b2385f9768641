/*
 * A screen for switching between four preset accounts. A click clears the IM notification and the
 * image caches, then asks the presenter to log out with the chosen name. On logoutSuccess it
 * finishes the main activity, opens login, stops the IM service and logs in as the chosen user.
 * The presenter then calls openMainActivity, which clears web cookies and opens the main screen.
 * The chosen name is carried through the presenter round trip.
 */
package cn.com.solvovex.moac.ui.mine.debug_model;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.GlideUtils;
import cn.com.solvovex.moac_gaoxin.R;

import javax.inject.Inject;

public class SwitchUserActivity extends BaseActivity implements SwitchUserView {

  /**
   * Injected and attached in onCreate before the views are bound.
   */
  @Inject SwitchUserMvpPresenter<SwitchUserView> mPresenter;
  @BindView(R.id.tv_title) TextView tvTitle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(cn.com.solvovex.moac.R.layout.activity_switch_user);
    getActivityComponent().inject(this);
    mPresenter.onAttach(SwitchUserActivity.this);
    setUnBinder(ButterKnife.bind(this));
  }

  @Override protected void setUp() {
    tvTitle.setText("选择用户");
  }

  @OnClick({ R.id.wanghongzhi, R.id.shengwenxin, R.id.yuanzhiping, R.id.lixia })
  public void onChoose(View view) {
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Removes the notification posted under IM_NOTIFICATION_ID so it doesn't stay up across the switch.
    notificationManager.cancel(AppConstants.IM_NOTIFICATION_ID);
    //切换用户后一并清除缓存
    GlideUtils.clearCacheMemory();
    GlideUtils.clearCacheDiskSelf();
    // Only the four bound ids reach this switch, so the default branch is not hit through the
    // binding; if it were, an empty name would go to logout.
    String userName = "";
    switch (view.getId()) {
      case R.id.wanghongzhi:
        userName = "debug_user_a";
        break;
      case R.id.shengwenxin:
        userName = "debug_user_b";
        break;
      case R.id.yuanzhiping:
        userName = "debug_user_c";
        break;
      case R.id.lixia:
        userName = "debug_user_d03";
        break;
      default:
    }
    // The name comes back through the presenter as the argument to logoutSuccess.
    mPresenter.logout(userName);
  }

  @Override public void logoutSuccess(String userName) {
    // The static reference to the running main activity is finished and cleared, so a new main
    // screen can take its place.
    if (MvpApp.mainInstance != null) {
      MvpApp.mainInstance.finish();
      MvpApp.mainInstance = null;
    }
    startActivity(new Intent(this, LoginActivity.class));
    // The IM service is stopped before the new login, so the previous account's session does not
    // keep running.
    IMService.stop(this);
    // The same fixed password is sent for every preset account.
    String password = "PASSWORD_PLACEHOLDER";
    mPresenter.onServerLoginClick(userName, password);
  }

  @Override public void openMainActivity() {
    // createInstance is called before CookieManager is used. Clearing all cookies keeps the
    // previous user's web session out of the new one.
    CookieSyncManager.createInstance(this);
    CookieManager.getInstance().removeAllCookie();
    startActivity(MainActivity.getStartIntent(this));
    // This screen finishes only after the main activity has been started.
    finish();
  }

  @OnClick(R.id.iv_back)
  public void onBack(View view) {
    finish();
  }

  @Override protected void onDestroy() {
    // The presenter is detached before super, pairing with the onAttach in onCreate.
    mPresenter.onDetach();
    super.onDestroy();
  }
}
