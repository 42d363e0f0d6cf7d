/*
 * Supplies AdjustHelper by calling provideAdjustHelper on the UtilsModule instance given at
 * construction, passing a ResourceManager fetched from its Provider. Unlike the singleton-backed
 * AppModule, CoilModule and FirebaseModule factories, this one needs a module object, and it
 * reuses that same object on every get() call.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import com.dalneria.domain.manager.ResourceManager;
import com.dalneria.utils.AdjustHelper;

import javax.inject.Provider;

public final class UtilsModule_ProvideAdjustHelperFactory implements Provider<AdjustHelper> {
  private final UtilsModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  public UtilsModule_ProvideAdjustHelperFactory(UtilsModule module,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public AdjustHelper get() {
    return provideAdjustHelper(module, resourceManagerProvider.get());
  }

  public static UtilsModule_ProvideAdjustHelperFactory create(UtilsModule module,
      Provider<ResourceManager> resourceManagerProvider) {
    return new UtilsModule_ProvideAdjustHelperFactory(module, resourceManagerProvider);
  }

  public static AdjustHelper provideAdjustHelper(UtilsModule instance,
      ResourceManager resourceManager) {
    // If the module is null, this call throws NullPointerException before the Dagger null check on
    // the result is reached.
    AdjustHelper helper = instance.provideAdjustHelper(resourceManager);
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
