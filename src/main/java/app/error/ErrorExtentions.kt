package app.error

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Maps a failed API flow's error through [ApiErrorHandler]: 401/403 become [AuthException], a
 * refused connection [ConnectionFailedException]; anything else is rethrown as it is.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.handleApiErrors(): Flow<T> =
    catch(ApiErrorHandler(null) as suspend FlowCollector<T>.(Throwable) -> Unit)
