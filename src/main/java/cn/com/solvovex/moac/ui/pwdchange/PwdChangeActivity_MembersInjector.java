/*
 * Fills PwdChangeActivity's injected mPresenter from a Provider. injectMembers rejects a null
 * activity and takes a presenter from the provider on each call; the static injectMPresenter does
 * the same assignment without the null check.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdChangeActivity_MembersInjector
    implements MembersInjector<PwdChangeActivity> {
  private final Provider<PwdChangePresenter<PwdChangeMvpView>> mPresenterProvider;

  public PwdChangeActivity_MembersInjector(
      Provider<PwdChangePresenter<PwdChangeMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PwdChangeActivity> create(
      Provider<PwdChangePresenter<PwdChangeMvpView>> mPresenterProvider) {
    return new PwdChangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PwdChangeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct assignment works because mPresenter is package-private in the same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      PwdChangeActivity instance,
      Provider<PwdChangePresenter<PwdChangeMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
