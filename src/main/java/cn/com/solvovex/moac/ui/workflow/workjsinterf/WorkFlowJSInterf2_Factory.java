/*
 * Dagger factory that supplies WorkFlowJSInterf2 instances; create wraps an Activity provider in a
 * new factory.
 */
package cn.com.solvovex.moac.ui.workflow.workjsinterf;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkFlowJSInterf2_Factory implements Factory<WorkFlowJSInterf2> {
  private final Provider<Activity> activityProvider;

  public WorkFlowJSInterf2_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public WorkFlowJSInterf2 get() {
    // No caching: every get() builds a new bridge with the provider's current Activity.
    return new WorkFlowJSInterf2(activityProvider.get());
  }

  public static Factory<WorkFlowJSInterf2> create(Provider<Activity> activityProvider) {
    return new WorkFlowJSInterf2_Factory(activityProvider);
  }
}
