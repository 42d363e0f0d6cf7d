/*
 * Builds NavigationItemsLocalDataSource objects from four providers, a Context, a PrefsBase store,
 * a ResourceManager and a Moshi instance, resolving them only inside get(). The constructor and
 * create() just keep the providers. get() queries them in field order and forwards the results to
 * newInstance(), which calls the data source constructor and can be used on its own with ready
 * objects.
 */
package com.dalneria.navigation.datasource.local;

import com.squareup.moshi.Moshi;

import android.content.Context;

import com.dalneria.domain.manager.ResourceManager;

import app.prefs2.PrefsBase;

import javax.inject.Provider;

public final class NavigationItemsLocalDataSource_Factory implements Provider<NavigationItemsLocalDataSource> {
  private final Provider<Context> contextProvider;

  /**
   * Typed as PrefsBase although named for shared preferences; it fills the data source's second
   * constructor argument.
   */
  private final Provider<PrefsBase> sharedPreferencesProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public NavigationItemsLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<PrefsBase> sharedPreferencesProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NavigationItemsLocalDataSource get() {
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), resourceManagerProvider.get(), moshiProvider.get());
  }

  public static NavigationItemsLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<PrefsBase> sharedPreferencesProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<Moshi> moshiProvider) {
    return new NavigationItemsLocalDataSource_Factory(contextProvider, sharedPreferencesProvider, resourceManagerProvider, moshiProvider);
  }

  /**
   * No caching or checking happens here: each call yields a separate data source.
   */
  public static NavigationItemsLocalDataSource newInstance(Context context,
      PrefsBase sharedPreferences, ResourceManager resourceManager, Moshi moshi) {
    return new NavigationItemsLocalDataSource(context, sharedPreferences, resourceManager, moshi);
  }
}
