/*
 * Supplies a JnTaskDetailActivity with its presenter. The instance wraps a Provider, and each
 * injectMembers call fetches a presenter from that provider and writes it into the activity's
 * mPresenter field.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailMvpPresenter;
import cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JnTaskDetailActivity_MembersInjector implements MembersInjector<JnTaskDetailActivity> {
  /**
   * The provider is asked again on every injection. Whether activities share one presenter depends
   * on the provider, not on this class.
   */
  private final Provider<TaskDetailMvpPresenter<TaskDetailMvpView>> mPresenterProvider;

  public JnTaskDetailActivity_MembersInjector(
      Provider<TaskDetailMvpPresenter<TaskDetailMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JnTaskDetailActivity> create(
      Provider<TaskDetailMvpPresenter<TaskDetailMvpView>> mPresenterProvider) {
    return new JnTaskDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JnTaskDetailActivity instance) {
    // A null activity fails here with a clear message rather than later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * A static variant that sets only mPresenter and does no null check on instance.
   */
  public static void injectMPresenter(JnTaskDetailActivity instance,
      Provider<TaskDetailMvpPresenter<TaskDetailMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
