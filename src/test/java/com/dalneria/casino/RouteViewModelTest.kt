package com.dalneria.casino

import app.bridge.CageKey
import app.config.AppConfig
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.casino.RouteViewModel.Navigation
import com.dalneria.casino.SingletonParts.Companion.awaitValue
import com.dalneria.casino.SingletonParts.Companion.runIdling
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
    private val stub = StubServer.start(0, Path.of("stubs/data"))

    @After
    fun stop() {
        stub.stop()
        FirebaseApp.clearInstancesForTest()
    }

    private fun route(parts: SingletonParts): Navigation {
        val viewModel = parts.routeViewModel()
        viewModel.onStart()
        viewModel.openScreen()
        return awaitValue { viewModel.navigation.value }
    }

    @Test
    fun routesToTheJurisdictionScreenUntilACageIsChosen() {
        // a build with no default cage
        val noDefault = object : AppConfig by BuildConfigProvider() {
            override fun getDefaultCageCode() = ""
        }
        val parts = SingletonParts("http://localhost:${stub.port()}", noDefault)
        assertEquals(Navigation.SelectCageScreen, route(parts))

        runIdling { parts.repository.updateCageKey(CageKey("CO_RB")) }
        assertEquals(Navigation.HomeScreen, route(parts))
    }

    @Test
    fun routesHomeWithTheBuildsDefaultCage() {
        assertEquals(Navigation.HomeScreen, route(SingletonParts("http://localhost:${stub.port()}")))
    }
}
