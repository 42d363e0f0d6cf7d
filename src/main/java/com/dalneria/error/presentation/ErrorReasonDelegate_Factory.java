/*
 * Provides ErrorReasonDelegate objects, which need no dependencies. create always returns the one
 * factory held by InstanceHolder, built when that holder class is first loaded, while get still
 * builds a new delegate on every call.
 */
package com.dalneria.error.presentation;

import javax.inject.Provider;

public final class ErrorReasonDelegate_Factory implements Provider<ErrorReasonDelegate> {
  @Override
  public ErrorReasonDelegate get() {
    return newInstance();
  }

  public static ErrorReasonDelegate_Factory create() {
    return InstanceHolder.instance();
  }

  public static ErrorReasonDelegate newInstance() {
    return new ErrorReasonDelegate();
  }

  public static final class InstanceHolder {
    private static final ErrorReasonDelegate_Factory INSTANCE = new ErrorReasonDelegate_Factory();

    private InstanceHolder() {}

    public static ErrorReasonDelegate_Factory instance() {
      return INSTANCE;
    }
  }
}
