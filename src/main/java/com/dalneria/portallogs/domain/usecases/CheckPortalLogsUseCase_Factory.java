/*
 * Creates CheckPortalLogsUseCase objects from a single Context provider. get() fetches the Context
 * and delegates to newInstance, producing a new use case on every call.
 */
package com.dalneria.portallogs.domain.usecases;

import android.content.Context;

import javax.inject.Provider;

public final class CheckPortalLogsUseCase_Factory implements Provider<CheckPortalLogsUseCase> {
  private final Provider<Context> contextProvider;

  public CheckPortalLogsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPortalLogsUseCase get() {
    // The Context is looked up here, lazily, rather than when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static CheckPortalLogsUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckPortalLogsUseCase_Factory(contextProvider);
  }

  public static CheckPortalLogsUseCase newInstance(Context context) {
    return new CheckPortalLogsUseCase(context);
  }
}
