package com.dalneria.di

import app.analytics2.WidgetEvents
import configusecases.CageAbbreviationUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

/**
 * Installed in ServiceComponent and read through EntryPoints from a Service, where constructor
 * injection is unavailable.
 */
@EntryPoint
@InstallIn(ServiceComponent::class)
interface WidgetEntryPoint {
    fun casinoWidgetAnalytics(): WidgetEvents
    fun getCageAbbreviationUseCase(): CageAbbreviationUseCase
}
