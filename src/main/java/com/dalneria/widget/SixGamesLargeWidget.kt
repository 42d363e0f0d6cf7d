package com.dalneria.widget

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.rush.mx.rb.R

class SixGamesLargeWidget : CasinoWidgetProvider() {
    override fun updateAppWidget(context: Context) {

        // The worker reads these string keys, so they must not change on only one side. The class
        // name is the concrete subclass.
        val inputData = workDataOf(
            "layoutIdKey" to R.layout.six_games_large_widget,
            "gameImgLayoutIdKey" to R.layout.widget_game_img_container_big,
            "widgetClassNameKey" to this::class.java.name
        )
        context.also {
            // Medium uses the same unique name, so with KEEP a Large request is dropped while a
            // Medium one is pending, along with its input data.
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
        return WidgetFamily.Large
    }
}
