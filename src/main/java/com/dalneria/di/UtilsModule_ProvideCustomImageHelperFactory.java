/*
 * Supplies CustomImageUrlHelper by handing a ConfigurationRepository, taken from its Provider, to
 * the UtilsModule instance stored at construction. Each get() call resolves the repository again
 * and asks the module for a result, with no caching in this class. Dagger's precondition check
 * rejects a null helper from the module by throwing.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import com.dalneria.utils.CustomImageUrlHelper;

import javax.inject.Provider;

import app.configuration.ConfigurationRepository;

public final class UtilsModule_ProvideCustomImageHelperFactory implements Provider<CustomImageUrlHelper> {
  private final UtilsModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public UtilsModule_ProvideCustomImageHelperFactory(UtilsModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public CustomImageUrlHelper get() {
    return provideCustomImageHelper(module, configurationRepositoryProvider.get());
  }

  public static UtilsModule_ProvideCustomImageHelperFactory create(UtilsModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new UtilsModule_ProvideCustomImageHelperFactory(module, configurationRepositoryProvider);
  }

  public static CustomImageUrlHelper provideCustomImageHelper(UtilsModule instance,
      ConfigurationRepository configurationRepository) {
    // Any exception from the module method passes straight through, since nothing here catches it.
    CustomImageUrlHelper helper = instance.provideCustomImageHelper(configurationRepository);
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
