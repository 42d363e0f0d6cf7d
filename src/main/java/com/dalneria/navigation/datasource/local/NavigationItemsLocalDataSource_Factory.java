package com.dalneria.navigation.datasource.local;

import json.Moshi;

import android.content.Context;

import com.dalneria.domain.manager.ResourceManager;

import app.prefs2.PrefsBase;

import inject.Provider2;

/**
 * Builds NavigationItemsLocalDataSource from four providers. None of them is resolved until get is
 * called.
 */
public final class NavigationItemsLocalDataSource_Factory implements Provider2<NavigationItemsLocalDataSource> {
  private final Provider2<Context> contextProvider;

  private final Provider2<PrefsBase> sharedPreferencesProvider;

  private final Provider2<ResourceManager> resourceManagerProvider;

  private final Provider2<Moshi> moshiProvider;

  public NavigationItemsLocalDataSource_Factory(Provider2<Context> contextProvider,
      Provider2<PrefsBase> sharedPreferencesProvider,
      Provider2<ResourceManager> resourceManagerProvider, Provider2<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NavigationItemsLocalDataSource get() {
    // Values must go to newInstance in this order: context, preferences, resource manager, Moshi.
    // Each call yields a new data source.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), resourceManagerProvider.get(), moshiProvider.get());
  }

  public static NavigationItemsLocalDataSource_Factory create(Provider2<Context> contextProvider,
      Provider2<PrefsBase> sharedPreferencesProvider,
      Provider2<ResourceManager> resourceManagerProvider, Provider2<Moshi> moshiProvider) {
    return new NavigationItemsLocalDataSource_Factory(contextProvider, sharedPreferencesProvider, resourceManagerProvider, moshiProvider);
  }

  /**
   * Direct construction path for callers that already hold all four values. No provider is
   * involved.
   */
  public static NavigationItemsLocalDataSource newInstance(Context context,
      PrefsBase sharedPreferences, ResourceManager resourceManager, Moshi moshi) {
    return new NavigationItemsLocalDataSource(context, sharedPreferences, resourceManager, moshi);
  }
}
