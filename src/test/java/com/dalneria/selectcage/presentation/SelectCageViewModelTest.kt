/*
 * Builds SelectCageViewModel from the app's Hilt component through SingletonParts, with a
 * StubServer on AppLauncher.PORT serving stubs/data. The tests check the cage list, a successful
 * switch, a switch made by UI command, and the rollback when the new cage's portal fails. Each
 * test waits on the main looper with AppLauncher.idleUntil, and the stub server and the
 * FirebaseApp instances are torn down after every test.
 */
package com.dalneria.selectcage.presentation

import app.bridge.WebViewAction
import app.localization.LocalizationKey
import com.dalneria.casino.ShadowFirebaseCrashlytics
import com.dalneria.casino.SingletonParts
import com.dalneria.casino.AppLauncher
import com.dalneria.casino.SingletonParts.Companion.runIdling
import com.dalneria.selectcage.presentation.SelectCageViewModel.Navigation
import java.nio.file.Path
import org.junit.After
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Job B2, the jurisdiction screen's view model with the classes the app gives it, against the
 * stand-in server (PE_RB's portal answers 500, CO_RB's conf files need basic auth).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class SelectCageViewModelTest {
    /**
     * Properties are initialised in order, so the stub is already listening before SingletonParts
     * builds the component.
     */
    private val stub = StubServer.start(AppLauncher.PORT, Path.of("stubs/data"))
    private val parts = SingletonParts()

    @After
    fun stop() {
        stub.stop()
        // SingletonParts initialises a default FirebaseApp, and clearing it lets the next test
        // initialise one again.
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Waits first for a loaded configuration and then for the view model's first cage list, so
     * every test starts from a filled screen.
     */
    private fun opened(): SelectCageViewModel {
        AppLauncher.idleUntil { parts.repository.getLatestConfig() }
        return parts.selectCageViewModel().also { viewModel -> AppLauncher.idleUntil { viewModel.cageList.value } }
    }

    @Test
    fun listsTheCagesByOrderWithTheCurrentOneMarked() {
        val cages = opened().cageList.value!!

        // The expected order is the list's own order, not alphabetical order.
        assertEquals(listOf("MX_RB", "CO_RB", "PE_RB", "US_OTHER"), cages.map { it.code })
        assertEquals(listOf("MX_RB"), cages.filter { it.isSelected }.map { it.code })
        // the row of another brand opens its app's link
        assertEquals(listOf("US_OTHER"), cages.filter { it.anotherApp }.map { it.code })
    }

    @Test
    fun switchesToACageWhosePortalAnswers() {
        val viewModel = opened()

        viewModel.cageClicked("CO_RB")

        assertEquals(Navigation.MainScreen, AppLauncher.idleUntil { viewModel.navigation.value }!!)
        assertEquals("CO_RB", runIdling { parts.repository.getCageKey() }.value)
        // The current config is read only after the key reads CO_RB, so it must already be the new
        // cage's config.
        assertEquals("CO", parts.repository.getCurrentConfig().cageAbbreviation)
        // the strings were refreshed from the new cage's conf files, through basic auth
        assertTrue(stub.stateJson(), stub.stateJson().contains(""""Authorization":"Basic c3R1Yjpjby1wYXNz""""))
        // runIdling runs the suspending database read off the main thread, while the outer
        // idleUntil keeps polling until the stored jurisdiction starts with "Colombia".
        AppLauncher.idleUntil { runIdling { parts.strings.getFromDb(LocalizationKey.JURISDICTION) }.takeIf { it.startsWith("Colombia") } }!!
    }

    @Test
    fun selectCageCommandsSwitchOnlyToACageOfTheList() {
        val viewModel = opened()

        // XX_RB is not in the cage list, so only the second command is expected to switch.
        parts.uiCommands.enqueue(WebViewAction.SelectCage("XX_RB"), WebViewAction.SelectCage("CO_RB"))

        assertEquals(Navigation.MainScreen, AppLauncher.idleUntil { viewModel.navigation.value }!!)
        assertEquals("CO_RB", runIdling { parts.repository.getCageKey() }.value)
    }

    @Test
    fun rollsBackWhenTheNewCagesPortalFails() {
        val viewModel = opened()

        viewModel.cageClicked("PE_RB")

        // The stub answers 500 for PE_RB's portal, so the navigation is expected to be
        // CageIsUnavailableScreen naming PE_RB.
        val navigation = AppLauncher.idleUntil { viewModel.navigation.value }!!
        assertEquals("PE_RB", (navigation as Navigation.CageIsUnavailableScreen).cageCode)
        // The rollback can land after the navigation event, so the key is polled until it reads
        // MX_RB again.
        assertEquals("MX_RB", AppLauncher.idleUntil { runIdling { parts.repository.getCageKey() }.value.takeIf { it == "MX_RB" } }!!)
        assertEquals("MX", parts.repository.getCurrentConfig().cageAbbreviation)
    }
}
