/*
 * Sets JnAddMemberActivity's presenter field from a Provider, either through injectMembers on an
 * instance or through the static injectMPresenter. Each call takes a fresh get() from the
 * provider, so whether instances share one presenter depends on how the provider is scoped.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JnAddMemberActivity_MembersInjector implements MembersInjector<JnAddMemberActivity> {
  private final Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider;

  public JnAddMemberActivity_MembersInjector(
      Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JnAddMemberActivity> create(
      Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider) {
    return new JnAddMemberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JnAddMemberActivity instance) {
    // A null instance is rejected at once instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(JnAddMemberActivity instance,
      Provider<AddMemberMvpPresenter<AddMemberMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
