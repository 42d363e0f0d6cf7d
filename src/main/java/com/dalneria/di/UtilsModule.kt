/*
 * Provides helper objects built from the application context or other injected services, plus a
 * network interceptor and a logger adapter over the logging repository.
 */
package com.dalneria.di

import android.content.Context
import app.configuration.ConfigurationRepository
import app.logging.Logger
import app.logging.LoggerAdapter
import app.logging.LoggerRepository
import com.dalneria.core.ResourceManagerImpl
import com.dalneria.core.appdeviceprovider.AppDeviceProviderImpl
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider
import com.dalneria.domain.manager.ResourceManager
import com.dalneria.utils.AdjustHelper
import com.dalneria.utils.CustomImageUrlHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import com.datadog.android.okhttp.DatadogInterceptor
import okhttp3.Interceptor

@Module
@InstallIn(SingletonComponent::class)
class UtilsModule {
    /**
     * None of these providers is scoped, so every injection point constructs a fresh instance.
     */
    @Provides
    fun provideResourceManager(
        @ApplicationContext context: Context,
    ): ResourceManager = ResourceManagerImpl(context)

    /**
     * The return type is inferred as AdjustHelper, which is the type Hilt binds; its
     * ResourceManager comes from the provider above.
     */
    @Provides
    fun provideAdjustHelper(
        resourceManager: ResourceManager,
    ) = AdjustHelper(
        resourceManager = resourceManager,
    )

    @Provides
    fun provideAppDeviceProvider(@ApplicationContext context: Context): AppDeviceProvider =
        AppDeviceProviderImpl(
            context = context,
        )

    /**
     * The return type is inferred as CustomImageUrlHelper, so that concrete class is what gets
     * bound.
     */
    @Provides
    fun provideCustomImageHelper(configurationRepository: ConfigurationRepository) =
        CustomImageUrlHelper(
            configurationRepository = configurationRepository,
        )

    /**
     * Bound as the plain Interceptor type without a qualifier, so any other unqualified
     * Interceptor provider in the graph would be a duplicate binding.
     */
    @Provides
    fun provideDatadogInterceptor(): Interceptor = DatadogInterceptor()

    /**
     * Wraps the LoggerRepository bound in DataModule.
     */
    @Provides
    fun provideLogger(
        loggerRepository: LoggerRepository,
    ): Logger = LoggerAdapter(loggerRepository)
}
