/*
 * Declares Hilt bindings so that injection points asking for service-factory interfaces receive
 * the matching concrete classes. Each @Binds method only maps its parameter type onto its return
 * type, and Dagger generates the wiring. The implementation types must themselves be available in
 * the graph for it to compile.
 */
package com.dalneria.data.di

import app.games.GamesService as GameServiceFactory
import app.gameservice.ConfigurationServiceImpl
import app.gameservice.GamesServiceImpl
import com.dalneria.data.account.service.AccountServiceFactoryImpl
import com.dalneria.data.session.repository.SessionServiceFactoryImpl
import com.dalneria.domain.account.AccountServiceFactory
import com.dalneria.domain.session.SessionServiceFactory
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutine
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutineImpl
import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl
import com.dalneria.portallogs.domain.repository.PortalLogsServiceFactory
import app.configuration.ConfigurationServiceFactory
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent: the singleton logger chain needs the portal-logs binding, and
 * view models resolve these bindings from there too.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class ServiceFactoryBindModule {

    @Binds
    abstract fun bindPortalLogsServiceFactory(portalLogsServiceFactoryImpl: PortalLogsServiceFactoryImpl): PortalLogsServiceFactory

    @Binds
    abstract fun bindSessionServiceCoroutine(sessionServiceFactoryImpl: SessionServiceFactoryImpl): SessionServiceFactory

    /**
     * No scope annotation is given here, so whether callers share one AccountServiceFactoryImpl,
     * and its cached service, depends on how that class is provided.
     */
    @Binds
    abstract fun bindAccountServiceFactory(accountServiceFactoryImpl: AccountServiceFactoryImpl): AccountServiceFactory

    @Binds
    abstract fun bindConfigurationService(configurationServiceFactoryImpl: ConfigurationServiceImpl): ConfigurationServiceFactory

    /**
     * This coroutine interface is bound separately from ConfigurationServiceFactory, so callers of
     * each get their own implementation.
     */
    @Binds
    abstract fun bindConfigurationServiceCoroutine(configurationServiceFactoryCoroutineImpl : ConfigurationServiceFactoryCoroutineImpl): ConfigurationServiceFactoryCoroutine

    /**
     * GameServiceFactory is an import alias for app.games.GamesService, so this binds
     * GamesServiceImpl to that interface.
     */
    @Binds
    abstract fun bindGameService(gameServiceFactoryImpl : GamesServiceImpl): GameServiceFactory

}
