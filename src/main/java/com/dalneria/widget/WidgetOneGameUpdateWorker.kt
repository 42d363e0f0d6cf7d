/*
 * Refreshes every instance of the small one-game widget as a background job. doWork first checks
 * whether the casino is available. If it is not, the widget shows the not-selected panel with a
 * plain click broadcast. If it is, the widget shows placeholders, and an IO coroutine fetches the
 * first new game and its image. Back on the main thread, it fills in the game's name and image and
 * sets a click broadcast that carries the game code. The show helpers only change view visibility
 * on one shared RemoteViews, which is pushed through AppWidgetManager when a branch finishes or
 * the load fails.
 */
package com.dalneria.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.rush.mx.rb.R
import com.dalneria.domain.usecases.LoadImageUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import gameusecases.GetGameImageUrlUseCase
import gameusecases.GetNewGamesUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import configusecases.GetPortalUrlUseCase
import configusecases.IsCasinoJurisdictionUseCase
import timber.log.Timber

class WidgetOneGameUpdateWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val isCasinoJurisdictionUseCase: IsCasinoJurisdictionUseCase,
    private val getNewGamesUseCase: GetNewGamesUseCase,
    private val getGameImageUrlUseCase: GetGameImageUrlUseCase,
    private val loadImageUseCase: LoadImageUseCase,
    private val getPortalUrlUseCase: GetPortalUrlUseCase,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Appended to the portal URL as page=all-games to form the click intent's data URI.
         */
        private const val CLICK_QUERY_PAGE_KEY = "page"
        private const val CLICK_QUERY_PAGE_VALUE = "all-games"
    }

    @AssistedFactory
    interface Factory {
        fun create(
            appContext: Context,
            params: WorkerParameters,
        ): WidgetOneGameUpdateWorker
    }

    /**
     * Returns success even when the game load failed, because errors inside that coroutine are
     * handled there. Failure comes only from exceptions outside it, such as from the jurisdiction
     * check, or from cancellation during join, since CancellationException is an Exception.
     */
    override suspend fun doWork(): Result = try {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val views = RemoteViews(applicationContext.packageName, R.layout.one_game_widget)
        val componentName = ComponentName(applicationContext, OneGameSmallWidget::class.java)
        if (isCasinoJurisdictionUseCase()) {
            // Hides the not-selected panel and shows placeholder image and texts until the load
            // completes.
            showNoDataState(false, views)
            showContentState(true, views)
            // Runs on the failing IO thread, adds the error image and pushes the views as they
            // stand.
            val errorHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.d(throwable)
                showFailedState(views)
                appWidgetManager.updateAppWidget(componentName, views)
            }

            // The game load runs in its own scope, which doWork waits for; exceptions inside it go
            // to errorHandler and not to the catch around doWork.
            CoroutineScope(Dispatchers.IO).launch(errorHandler) {
                // Requests one new game; with an empty list the coroutine ends without pushing any
                // update.
                val gameData = getNewGamesUseCase(1).firstOrNull() ?: return@launch

                val imageUrl = getGameImageUrlUseCase(gameData.code)
                val gameBitmap = loadImageUseCase(imageUrl)

                withContext(Dispatchers.Main) {
                    views.setTextViewText(R.id.tv_description, gameData.name)
                    // With a bitmap, the placeholders give way to the real image and texts;
                    // without one, the placeholders stay and the error image is also shown.
                    if (gameBitmap != null) {
                        showContentState(false, views)
                        views.setImageViewBitmap(R.id.iv_game, gameBitmap)
                    } else {
                        showFailedState(views)
                    }

                    val openGameFromNewIntent =
                        Intent(appContext, OneGameSmallWidget::class.java)
                            .setAction("com.cyroro.action.CASINO_WIDGET_CLICKED")
                            .putExtra("gameCategory", "NEW")
                            .putExtra("gameCode", gameData.code)

                    // The portal URL gains the query page=all-games, e.g. a path ending in /casino
                    // becomes /casino?page=all-games.
                    val openCasinoIntent = Uri.parse(getPortalUrlUseCase().first())
                        .buildUpon()
                        .appendQueryParameter(CLICK_QUERY_PAGE_KEY, CLICK_QUERY_PAGE_VALUE)
                        .build()

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent but
                    // replaces its extras, so the latest gameCode is sent. The data URI counts in
                    // intent matching, so this differs from the else branch's data-less intent.
                    val pendingIntent = PendingIntent.getBroadcast(
                        appContext,
                        0,
                        openGameFromNewIntent.setData(openCasinoIntent),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                    views.setOnClickPendingIntent(R.id.one_game_widget_container, pendingIntent)

                    // Updates all widget instances of OneGameSmallWidget at once.
                    appWidgetManager.updateAppWidget(componentName, views)
                }
            }.join()
        } else {
            // Casino is not available for the current jurisdiction: show the "not selected" state
            showNoDataState(true, views)
            // Same action and receiver as the casino branch, but without extras or data.
            views.setOnClickPendingIntent(
                R.id.one_game_widget_container,
                PendingIntent.getBroadcast(
                    appContext,
                    0,
                    Intent(appContext, OneGameSmallWidget::class.java).setAction("com.cyroro.action.CASINO_WIDGET_CLICKED"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            appWidgetManager.updateAppWidget(componentName, views)
        }

        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }

    /**
     * Shows exactly one group: the not-selected panel when isNoData is true, otherwise the image
     * and text containers.
     */
    private fun showNoDataState(isNoData: Boolean, views: RemoteViews) {
        views.setViewVisibility(R.id.img_container, if (isNoData) GONE else VISIBLE)
        views.setViewVisibility(R.id.texts_container, if (isNoData) GONE else VISIBLE)
        views.setViewVisibility(R.id.casino_not_selected_container, if (isNoData) VISIBLE else GONE)
    }

    /**
     * true shows the three placeholders and hides the real views; false does the reverse. The
     * error image is left as it is.
     */
    private fun showContentState(isContent: Boolean, views: RemoteViews) {
        views.setViewVisibility(R.id.iv_game_placeholder, if (isContent) VISIBLE else GONE)
        views.setViewVisibility(R.id.iv_game, if (isContent) GONE else VISIBLE)

        views.setViewVisibility(R.id.tv_title_placeholder, if (isContent) VISIBLE else GONE)
        views.setViewVisibility(R.id.tv_title, if (isContent) GONE else VISIBLE)
        views.setViewVisibility(R.id.tv_description_placeholder, if (isContent) VISIBLE else GONE)
        views.setViewVisibility(R.id.tv_description, if (isContent) GONE else VISIBLE)
    }

    /**
     * Only adds the error image; all other views keep their visibility.
     */
    private fun showFailedState(views: RemoteViews) {
        views.setViewVisibility(R.id.iv_game_error_placeholder, VISIBLE)
    }
}
