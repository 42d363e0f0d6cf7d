/*
 * Binds five repository interfaces to their concrete implementations in the singleton component,
 * so Hilt hands out the implementation wherever the interface is requested.
 */
package com.dalneria.di

import app.logging.LoggerRepository
import app.notification.NotificationQueue
import app.repository.NotificationQueueImpl
import app.strings.StringRepository
import app.commands.UiCommandsRepository
import com.dalneria.data.repository.PrefillParamsRepositoryImpl
import com.dalneria.data.repository.UiCommandsRepositoryImpl
import com.dalneria.domain.contracts.PrefillParamsRepository
import com.dalneria.logging.data.LoggerRepositoryImpl
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger calls these abstract binders only through generated code, so nothing in source invokes
 * them.
 */
@Suppress("UNUSED")
@Module
@InstallIn(SingletonComponent::class)
internal abstract class DataModule {

    /**
     * These bindings carry no scope annotation, so each injection gets whatever scope the
     * implementation class itself declares, or a new instance per request if it declares none.
     */
    @Binds
    abstract fun provideStringResourceRepository(
        repository: StringResourceRepositoryImpl,
    ): StringRepository

    @Binds
    abstract fun provideUiCommandsRepository(
        repository: UiCommandsRepositoryImpl,
    ): UiCommandsRepository

    @Binds
    abstract fun bindNotificationsRepository(
        repository: NotificationQueueImpl,
    ): NotificationQueue

    @Binds
    abstract fun providePrefillParamsRepository(
        repository: PrefillParamsRepositoryImpl,
    ): PrefillParamsRepository

    /**
     * The Logger provider in UtilsModule wraps this binding, so removing it breaks Logger
     * injection as well.
     */
    @Binds
    abstract fun provideLoggerRepository(
        repository: LoggerRepositoryImpl,
    ): LoggerRepository
}
