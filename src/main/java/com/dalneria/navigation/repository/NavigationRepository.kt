/*
 * Builds the app's navigation as a cold flow that emits one NavigationResponse per collection on
 * Dispatchers.IO. It tries the remote source first and caches the raw response locally once it
 * maps. If that fails it falls back to the local source, and then to an empty response, tracking
 * an analytics event at each failure. Whatever result is chosen has its logo URLs and item custom
 * image URLs rewritten through CustomImageUrlHelper before it is emitted.
 */
package com.dalneria.navigation.repository

import app.analytics2.NavigationEvent2 as NavigationEvent
import app.analytics2.UserLoginTracker

import com.dalneria.di.qualifiers.LocalNavigationItems
import com.dalneria.di.qualifiers.RemoteNavigationItems
import com.dalneria.navigation.datasource.NavigationItemsDataSource
import com.dalneria.utils.CustomImageUrlHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import app.mapping.NavigationBaseMapper

import app.bridge.LogoFile as LogoFileDual
import app.bridge.LogoFiles
import app.bridge.MenuConfig
import app.bridge.Navigation
import app.bridge.NavigationItem
import app.bridge.NavigationResponse

import timber.log.Timber

class NavigationRepository(
    @LocalNavigationItems
    private val localNavigationItemsDataSource: NavigationItemsDataSource,
    @RemoteNavigationItems
    private val remoteNavigationItemsDataSource: NavigationItemsDataSource,
    private val customImageUrlHelper: CustomImageUrlHelper,
    private val mainAnalytics: UserLoginTracker,
    private val navigationBaseResponseMapper: NavigationBaseMapper
) {
    /**
     * Rebuilds the logo set from the dual logo alone, passing each of the three URLs through the
     * helper.
     */
    private fun mapConfigCustomImage(config: MenuConfig): MenuConfig {
        return MenuConfig(
            config.logoFiles.dual.run {
                LogoFiles(
                    LogoFileDual(
                        customImageUrlHelper.getCustomImageUrl(casino),
                        customImageUrlHelper.getCustomImageUrl(defaultLogo),
                        customImageUrlHelper.getCustomImageUrl(sportBook)
                    )
                )
            })
    }

    /**
     * Copies every item field unchanged and in order, except customImage, which goes through the
     * helper; the enabled flag is kept.
     */
    private fun mapCustomImage(navigation: Navigation): Navigation {
        return Navigation(navigation.enabled,
            navigation.items.map {
                NavigationItem(it.type, it.appLabel, it.appAction, it.externalUrl, it.link, it.image,
                    customImageUrlHelper.getCustomImageUrl(it.customImage),
                    it.fullWidth, it.loggedIn, it.loggedOut, it.playModeOnly, it.showLandscape, it.showPortrait)
            }
        )
    }


    /**
     * Each collection repeats the remote fetch and, on success, rewrites the cache.
     */
    fun getNavigation(): Flow<NavigationResponse> {
        return flow {

            // Remote first, then the locally stored configuration, then an empty response
            val navigation = try {
                // Saved only after mapping succeeds, so a remote response the mapper rejects
                // leaves the cached configuration for the fallback.
                remoteNavigationItemsDataSource.fetchConfiguration().let { raw ->
                    navigationBaseResponseMapper.map(raw).also {
                        // The raw model is stored, not the mapped one, because the local fetch
                        // parses it back and maps it again.
                        localNavigationItemsDataSource.saveConfiguration(raw)
                    }
                }
            } catch (e: Throwable) {
                Timber.d(e)
                // A failure in the remote fetch, the mapping or the save all lead here and are
                // reported as NavigationInitFailed before the cache is tried.
                mainAnalytics.analyticsController.track(
                    NavigationEvent.NavigationInitFailed()
                )
                try {
                    // The local source returns the cached JSON or the bundled asset, so this fails
                    // when that text cannot be parsed or mapped.
                    navigationBaseResponseMapper.map(localNavigationItemsDataSource.fetchConfiguration())
                } catch (e: Throwable) {
                    Timber.d(e)
                    mainAnalytics.analyticsController.track(NavigationEvent.BadNavigationConf())
                    // The emit below still reads this default's config and both navigations, so
                    // image rewriting runs on the defaults too.
                    NavigationResponse()
                }
            }


            emit(
                NavigationResponse(
                    mapConfigCustomImage(navigation.config),
                    mapCustomImage(navigation.topNavigation),
                    mapCustomImage(navigation.sideNavigation),
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Removes only the stored configuration; later local fallbacks use the bundled asset until a
     * remote fetch succeeds again.
     */
    fun clearCache() {
        localNavigationItemsDataSource.clearCache()
    }
}
