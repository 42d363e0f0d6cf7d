/*
 * Runs flows that fail at once through handleApiErrors and checks which error reaches the
 * collector. HTTP 401 and 403 become AuthException and a refused connection becomes
 * ConnectionFailedException, while HTTP 500, an unknown host and any other throwable come through
 * unchanged.
 */
package app.error

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.UnknownHostException

/** The API error mapping of the conf calls (job B3), through `handleApiErrors`. */
class ApiErrorHandlerTest {
    private fun failing(error: Throwable): Flow<Int> = flow { throw error }

    /**
     * Collects the whole flow and returns the throwable it ended with; the !! fails the test if
     * the flow completes without an error.
     */
    private fun caught(flow: Flow<Int>): Throwable =
        runCatching { runBlocking { flow.handleApiErrors().toList() } }.exceptionOrNull()!!

    private fun http(code: Int) = HttpException(Response.error<Int>(code, "{}".toResponseBody()))

    @Test
    fun mapsAuthAndRefusedConnectionAndRethrowsTheRest() {
        assertTrue(caught(failing(http(401))) is AuthException)
        assertTrue(caught(failing(http(403))) is AuthException)
        assertEquals(500, (caught(failing(http(500))) as HttpException).code())
        assertTrue(caught(failing(ConnectException())) is ConnectionFailedException)
        val offline = UnknownHostException("stub")
        // assertSame proves the very same object is rethrown, not a wrapper around it.
        assertSame(offline, caught(failing(offline)))
        val other = IllegalStateException("other")
        assertSame(other, caught(failing(other)))
    }

}
