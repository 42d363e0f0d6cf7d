package com.dalneria.widget

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.rush.mx.rb.R

class SixGamesMediumWidget : CasinoWidgetProvider() {
    override fun updateAppWidget(context: Context) {

        // Same keys as the large widget, but with medium layouts.
        val inputData = workDataOf(
            "layoutIdKey" to R.layout.six_games_medium_widget,
            "gameImgLayoutIdKey" to R.layout.widget_game_img_container_medium,
            "widgetClassNameKey" to this::class.java.name
        )
        context.also {
            // The unique name is this widget's class, so with KEEP only its own pending request
            // absorbs a repeat; the other six-games widget queues its own.
            WorkManager
                .getInstance(it)
                .enqueueUniqueWork(
                    this::class.java.name,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<WidgetSixGamesUpdateWorker>()
                        .setInputData(inputData)
                        .build()
                )
        }
    }

    override fun getWidgetFamily(): WidgetFamily {
        return WidgetFamily.Medium
    }
}
