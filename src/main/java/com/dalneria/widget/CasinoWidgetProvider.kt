package com.dalneria.widget

import app.analytics2.WidgetEvents
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalneria.casino.MainActivity
import com.dalneria.di.WidgetEntryPoint
import dagger.hilt.EntryPoints
import configusecases.CageAbbreviationUseCase

abstract class CasinoWidgetProvider : AppWidgetProvider() {

    abstract fun updateAppWidget(context: Context)

    abstract fun getWidgetFamily(): WidgetFamily

    private lateinit var casinoWidgetAnalytics: WidgetEvents

    private var isVariablesInjected = false

    private lateinit var getCageAbbreviationUseCase: CageAbbreviationUseCase


    override fun onDisabled(context: Context) {
        val config = getCageAbbreviationUseCase.configProvider.getConfig()
        casinoWidgetAnalytics.controller.track(
            WidgetEvents.WidgetEvent.WidgetGamesRemovedEvent(
                WidgetEvents.WidgetAttribute.JurisdictionAttribute(
                    config?.cageAbbreviation ?: ""
                ),
                WidgetEvents.WidgetAttribute.WidgetFamilyAttribute(
                    getWidgetFamily().analyticsName
                )
            )
        )
    }

    override fun onEnabled(context: Context) {
        val config = getCageAbbreviationUseCase.configProvider.getConfig()
        casinoWidgetAnalytics.controller.track(
            WidgetEvents.WidgetEvent.WidgetGamesAddedEvent(

                WidgetEvents.WidgetAttribute.JurisdictionAttribute(
                    config?.cageAbbreviation ?: ""
                ),
                WidgetEvents.WidgetAttribute.WidgetFamilyAttribute(
                    getWidgetFamily().analyticsName
                )
            )
        )
    }

    /**
     * Dependencies are fetched here, not in onEnabled, onDisabled or onUpdate, because
     * super.onReceive dispatches to those callbacks.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Skipped when context is null, leaving the lateinit fields unset.
        if (!isVariablesInjected && context != null) {
            context.applicationContext?.let {
                val widgetEntryPoint: WidgetEntryPoint = EntryPoints.get(it, WidgetEntryPoint::class.java)
                casinoWidgetAnalytics = widgetEntryPoint.casinoWidgetAnalytics()
                getCageAbbreviationUseCase = widgetEntryPoint.getCageAbbreviationUseCase()

                isVariablesInjected = true
            }
        }

        // Must run after injection, since super.onReceive may call onEnabled or onDisabled, which
        // use the injected fields.
        super.onReceive(context, intent)
        when (intent?.action) {
            // super.onReceive may already have called onUpdate for this broadcast, so the update
            // can be requested twice. The KEEP work policy in subclasses absorbs the duplicate.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                context?.let { updateAppWidget(it) }
            }
            ACTION_CASINO_WIDGET_CLICKED -> {
                // A null config, or a missing category or code extra, is tracked as an empty
                // string.
                val config = getCageAbbreviationUseCase.configProvider.getConfig()

                casinoWidgetAnalytics.controller.track(
                    WidgetEvents.WidgetEvent.WidgetGamesClickEvent(
                        WidgetEvents.WidgetAttribute.JurisdictionAttribute(
                            config?.cageAbbreviation ?: ""
                        ),
                        WidgetEvents.WidgetAttribute.WidgetFamilyAttribute(
                            getWidgetFamily().analyticsName
                        ),
                        WidgetEvents.WidgetAttribute.GameCategoryAttribute(
                            intent.getStringExtra(GAME_CATEGORY_KEY) ?: ""
                        ),
                        WidgetEvents.WidgetAttribute.GameCodeAttribute(
                            intent.getStringExtra(GAME_CODE_KEY) ?: ""
                        )
                    )
                )

                // NEW_TASK is needed to start an activity from a receiver context. The click
                // intent's data is forwarded to MainActivity.
                context?.startActivity(
                    Intent(context, MainActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        .setData(intent.data)
                )
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        updateAppWidget(context)
    }
}
