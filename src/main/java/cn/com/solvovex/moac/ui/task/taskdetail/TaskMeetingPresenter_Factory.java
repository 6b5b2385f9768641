/*
 * Dagger factory that builds TaskMeetingPresenter instances from providers for DataManager and
 * CompositeDisposable and then runs the members injector on each new instance.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import cn.com.solvovex.moac.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TaskMeetingPresenter_Factory<V extends TaskMeetinglMvpView>
        implements Factory<TaskMeetingPresenter<V>> {
    /**
     * Applies any field or method injection to a presenter after its constructor has run.
     */
    private final MembersInjector<TaskMeetingPresenter<V>> taskMeetingPresenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public TaskMeetingPresenter_Factory(
            MembersInjector<TaskMeetingPresenter<V>> taskMeetingPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.taskMeetingPresenterMembersInjector = taskMeetingPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public TaskMeetingPresenter<V> get() {
        // Each call builds a new presenter with fresh values from both providers and returns it
        // after members injection, so whether the dependencies are shared between presenters
        // depends only on the providers.
        return MembersInjectors.injectMembers(
                taskMeetingPresenterMembersInjector,
                new TaskMeetingPresenter<V>(
                        dataManagerProvider.get(), compositeDisposableProvider.get()));
    }

    /**
     * Static entry point that wraps the three dependencies in a new factory; the type parameter V
     * is fixed at this call.
     */
    public static <V extends TaskMeetinglMvpView> Factory<TaskMeetingPresenter<V>> create(
            MembersInjector<TaskMeetingPresenter<V>> taskMeetingPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new TaskMeetingPresenter_Factory<V>(
                taskMeetingPresenterMembersInjector, dataManagerProvider, compositeDisposableProvider);
    }
}
