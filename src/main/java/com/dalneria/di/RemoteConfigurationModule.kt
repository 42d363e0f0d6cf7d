/*
 * Exposes the build configuration provider as the app's AppConfig, so consumers depend only on the
 * interface.
 */
package com.dalneria.di

import app.config.AppConfig
import com.dalneria.buildconfig.BuildConfigProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RemoteConfigurationModule {

    @Binds
    abstract fun bindBuildConfigFacade(buildConfigProvider: BuildConfigProvider): AppConfig
}
