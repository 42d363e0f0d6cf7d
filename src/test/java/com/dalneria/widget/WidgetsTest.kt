package com.dalneria.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.AnalyticsController
import app.analytics2.WidgetEvents
import app.analytics3.AnalyticsHolder
import com.dalneria.casino.MainActivity
import com.dalneria.database.AppDatabase
import com.dalneria.di.WidgetEntryPoint
import com.dalneria.testing.StubWiring
import com.rush.mx.rb.R
import com.squareup.moshi.Moshi
import configusecases.GetCageAbbreviationUseCaseImpl
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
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
import stubserver.StubServer

/** Widgets (F1): update → WorkManager (AppWorkerFactory) → new games and images from the stand-in server → RemoteViews on the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetsTest.App::class, shadows = [WidgetsTest.ProviderAppWidgetManager::class])
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication() as App
    private val server = StubWiring.startServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        server.stop()
        db.close()
    }

    @Test
    fun sixGamesWidgetShowsTheNewestGamesAndATapOpensTheGameInTheApp() {
        wire(server)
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
        val opened = StubWiring.await { shadowOf(context).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("${server.baseUrl()}/c/MX_RB/portal/?page=all-games&game=JUNGLE_REELS", opened.dataString)
    }

    @Test
    fun oneGameWidgetShowsCasinoNotSelectedWhenTheCageHasNoCasino() {
        val database = String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/data/database.json")))
        put("${server.baseUrl()}/__stub/data/database.json", database.replace("\"casino\", \"sportsbook\"", "\"sportsbook\""))
        wire(server)
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(OneGameSmallWidget::class.java, R.layout.one_game_widget)
        awaitWork(WidgetOneGameUpdateWorker::class.java.name)

        val view = manager.getViewFor(id)!!
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.casino_not_selected_container).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.img_container).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.texts_container).visibility)
    }

    /** WorkManager with the worker factory, and the widgets' entry point, built as the Hilt component builds them. */
    private fun wire(server: StubServer) {
        val moshi = Moshi.Builder().build()
        val configs = StubWiring.configRepository(context, server, moshi)
        val analytics = AnalyticsController(null, AnalyticsHolder())
        StubWiring.workManager(context, configs, moshi, db, analytics)
        context.component = object : WidgetEntryPoint, GeneratedComponent {
            override fun casinoWidgetAnalytics() = WidgetEvents(analytics)
            override fun getCageAbbreviationUseCase() = GetCageAbbreviationUseCaseImpl(configs)
        }
    }

    private fun awaitWork(uniqueName: String) {
        val work = WorkManager.getInstance(context)
        val info = StubWiring.await { work.getWorkInfosForUniqueWork(uniqueName).get().singleOrNull()?.takeIf { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        StubWiring.await { Unit }
    }

    private fun put(url: String, body: String) {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    class App : Application(), GeneratedComponentManager<Any> {
        lateinit var component: Any
        override fun generatedComponent(): Any = component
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
