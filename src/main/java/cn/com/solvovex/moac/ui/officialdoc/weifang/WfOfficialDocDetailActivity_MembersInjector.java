/*
 * Fills the presenter field of WfOfficialDocDetailActivity from a Provider, as Dagger's
 * MembersInjector. Each injection calls get() on the provider, so whether instances are shared
 * depends on that provider. injectMembers throws NullPointerException for a null instance. The
 * static injectMPresenter does the same assignment without that check.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WfOfficialDocDetailActivity_MembersInjector implements MembersInjector<WfOfficialDocDetailActivity> {
  private final Provider<WfDetailMvpPresenter<WfDetailMvpView>> mPresenterProvider;

  public WfOfficialDocDetailActivity_MembersInjector(
      Provider<WfDetailMvpPresenter<WfDetailMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WfOfficialDocDetailActivity> create(
      Provider<WfDetailMvpPresenter<WfDetailMvpView>> mPresenterProvider) {
    return new WfOfficialDocDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WfOfficialDocDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      WfOfficialDocDetailActivity instance,
      Provider<WfDetailMvpPresenter<WfDetailMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
