/*
 * Dagger factory for UiCommandsRepositoryImpl, which has no dependencies. create returns one
 * shared factory from a holder class. get builds a new repository on every call.
 */
package com.dalneria.data.repository;

import javax.inject.Provider;

public final class UiCommandsRepositoryImpl_Factory implements Provider {
  @Override
  public UiCommandsRepositoryImpl get() {
    return newInstance();
  }

  public static UiCommandsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiCommandsRepositoryImpl newInstance() {
    return new UiCommandsRepositoryImpl();
  }

  public static final class InstanceHolder {
    /**
     * Made when InstanceHolder is first initialized, which happens on the first call to create.
     */
    private static final UiCommandsRepositoryImpl_Factory INSTANCE = new UiCommandsRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}
