package com.dalneria.navigation.repository;

import com.dalneria.navigation.datasource.NavigationItemsDataSource;
import com.dalneria.utils.CustomImageUrlHelper;

import app.analytics2.UserLoginTracker;

import app.mapping.NavigationBaseMapper;

import inject.Provider2;

/**
 * Both data sources share the type NavigationItemsDataSource, so only parameter position tells
 * local from remote.
 */
public final class NavigationRepository_Factory implements Provider2<NavigationRepository> {
  private final Provider2<NavigationItemsDataSource> localNavigationItemsDataSourceProvider;

  private final Provider2<NavigationItemsDataSource> remoteNavigationItemsDataSourceProvider;

  private final Provider2<CustomImageUrlHelper> customImageUrlHelperProvider;

  private final Provider2<UserLoginTracker> mainAnalyticsProvider;

  private final Provider2<NavigationBaseMapper> navigationBaseResponseMapperProvider;

  public NavigationRepository_Factory(
      Provider2<NavigationItemsDataSource> localNavigationItemsDataSourceProvider,
      Provider2<NavigationItemsDataSource> remoteNavigationItemsDataSourceProvider,
      Provider2<CustomImageUrlHelper> customImageUrlHelperProvider,
      Provider2<UserLoginTracker> mainAnalyticsProvider,
      Provider2<NavigationBaseMapper> navigationBaseResponseMapperProvider) {
    this.localNavigationItemsDataSourceProvider = localNavigationItemsDataSourceProvider;
    this.remoteNavigationItemsDataSourceProvider = remoteNavigationItemsDataSourceProvider;
    this.customImageUrlHelperProvider = customImageUrlHelperProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.navigationBaseResponseMapperProvider = navigationBaseResponseMapperProvider;
  }

  @Override
  public NavigationRepository get() {
    // Local must come before remote here and in newInstance. Swapping them still compiles but
    // hands the repository each source in the other's place.
    return newInstance(localNavigationItemsDataSourceProvider.get(), remoteNavigationItemsDataSourceProvider.get(), customImageUrlHelperProvider.get(), mainAnalyticsProvider.get(), navigationBaseResponseMapperProvider.get());
  }

  public static NavigationRepository_Factory create(
      Provider2<NavigationItemsDataSource> localNavigationItemsDataSourceProvider,
      Provider2<NavigationItemsDataSource> remoteNavigationItemsDataSourceProvider,
      Provider2<CustomImageUrlHelper> customImageUrlHelperProvider,
      Provider2<UserLoginTracker> mainAnalyticsProvider,
      Provider2<NavigationBaseMapper> navigationBaseResponseMapperProvider) {
    return new NavigationRepository_Factory(localNavigationItemsDataSourceProvider, remoteNavigationItemsDataSourceProvider, customImageUrlHelperProvider, mainAnalyticsProvider, navigationBaseResponseMapperProvider);
  }

  /**
   * The same ordering rule applies here: the first data source is local, the second remote. The
   * UserLoginTracker is passed as mainAnalytics.
   */
  public static NavigationRepository newInstance(
      NavigationItemsDataSource localNavigationItemsDataSource,
      NavigationItemsDataSource remoteNavigationItemsDataSource,
      CustomImageUrlHelper customImageUrlHelper, UserLoginTracker mainAnalytics,
      NavigationBaseMapper navigationBaseResponseMapper) {
    return new NavigationRepository(localNavigationItemsDataSource, remoteNavigationItemsDataSource, customImageUrlHelper, mainAnalytics, navigationBaseResponseMapper);
  }
}
