/*
 * Implements WidgetSixGamesUpdateWorker.Factory by handing the Context and WorkerParameters to the
 * delegate factory, which adds the five provider-supplied use cases and builds the worker.
 */
package com.dalneria.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetSixGamesUpdateWorker_Factory_Impl implements WidgetSixGamesUpdateWorker.Factory {
  private final WidgetSixGamesUpdateWorker_Factory delegateFactory;

  public WidgetSixGamesUpdateWorker_Factory_Impl(WidgetSixGamesUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetSixGamesUpdateWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<WidgetSixGamesUpdateWorker.Factory> create(
      WidgetSixGamesUpdateWorker_Factory delegateFactory) {
    // The returned Provider hands back this single adapter instance on every get.
    return InstanceFactory.create(new WidgetSixGamesUpdateWorker_Factory_Impl(delegateFactory));
  }
}
