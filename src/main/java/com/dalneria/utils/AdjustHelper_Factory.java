package com.dalneria.utils;

import com.dalneria.domain.manager.ResourceManager;

import ud.Provider2;

/**
 * Each get() resolves ResourceManager again and returns a new AdjustHelper; this factory holds no
 * helper instance.
 */
public final class AdjustHelper_Factory implements Provider2 {
  private final Provider2<ResourceManager> resourceManagerProvider;

  public AdjustHelper_Factory(Provider2<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public AdjustHelper get() {
    return newInstance(resourceManagerProvider.get());
  }

  public static AdjustHelper_Factory create(Provider2<ResourceManager> resourceManagerProvider) {
    return new AdjustHelper_Factory(resourceManagerProvider);
  }

  public static AdjustHelper newInstance(ResourceManager resourceManager) {
    return new AdjustHelper(resourceManager);
  }
}
