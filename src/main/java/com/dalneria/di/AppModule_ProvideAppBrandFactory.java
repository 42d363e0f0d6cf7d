/*
 * Supplies AppBrand from the AppModule singleton through the javax.inject Provider interface, and
 * throws if that method returns null. The factory takes no inputs, so create() hands back one
 * shared factory held in a nested class.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import com.dalneria.core.model.AppBrand;

import javax.inject.Provider;

public final class AppModule_ProvideAppBrandFactory implements Provider<AppBrand> {
  @Override
  public AppBrand get() {
    return provideAppBrand();
  }

  public static AppModule_ProvideAppBrandFactory create() {
    return InstanceHolder.getInstance();
  }

  public static AppBrand provideAppBrand() {
    AppBrand brand = AppModule.INSTANCE.provideAppBrand();
    Preconditions.checkNotNullFromProvides(brand);
    return brand;
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the holder class is first initialized by getInstance(); the JVM runs that
     * initialization only once, even across threads.
     */
    private static final AppModule_ProvideAppBrandFactory INSTANCE = new AppModule_ProvideAppBrandFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideAppBrandFactory getInstance() {
      return INSTANCE;
    }
  }
}
