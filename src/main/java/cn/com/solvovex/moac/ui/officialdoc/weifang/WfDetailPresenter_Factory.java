/*
 * Dagger factory that builds a WfDetailPresenter and then runs the members injector on it. Every
 * get() call pulls a DataManager and a CompositeDisposable from their providers and constructs a
 * new presenter, so each injection site gets its own instance. The static create() only wraps the
 * three arguments in a new factory, passing them in constructor order.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import cn.com.solvovex.moac.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WfDetailPresenter_Factory<V extends WfDetailMvpView>
        implements Factory<WfDetailPresenter<V>> {
    private final MembersInjector<WfDetailPresenter<V>> wfDetailPresenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public WfDetailPresenter_Factory(
            MembersInjector<WfDetailPresenter<V>> wfDetailPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,


            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.wfDetailPresenterMembersInjector = wfDetailPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;

        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public WfDetailPresenter<V> get() {
        // The presenter is constructed first so injectMembers works on a finished instance, and
        // that same instance is returned.
        return MembersInjectors.injectMembers(
                wfDetailPresenterMembersInjector,
                new WfDetailPresenter<V>(
                        dataManagerProvider.get(),

                        compositeDisposableProvider.get()));
    }

    public static <V extends WfDetailMvpView> Factory<WfDetailPresenter<V>> create(
            MembersInjector<WfDetailPresenter<V>> wfDetailPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,

            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new WfDetailPresenter_Factory<V>(
                wfDetailPresenterMembersInjector,

                dataManagerProvider,
                compositeDisposableProvider);
    }
}
