/*
 * Fills BaseInfoPreActivity's injected presenter field from a provider. injectMembers rejects a
 * null activity and then takes one presenter from the provider for each call. The static
 * injectMPresenter does the same assignment without the null check, and create is a factory that
 * simply calls the constructor.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInfoPreActivity_MembersInjector implements MembersInjector<BaseInfoPreActivity> {
    private final Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider;

    public BaseInfoPreActivity_MembersInjector(
            Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BaseInfoPreActivity> create(
            Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider) {
        return new BaseInfoPreActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseInfoPreActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each call, so whether repeated injections share one
        // presenter depends on the provider's scope.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(
            BaseInfoPreActivity instance,
            Provider<BaseInfoMvpPresenter<BaseInfoMvpView>> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
