package com.dalneria.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.MainActivity
import com.dalneria.casino.RushApplication
import com.rush.mx.rb.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/** Widgets (F1): update → WorkManager (AppWorkerFactory) → new games and images from the stand-in server → RemoteViews on the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLauncher.Host::class, shadows = [WidgetsTest.ProviderAppWidgetManager::class])
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication() as RushApplication
    private val base = "http://127.0.0.1:${AppLauncher.PORT}"
    private var run: AppLauncher.Run? = null

    @After
    fun close() {
        AppLauncher.stubData("DELETE", "database.json")
        run?.stop()
    }

    @Test
    fun sixGamesWidgetShowsTheNewestGamesAndATapOpensTheGameInTheApp() {
        start()
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(SixGamesMediumWidget::class.java, R.layout.six_games_medium_widget)
        awaitWork(SixGamesMediumWidget::class.java.name)

        val grid = manager.getViewFor(id)!!.requireViewById<ViewGroup>(R.id.grid)
        assertEquals(6, grid.childCount)
        for (i in 0 until 6) {
            val image = grid.getChildAt(i)!!.requireViewById<ImageView>(R.id.iv_game)
            assertEquals(View.VISIBLE, image.visibility)
            assertNotNull(image.drawable)
            assertEquals(View.GONE, grid.getChildAt(i)!!.requireViewById<View>(R.id.iv_game_error_placeholder).visibility)
        }
        // the newest game of MX_RB in stubs/data/games.json
        grid.getChildAt(0)!!.requireViewById<View>(R.id.iv_game).performClick()
        val opened = AppLauncher.idleUntil { shadowOf(context).nextStartedActivity }!!
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("$base/c/MX_RB/portal/?page=all-games&game=JUNGLE_REELS", opened.dataString)
    }

    /** The app started against a database whose cages offer no casino. */
    class NoCasinoHost : AppLauncher.Host() {
        override fun beforeStart() {
            val database = String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/data/database.json")))
            AppLauncher.stubData("PUT", "database.json", database.replace("\"casino\", \"sportsbook\"", "\"sportsbook\""))
        }
    }

    @Test
    @Config(application = NoCasinoHost::class)
    fun oneGameWidgetShowsCasinoNotSelectedWhenTheCageHasNoCasino() {
        start()
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(OneGameSmallWidget::class.java, R.layout.one_game_widget)
        awaitWork(WidgetOneGameUpdateWorker::class.java.name)

        val view = manager.getViewFor(id)!!
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.casino_not_selected_container).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.img_container).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.texts_container).visibility)
    }

    /** The started app, its WorkManager made from the app's own configuration (RushApplication's worker factory). */
    private fun start() {
        run = AppLauncher.start(null)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, context.workManagerConfiguration)
    }

    private fun awaitWork(uniqueName: String) {
        val work = WorkManager.getInstance(context)
        val info = AppLauncher.idleUntil { work.getWorkInfosForUniqueWork(uniqueName).get().singleOrNull()?.takeIf { it.state.isFinished } }!!
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        AppLauncher.idleUntil<Unit>(timeout = java.time.Duration.ofMillis(200)) { null }
    }

    /** Delivers updateAppWidget(provider, views) to the provider's widgets, as the widget host does. */
    @Implements(AppWidgetManager::class)
    class ProviderAppWidgetManager : ShadowAppWidgetManager() {
        @Implementation
        protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
            updateAppWidget(getAppWidgetIds(provider), views)
        }
    }
}
