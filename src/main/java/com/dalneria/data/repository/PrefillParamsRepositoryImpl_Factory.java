/*
 * Dagger factory for PrefillParamsRepositoryImpl, which has no dependencies. create returns one
 * shared factory from a holder class. get builds a new repository on every call.
 */
package com.dalneria.data.repository;

import javax.inject.Provider;

public final class PrefillParamsRepositoryImpl_Factory implements Provider {
  @Override
  public PrefillParamsRepositoryImpl get() {
    return newInstance();
  }

  public static PrefillParamsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrefillParamsRepositoryImpl newInstance() {
    return new PrefillParamsRepositoryImpl();
  }

  public static final class InstanceHolder {
    /**
     * Made when InstanceHolder is first initialized, which happens on the first call to create.
     */
    private static final PrefillParamsRepositoryImpl_Factory INSTANCE = new PrefillParamsRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}
