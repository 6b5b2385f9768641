/*
 * Fills MyDocumentActivity's mPresenter field from a Provider. injectMembers rejects a null
 * activity with a NullPointerException and then assigns the result of get(), while the static
 * injectMPresenter makes the same assignment without the null check.
 */
package cn.com.solvovex.moac.ui.document;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDocumentActivity_MembersInjector
    implements MembersInjector<MyDocumentActivity> {
  private final Provider<DocumentMvpPresenter<DocumentMvpView>> mPresenterProvider;

  public MyDocumentActivity_MembersInjector(
      Provider<DocumentMvpPresenter<DocumentMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyDocumentActivity> create(
      Provider<DocumentMvpPresenter<DocumentMvpView>> mPresenterProvider) {
    return new MyDocumentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyDocumentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether the same presenter comes back depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      MyDocumentActivity instance,
      Provider<DocumentMvpPresenter<DocumentMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
