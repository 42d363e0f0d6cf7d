package com.dalneria.di

import app.analytics2.WidgetEvents
import configusecases.CageAbbreviationUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent and read through EntryPoints from the application context by
 * the widget providers, where constructor injection is unavailable.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun casinoWidgetAnalytics(): WidgetEvents
    fun getCageAbbreviationUseCase(): CageAbbreviationUseCase
}
