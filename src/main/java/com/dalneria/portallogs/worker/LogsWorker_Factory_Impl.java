/*
 * Adapts LogsWorker_Factory to the LogsWorker.Factory interface. The instance create(context,
 * parameters) forwards to the delegate's get, and the static create wraps a new adapter in an
 * InstanceFactory provider.
 */
package com.dalneria.portallogs.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogsWorker_Factory_Impl implements LogsWorker.Factory {
  private final LogsWorker_Factory delegateFactory;

  public LogsWorker_Factory_Impl(LogsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogsWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<LogsWorker.Factory> create(LogsWorker_Factory delegateFactory) {
    // InstanceFactory returns this same adapter from every get(), so all users share one
    // LogsWorker.Factory.
    return InstanceFactory.create(new LogsWorker_Factory_Impl(delegateFactory));
  }
}
