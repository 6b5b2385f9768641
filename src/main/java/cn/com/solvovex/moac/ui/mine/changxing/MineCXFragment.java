/*
 * A "mine" tab fragment that shows the user's name, post and app version, with entries for logout,
 * about, update check, password change and info maintenance. In onCreateView it injects the
 * presenter, binds the views, attaches the presenter and calls setUp, which asks the presenter for
 * user info. The presenter answers through refreshUserInfo and logoutSuccess. The presenter is
 * detached in onDestroyView, so each created view gets one attach and one detach.
 */
package cn.com.solvovex.moac.ui.mine.changxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.service.XmppService;
import cn.com.solvovex.moac.service.updateapp.UpdateConfig;
import cn.com.solvovex.moac.ui.aboutus.AboutUsActivity;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.mine.edit.ModifyPasswordActivity;
import cn.com.solvovex.moac.ui.mine.edit.modifyinfo.MaintainInfoActivity;

import javax.inject.Inject;

public class MineCXFragment extends BaseTabFragment implements MineCXMvpView {

  /**
   * These view fields are filled by the ButterKnife binding in onCreateView and are null after it
   * is unbound.
   */
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_post) TextView tvPost;

  /**
   * Injected in onCreateView rather than onCreate, so it is set before onAttach and setUp use it.
   */
  @Inject MineCXMvpPresenter<MineCXMvpView> mPresenter;
  @BindView(R.id.tv_version) TextView versionTv;

  public static final String TAG = "MineFragment";

  public static MineCXFragment newInstance() {
    return new MineCXFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A retained instance survives configuration changes without onCreate running again, while
    // onCreateView still runs for each new view; this is why injection and attach sit in
    // onCreateView.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_mine_cx, container, false);
    // The order matters: inject, bind, attach, then setUp. setUp makes a presenter call that may
    // reach refreshUserInfo, and that callback writes to the bound TextViews.
    getActivityComponent().inject(this);
    setUnBinder(ButterKnife.bind(this, view));
    mPresenter.onAttach(this);
    setUp(view);
    return view;
  }

  @OnClick(R.id.tv_logout)
  public void logout(View view) {
    // The outcome comes back through the view callbacks, such as logoutSuccess, rather than as a
    // return value.
    mPresenter.logout();
  }

  @OnClick(R.id.layout_about_us)
  public void onAboutUsClick(View view) {
    Intent intent = new Intent(mActivity, AboutUsActivity.class);
    mActivity.startActivity(intent);
  }

  @OnClick(R.id.layout_update)
  public void onUpdateClick(View view) {
    UpdateConfig.manualUpdate(mActivity, false);
  }

  @Override
  public void onDestroyView() {
    // Detaching before super pairs with the onAttach in onCreateView.
    mPresenter.onDetach();
    super.onDestroyView();
  }

  @Override
  protected void setUp(View view) {
    mPresenter.getUserInfo();
    // The version shown is a fixed literal and is not read from the installed package.
    versionTv.setText("1.1.7.2");
  }

  @Deprecated
  @Override
  public void logoutSuccess() {
    // The login screen is started before the host activity finishes, so the user is not left
    // without a screen.
    startActivity(new Intent(getBaseActivity(), LoginActivity.class));

    //停止聊天服务
    Intent intent = new Intent(getBaseActivity(), XmppService.class);
    getBaseActivity().stopService(intent);
    getBaseActivity().finish();
  }

  @Override
  public void refreshUserInfo(String name, String post) {
    // A null name or post shows as empty text, because TextView treats null as an empty string.
    tvName.setText(name);
    tvPost.setText(post);
  }

  /**
   * Left empty: all loading happens in setUp, and nothing is deferred until the tab becomes
   * visible.
   */
  @Override
  protected void lazyLoad() {

  }

  @OnClick({ R.id.layout_modify_password }) public void modifyPassword() {
    Intent intent = new Intent(getActivity(), ModifyPasswordActivity.class);
    // Passes the current user from the app singleton, plus a "flag" extra of 1 that the
    // maintainInfo intent does not carry.
    intent.putExtra("user", MvpApp.instance.getUser_2());
    intent.putExtra("flag", 1);
    startActivity(intent);
  }

  /*基本信息维护*/
  @OnClick(R.id.layout_maintain_info) public void maintainInfo(){
    // Carries the same "user" extra as modifyPassword but no flag.
    Intent intent = new Intent(getActivity(), MaintainInfoActivity.class);
    intent.putExtra("user", MvpApp.instance.getUser_2());
    startActivity(intent);
  }

  /**
   * Adds nothing beyond super.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
