/*
 * Dagger factory for AllPayHisPresenter. Each get() takes a DataManager and a CompositeDisposable
 * from its providers, constructs a new presenter and runs the members injector on it before
 * returning it.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import cn.com.solvovex.moac.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AllPayHisPresenter_Factory<V extends AllPayHisMvpView> implements Factory<AllPayHisPresenter<V>> {
    /**
     * Applied to each new presenter after construction to fill any injected fields.
     */
    private final MembersInjector<AllPayHisPresenter<V>> allPayHisPresenterMembersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public AllPayHisPresenter_Factory(MembersInjector<AllPayHisPresenter<V>> allPayHisPresenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.allPayHisPresenterMembersInjector = allPayHisPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public AllPayHisPresenter<V> get() {
        // A fresh presenter is built on every call; no instance is cached here.
        return MembersInjectors.injectMembers(
                allPayHisPresenterMembersInjector,
                new AllPayHisPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
    }

    /**
     * Static entry point that wraps the three arguments in a new factory.
     */
    public static <V extends AllPayHisMvpView> Factory<AllPayHisPresenter<V>> create(MembersInjector<AllPayHisPresenter<V>> allPayHisPresenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new AllPayHisPresenter_Factory<V>(allPayHisPresenterMembersInjector, dataManagerProvider, compositeDisposableProvider);
    }
}
