/*
 * Small one-game widget that refreshes by queuing WidgetOneGameUpdateWorker, without input data,
 * and reports the Small family.
 */
package com.dalneria.widget

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

class OneGameSmallWidget : CasinoWidgetProvider() {
    override fun updateAppWidget(context: Context) {
        context.also {
            WorkManager
                .getInstance(it)
                .enqueueUniqueWork(
                    WidgetOneGameUpdateWorker::class.java.name,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<WidgetOneGameUpdateWorker>().build()
                )
        }
    }

    override fun getWidgetFamily(): WidgetFamily {
        return WidgetFamily.Small
    }
}
