/*
 * Builds a PwdChangePresenter for injection. get constructs one from the DataManager and
 * CompositeDisposable taken from the providers, then runs the members injector on it before
 * returning it. Each get call builds a new presenter, so sharing one per activity depends on
 * scoping outside this factory.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import cn.com.solvovex.moac.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PwdChangePresenter_Factory<V extends PwdChangeMvpView>
    implements Factory<PwdChangePresenter<V>> {
  private final MembersInjector<PwdChangePresenter<V>> pwdChangePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PwdChangePresenter_Factory(
      MembersInjector<PwdChangePresenter<V>> pwdChangePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.pwdChangePresenterMembersInjector = pwdChangePresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PwdChangePresenter<V> get() {
    // Construction comes before member injection, so fields filled by the members injector are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        pwdChangePresenterMembersInjector,
        new PwdChangePresenter<V>(
            dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends PwdChangeMvpView> Factory<PwdChangePresenter<V>> create(
      MembersInjector<PwdChangePresenter<V>> pwdChangePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PwdChangePresenter_Factory<V>(
        pwdChangePresenterMembersInjector, dataManagerProvider, compositeDisposableProvider);
  }
}
