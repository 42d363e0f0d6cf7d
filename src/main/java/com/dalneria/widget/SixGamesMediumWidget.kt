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
            // Shares its unique work name with SixGamesLargeWidget, so either widget's pending
            // request blocks the other under KEEP.
            WorkManager
                .getInstance(it)
                .enqueueUniqueWork(
                    WidgetSixGamesUpdateWorker::class.java.name,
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
