/*
 * Builds NavigationRepository objects from five providers: two NavigationItemsDataSource sources,
 * a CustomImageUrlHelper, a UserLoginTracker and a NavigationBaseMapper. Nothing is resolved until
 * get(), which asks each provider once, in field order, and passes the results to newInstance().
 * newInstance() is the direct constructor call and can also be used with ready objects. Because
 * both data sources share one type, their roles are fixed solely by argument position.
 */
package com.dalneria.navigation.repository;

import com.dalneria.navigation.datasource.NavigationItemsDataSource;
import com.dalneria.utils.CustomImageUrlHelper;

import app.analytics2.UserLoginTracker;

import app.mapping.NavigationBaseMapper;

import javax.inject.Provider;

public final class NavigationRepository_Factory implements Provider<NavigationRepository> {
  /**
   * The local and remote fields share a type, so the compiler cannot catch them being swapped; the
   * first constructor parameter always becomes the local source.
   */
  private final Provider<NavigationItemsDataSource> localNavigationItemsDataSourceProvider;

  private final Provider<NavigationItemsDataSource> remoteNavigationItemsDataSourceProvider;

  private final Provider<CustomImageUrlHelper> customImageUrlHelperProvider;

  /**
   * Named mainAnalytics but typed as UserLoginTracker; it is the repository's fourth constructor
   * argument.
   */
  private final Provider<UserLoginTracker> mainAnalyticsProvider;

  private final Provider<NavigationBaseMapper> navigationBaseResponseMapperProvider;

  public NavigationRepository_Factory(
      Provider<NavigationItemsDataSource> localNavigationItemsDataSourceProvider,
      Provider<NavigationItemsDataSource> remoteNavigationItemsDataSourceProvider,
      Provider<CustomImageUrlHelper> customImageUrlHelperProvider,
      Provider<UserLoginTracker> mainAnalyticsProvider,
      Provider<NavigationBaseMapper> navigationBaseResponseMapperProvider) {
    this.localNavigationItemsDataSourceProvider = localNavigationItemsDataSourceProvider;
    this.remoteNavigationItemsDataSourceProvider = remoteNavigationItemsDataSourceProvider;
    this.customImageUrlHelperProvider = customImageUrlHelperProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.navigationBaseResponseMapperProvider = navigationBaseResponseMapperProvider;
  }

  @Override
  public NavigationRepository get() {
    return newInstance(localNavigationItemsDataSourceProvider.get(), remoteNavigationItemsDataSourceProvider.get(), customImageUrlHelperProvider.get(), mainAnalyticsProvider.get(), navigationBaseResponseMapperProvider.get());
  }

  public static NavigationRepository_Factory create(
      Provider<NavigationItemsDataSource> localNavigationItemsDataSourceProvider,
      Provider<NavigationItemsDataSource> remoteNavigationItemsDataSourceProvider,
      Provider<CustomImageUrlHelper> customImageUrlHelperProvider,
      Provider<UserLoginTracker> mainAnalyticsProvider,
      Provider<NavigationBaseMapper> navigationBaseResponseMapperProvider) {
    return new NavigationRepository_Factory(localNavigationItemsDataSourceProvider, remoteNavigationItemsDataSourceProvider, customImageUrlHelperProvider, mainAnalyticsProvider, navigationBaseResponseMapperProvider);
  }

  /**
   * Parameter order is local, remote, image helper, tracker, mapper; passing the two data sources
   * the other way round still compiles but swaps which one the repository treats as local.
   */
  public static NavigationRepository newInstance(
      NavigationItemsDataSource localNavigationItemsDataSource,
      NavigationItemsDataSource remoteNavigationItemsDataSource,
      CustomImageUrlHelper customImageUrlHelper, UserLoginTracker mainAnalytics,
      NavigationBaseMapper navigationBaseResponseMapper) {
    return new NavigationRepository(localNavigationItemsDataSource, remoteNavigationItemsDataSource, customImageUrlHelper, mainAnalytics, navigationBaseResponseMapper);
  }
}
