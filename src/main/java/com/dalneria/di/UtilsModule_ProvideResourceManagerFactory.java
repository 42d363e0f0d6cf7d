/*
 * Creates the ResourceManager from a Context through the UtilsModule instance stored at
 * construction. Each get() resolves the Context, calls the module and throws if the result is
 * null. The AdjustHelper factory takes a Provider of this same ResourceManager type, so a
 * ResourceManager made here can be passed to that helper.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.dalneria.domain.manager.ResourceManager;

import javax.inject.Provider;

public final class UtilsModule_ProvideResourceManagerFactory implements Provider<ResourceManager> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideResourceManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    return provideResourceManager(module, contextProvider.get());
  }

  public static UtilsModule_ProvideResourceManagerFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideResourceManagerFactory(module, contextProvider);
  }

  public static ResourceManager provideResourceManager(UtilsModule instance, Context context) {
    ResourceManager manager = instance.provideResourceManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
