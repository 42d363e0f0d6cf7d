package com.dalneria.casino

import android.app.Activity
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.configuration.ConfigurationRepository
import app.session.UserSessionDataSource
import app.commands.UiCommandsRepository
import com.dalneria.selectcage.presentation.SelectCageViewModel
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's singletons and view models for tests that don't start the whole app, taken from the
 * app's own Hilt component (DaggerRushApplication_HiltComponents_SingletonC) as the started app
 * has it: its realtime database and servers are the build's settings (the stand-in on port 8765).
 */
class SingletonParts {
    val context: Context = RuntimeEnvironment.getApplication()

    private val component = run {
        FirebaseApp.clearInstancesForTest()
        // the default app carries the analytics, as the manifest's init provider makes it
        FirebaseApp.initializeApp(context)
        DaggerRushApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(context)).build()
    }

    /** The object the component's provider field [name] gives. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> provided(name: String): T =
        (component.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(component) as Provider<*>).get() as T

    val repository: ConfigurationRepository = provided("bindConfigurationRepositoryProvider")
    val strings: StringResourceRepositoryImpl = provided("stringResourceRepositoryImplProvider")
    val basicAuthClient: OkHttpClient = provided("provideHttpClientWithBasicAuthProvider")
    val session: UserSessionDataSource = provided("bindUserInfoDataCacheProvider")
    internal val uiCommands: UiCommandsRepository = provided("provideUiCommandsRepositoryProvider")

    /** A view model as Hilt's view-model factory makes it (for an activity). */
    private fun <T> viewModel(type: Class<T>): T {
        val retained = component.retainedComponentBuilder().build() as RushApplication_HiltComponents.ActivityRetainedC
        val activity = retained.activityComponentBuilder().activity(Robolectric.buildActivity(Activity::class.java).get()).build()
        val viewModels = ((activity as RushApplication_HiltComponents.ActivityC).viewModelComponentBuilder
            .savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build() as RushApplication_HiltComponents.ViewModelC).hiltViewModelMap
        return type.cast(viewModels.getValue(type).get())
    }

    fun routeViewModel() = viewModel(RouteViewModel::class.java)

    internal fun selectCageViewModel() = viewModel(SelectCageViewModel::class.java)

    companion object {
        /** Runs [block] off the main thread while the main looper runs, and gives its result. */
        fun <T> runIdling(block: suspend () -> T): T {
            val result = CoroutineScope(Dispatchers.IO).async { block() }
            AppLauncher.idleUntil(timeout = Duration.ofSeconds(20)) { result.isCompleted.takeIf { it } }
            return runBlocking { result.await() }
        }
    }
}
