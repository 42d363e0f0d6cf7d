/*
 * Rebuilds a home-screen widget that shows a grid of six new games, or a "not selected" panel when
 * the current config has no "casino" vertical. doWork reads the layout ids and the widget class
 * name from the input data, adds one slot view per game to the grid, then loads each game's image
 * on the IO dispatcher and fills its slot on Main before pushing the whole widget once.
 * remoteGameViews is shared by the slot loop, the loading coroutine and its exception handler, so
 * slots must be added before the coroutine indexes them by position.
 */
package com.dalneria.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.rush.mx.rb.R
import com.dalneria.domain.usecases.LoadImageUseCase
import configusecases.GetPortalUrlUseCase
import configusecases.IsCasinoJurisdictionUseCase
import gameusecases.GetGameImageUrlUseCase
import gameusecases.GetNewGamesUseCase
import errorlogging.ErrorLogger
import scopes.createScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

internal class WidgetSixGamesUpdateWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
    private val isCasinoJurisdictionUseCase: IsCasinoJurisdictionUseCase,
    private val getNewGamesUseCase: GetNewGamesUseCase,
    private val getGameImageUrlUseCase: GetGameImageUrlUseCase,
    private val loadImageUseCase: LoadImageUseCase,
    private val getPortalUrlUseCase: GetPortalUrlUseCase,
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        private const val CLICK_QUERY_PAGE_KEY = "page"
        private const val CLICK_QUERY_PAGE_VALUE = "all-games"
        private const val CLICK_QUERY_GAME_KEY = "game"
        /**
         * These keys are public so that whoever enqueues the work can put the layout ids and the
         * widget class name into its input data.
         */
        const val LAYOUT_ID_KEY = "layoutIdKey"
        const val GAME_IMG_LAYOUT_ID_KEY = "gameImgLayoutIdKey"
        const val WIDGET_CLASS_NAME_KEY = "widgetClassNameKey"
    }

    interface Factory {
        fun create(
            appContext: Context,
            params: WorkerParameters,
        ): WidgetSixGamesUpdateWorker
    }

    /**
     * One count drives three things: the number of slots built, the number of games requested, and
     * the range of slots padded with the error placeholder.
     */
    private val gamesCount = 6

    /**
     * Positions match the grid's child order, so index i here is the i-th game returned by
     * getGames.
     */
    private val remoteGameViews = mutableListOf<RemoteViews>()

    /**
     * When show is true the grid becomes INVISIBLE, keeping its space, and the panel is shown.
     * When false the panel becomes GONE and takes no space.
     */
    private fun showNoDataState(show: Boolean, remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.grid, if (show) View.INVISIBLE else View.VISIBLE)
        remoteViews.setViewVisibility(R.id.casino_not_selected_container, if (!show) View.GONE else View.VISIBLE)
    }

    override suspend fun doWork(): Result {
        return try {
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)

            // A missing or non-Int value falls back to 0 rather than failing.
            val layoutId = workerParams.inputData.keyValueMap[LAYOUT_ID_KEY] as? Int ?: 0
            val remoteViews = RemoteViews(applicationContext.packageName, layoutId)
            // Without a class name there is no component to update, so the worker fails before
            // touching any widget.
            val widgetClassName = workerParams.inputData.getString(WIDGET_CLASS_NAME_KEY)
                ?: return Result.failure()
            val thisWidget = ComponentName(applicationContext, widgetClassName)

            val currentConfig = isCasinoJurisdictionUseCase.getCurrentConfig()
            // A null config or null verticals becomes an empty list, which sends the flow to the
            // not-selected branch.
            if (currentConfig?.verticals.orEmpty().contains("casino")) {
                showNoDataState(false, remoteViews)
                // Clearing first stops earlier slots from piling up in the grid on later runs.
                remoteViews.removeAllViews(R.id.grid)
                val gameImgLayoutId = workerParams.inputData.keyValueMap[GAME_IMG_LAYOUT_ID_KEY] as? Int ?: 0
                for (i in 0 until gamesCount) {
                    RemoteViews(applicationContext.packageName, gameImgLayoutId)
                        .apply {
                        }
                        .also { gameRemoteViews ->
                            remoteGameViews.add(gameRemoteViews)
                            remoteViews.addView(R.id.grid, gameRemoteViews)
                        }
                }

                // Any failure while loading games logs the exception, marks every slot with the
                // error placeholder and still pushes the widget.
                val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                    CoroutineExceptionHandler {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        ErrorLogger.d(exception)
                        remoteGameViews.forEach { gameRemoteViews ->
                            gameRemoteViews.setViewVisibility(R.id.iv_game_error_placeholder, View.VISIBLE)
                        }
                        appWidgetManager.updateAppWidget(thisWidget, remoteViews)
                    }
                }

                // The update runs in a separately created scope that doWork waits for. Errors in
                // this block reach the handler above, never the returned Result.
                createScope(Dispatchers.IO).launch(exceptionHandler) {
                    // Games are processed one after another. Each image is loaded on IO, and only
                    // the RemoteViews changes switch to Main.
                    val games = getNewGamesUseCase.getGames(gamesCount.toUInt()).onEachIndexed { idx, it ->
                        val img = loadImageUseCase(getGameImageUrlUseCase.getGameImageUrl(it.code))
                        withContext(Dispatchers.Main) {
                            val gameRemoteViews = remoteGameViews[idx]
                            // A null bitmap leaves the loading placeholder in place and adds the
                            // error placeholder over it.
                            if (img == null) {
                                gameRemoteViews.setViewVisibility(R.id.iv_game_error_placeholder, View.VISIBLE)
                            } else {
                                gameRemoteViews.setViewVisibility(R.id.iv_game_placeholder, View.GONE)
                                gameRemoteViews.setViewVisibility(R.id.iv_game, View.VISIBLE)
                                gameRemoteViews.setImageViewBitmap(R.id.iv_game, img)
                            }
                            // Every slot uses request code 0. The Intents still differ by their
                            // data URI, for example portal?page=all-games&game=<code>, and
                            // filterEquals compares data but not extras, so FLAG_UPDATE_CURRENT
                            // does not overwrite another slot's intent.
                            gameRemoteViews.setOnClickPendingIntent(
                                R.id.iv_game,
                                PendingIntent.getBroadcast(
                                    appContext,
                                    0,
                                    Intent(appContext, Class.forName(widgetClassName))
                                        .setAction("com.cyroro.action.CASINO_WIDGET_CLICKED")
                                        .putExtra("gameCategory", "NEW")
                                        .putExtra("gameCode", it.code)
                                        .setData(
                                            getPortalUrlUseCase().first().toUri().buildUpon()
                                                .appendQueryParameter(
                                                    CLICK_QUERY_PAGE_KEY,
                                                    CLICK_QUERY_PAGE_VALUE,
                                                )
                                                .appendQueryParameter(
                                                    CLICK_QUERY_GAME_KEY,
                                                    it.code,
                                                )
                                                .build(),
                                        ),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                                ),
                            )
                        }
                    }
                    // Slots left without a game show the error placeholder
                    if (games.size < gamesCount) {
                        // If getGames returns 4 games, slots 4 and 5 get the error placeholder.
                        for (x in games.size until gamesCount) {
                            remoteGameViews[x].setViewVisibility(R.id.iv_game_error_placeholder, View.VISIBLE)
                        }
                    }
                    // Only one widget push happens, after every slot has been filled.
                    withContext(Dispatchers.Main) {
                        appWidgetManager.updateAppWidget(thisWidget, remoteViews)
                    }
                }.join()
            } else {
                showNoDataState(true, remoteViews)
                // This branch sends the same click action, but with no game extras and no data
                // URI.
                remoteViews.setOnClickPendingIntent(
                    R.id.casino_not_selected_container,
                    PendingIntent.getBroadcast(
                        appContext,
                        0,
                        Intent(appContext, Class.forName(widgetClassName))
                            .setAction("com.cyroro.action.CASINO_WIDGET_CLICKED"),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    ),
                )
                appWidgetManager.updateAppWidget(thisWidget, remoteViews)
            }
            // Success is returned even when the loading coroutine failed, because that failure is
            // handled inside the launched scope.
            Result.success()
        } catch (e: Exception) {
            // This catches exceptions thrown directly in doWork, for example from getCurrentConfig
            // or from Class.forName in the not-selected branch.
            Result.failure()
        }
    }
}
