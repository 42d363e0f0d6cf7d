/*
 * Checks the queue's batching: two commands enqueued before any collector exists arrive together
 * as one list once a collector starts, and a command enqueued afterwards arrives as its own
 * single-item list.
 */
package com.dalneria.data.repository

import android.os.Looper
import app.bridge.WebViewAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The UI command queue (C6): commands sent while no screen collects wait for the first one that does. */
@RunWith(RobolectricTestRunner::class)
class UiCommandsRepositoryImplTest {
    @Test
    fun commandsSentBeforeAnyCollectorArriveAsOneBatchThenLiveOnes() {
        val repository = UiCommandsRepositoryImpl()
        val select = WebViewAction.SelectCage("nj")
        repository.enqueue(WebViewAction.Refresh.instance)
        repository.enqueue(select)
        // Idling the main looper here lets any work posted by the enqueue calls run while no
        // collector exists yet.
        shadowOf(Looper.getMainLooper()).idle()

        val received = mutableListOf<List<WebViewAction>>()
        // Unconfined runs the collector on the calling thread at once, so received fills without a
        // dispatcher having to be driven.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        repository.getCommandsQueue().onEach { received += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        repository.enqueue(WebViewAction.Done.instance)

        // The expected result is [[Refresh, SelectCage(nj)], [Done]]: the early batch keeps
        // enqueue order, and the live command comes after it.
        assertEquals(listOf(listOf(WebViewAction.Refresh.instance, select), listOf(WebViewAction.Done.instance)), received)
        scope.cancel()
    }
}
