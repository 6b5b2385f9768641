package cn.com.solvovex.moac.ui.todo.web;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoWebJsInterf_Factory implements Factory<TodoWebJsInterf> {
  private final Provider<Activity> activityProvider;

  public TodoWebJsInterf_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public TodoWebJsInterf get() {
    return new TodoWebJsInterf(activityProvider.get());
  }

  /**
   * Static counterpart of the constructor that hands the new factory back typed only as Factory.
   */
  public static Factory<TodoWebJsInterf> create(Provider<Activity> activityProvider) {
    return new TodoWebJsInterf_Factory(activityProvider);
  }
}
