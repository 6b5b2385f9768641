/*
 * Supplies JnMeetingActivity's mPresenter from a Dagger Provider. create or the constructor
 * captures the provider, and injectMembers or the static injectMPresenter assigns one get() result
 * to the field.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import cn.com.solvovex.moac.ui.task.taskdetail.TaskMeetingMvpPresenter;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskMeetinglMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JnMeetingActivity_MembersInjector implements MembersInjector<JnMeetingActivity> {
  private final Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider;

  public JnMeetingActivity_MembersInjector(
      Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JnMeetingActivity> create(
      Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider) {
    return new JnMeetingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JnMeetingActivity instance) {
    // A null instance is rejected with NullPointerException here; the static injectMPresenter has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that yields a shared or a new presenter is up to
    // the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(JnMeetingActivity instance,
      Provider<TaskMeetingMvpPresenter<TaskMeetinglMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
