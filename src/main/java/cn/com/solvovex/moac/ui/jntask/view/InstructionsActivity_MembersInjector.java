/*
 * Fills the mPresenter field of an InstructionsActivity from a Dagger Provider. create wraps a
 * provider in a new injector. injectMembers rejects a null activity and then assigns the presenter
 * from the provider. injectMPresenter does the same assignment as a static call, without the null
 * check.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import cn.com.solvovex.moac.ui.task.taskdetail.TaskMeetingMvpPresenter;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskMeetinglMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsActivity_MembersInjector implements MembersInjector<InstructionsActivity> {
  private final Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider;

  public InstructionsActivity_MembersInjector(
      Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InstructionsActivity> create(
      Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider) {
    return new InstructionsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that gives a fresh presenter depends on how the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      InstructionsActivity instance,
      Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider) {
    // A null instance fails here with a NullPointerException when the field is assigned.
    instance.mPresenter = mPresenterProvider.get();
  }
}
