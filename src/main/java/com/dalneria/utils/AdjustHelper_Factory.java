/*
 * Supplies AdjustHelper objects: get asks the single ResourceManager provider for its object and
 * passes it to newInstance, which calls the constructor; create and newInstance are static
 * shortcuts for building the factory or the helper directly.
 */
package com.dalneria.utils;

import com.dalneria.domain.manager.ResourceManager;

import javax.inject.Provider;

public final class AdjustHelper_Factory implements Provider {
  private final Provider<ResourceManager> resourceManagerProvider;

  public AdjustHelper_Factory(Provider<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public AdjustHelper get() {
    return newInstance(resourceManagerProvider.get());
  }

  public static AdjustHelper_Factory create(Provider<ResourceManager> resourceManagerProvider) {
    return new AdjustHelper_Factory(resourceManagerProvider);
  }

  public static AdjustHelper newInstance(ResourceManager resourceManager) {
    return new AdjustHelper(resourceManager);
  }
}
