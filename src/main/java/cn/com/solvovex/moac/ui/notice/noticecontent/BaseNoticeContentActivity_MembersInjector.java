/*
 * Dagger members injector that sets the workFlowJSInterf and mPresenter fields of a
 * BaseNoticeContentActivity from two providers. The activity triggers it through its component's
 * inject call in onCreate. Each call reads each provider once, so whether an instance is shared
 * depends on the provider's scope.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNoticeContentActivity_MembersInjector
    implements MembersInjector<BaseNoticeContentActivity> {
  private final Provider<WorkFlowJSInterf> workFlowJSInterfProvider;

  private final Provider<NoticeContentMvpPresenter<NoticeContentMvpView>> mPresenterProvider;

  public BaseNoticeContentActivity_MembersInjector(
      Provider<WorkFlowJSInterf> workFlowJSInterfProvider,
      Provider<NoticeContentMvpPresenter<NoticeContentMvpView>> mPresenterProvider) {
    this.workFlowJSInterfProvider = workFlowJSInterfProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseNoticeContentActivity> create(
      Provider<WorkFlowJSInterf> workFlowJSInterfProvider,
      Provider<NoticeContentMvpPresenter<NoticeContentMvpView>> mPresenterProvider) {
    return new BaseNoticeContentActivity_MembersInjector(
        workFlowJSInterfProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNoticeContentActivity instance) {
    // A null target fails at once with a NullPointerException rather than during field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.workFlowJSInterf = workFlowJSInterfProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the bridge field, for callers that inject one field at a time.
   */
  public static void injectWorkFlowJSInterf(
      BaseNoticeContentActivity instance, Provider<WorkFlowJSInterf> workFlowJSInterfProvider) {
    instance.workFlowJSInterf = workFlowJSInterfProvider.get();
  }

  public static void injectMPresenter(
      BaseNoticeContentActivity instance,
      Provider<NoticeContentMvpPresenter<NoticeContentMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
