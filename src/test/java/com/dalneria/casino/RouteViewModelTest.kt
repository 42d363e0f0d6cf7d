/*
 * Each test instance starts the stub server on AppLauncher.PORT, serving stubs/data. route builds
 * the route view model from the app's Hilt component, calls onStart and then openScreen, and waits
 * for the first non-null navigation value. @After stops the server and clears the Firebase
 * instances that SingletonParts initialised.
 */
package com.dalneria.casino

import com.dalneria.casino.RouteViewModel.Navigation
import java.nio.file.Path
import org.junit.After
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job A2: the splash routes to the jurisdiction screen while no cage is chosen, else Home. */
@RunWith(RobolectricTestRunner::class)
class RouteViewModelTest {
    /**
     * JUnit creates a new instance per test, so this initialiser starts a fresh server before
     * every test.
     */
    private val stub = StubServer.start(AppLauncher.PORT, Path.of("stubs/data"))

    @After
    fun stop() {
        stub.stop()
        FirebaseApp.clearInstancesForTest()
    }

    private fun route(parts: SingletonParts): Navigation {
        val viewModel = parts.routeViewModel()
        viewModel.onStart()
        viewModel.openScreen()
        // idleUntil runs the main looper until the block gives a non-null navigation, then returns
        // it.
        return AppLauncher.idleUntil { viewModel.navigation.value }!!
    }

    @Test
    fun routesHomeWithTheBuildsDefaultCage() {
        assertEquals(Navigation.HomeScreen, route(SingletonParts()))
    }
}
