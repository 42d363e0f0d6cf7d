/*
 * Implements WidgetOneGameUpdateWorker.Factory by passing the Context and WorkerParameters to the
 * delegate factory, which adds the five provider-supplied use cases and builds the worker.
 */
package com.dalneria.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetOneGameUpdateWorker_Factory_Impl implements WidgetOneGameUpdateWorker.Factory {
  private final WidgetOneGameUpdateWorker_Factory delegateFactory;

  public WidgetOneGameUpdateWorker_Factory_Impl(WidgetOneGameUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetOneGameUpdateWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<WidgetOneGameUpdateWorker.Factory> create(
      WidgetOneGameUpdateWorker_Factory delegateFactory) {
    // The returned Provider yields this one adapter instance on every get.
    return InstanceFactory.create(new WidgetOneGameUpdateWorker_Factory_Impl(delegateFactory));
  }
}
