/*
 * Sets the activity's mPresenter from a Dagger Provider, either through injectMembers on an
 * instance or through the static injectMPresenter helper.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseInfoWithEditActivity_MembersInjector implements MembersInjector<BaseInfoWithEditActivity> {
  private final Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider;

  public BaseInfoWithEditActivity_MembersInjector(
      Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseInfoWithEditActivity> create(
      Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider) {
    return new BaseInfoWithEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInfoWithEditActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is set; the static
    // helper below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether activities share a presenter depends on how the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(BaseInfoWithEditActivity instance,
      Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
