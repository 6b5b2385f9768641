/*
 * Fills TswAddMemberActivity's injected mPresenter field from a Provider. Each injectMembers or
 * injectMPresenter call asks the provider again, so whether the same presenter comes back depends
 * on the provider.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TswAddMemberActivity_MembersInjector implements MembersInjector<TswAddMemberActivity> {
  private final Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider;

  public TswAddMemberActivity_MembersInjector(Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TswAddMemberActivity> create(Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider) {
    return new TswAddMemberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TswAddMemberActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that needs no injector instance. Unlike injectMembers, it does no null check.
   */
  public static void injectMPresenter(TswAddMemberActivity instance,
      Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
