package com.dalneria.core.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

/**
 * Base of the screens' view models: collects a use case's flow into success and error callbacks,
 * and logs when a screen's model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Collects the flow until it completes, passing each non-null value to onSuccess; an error
     * ends the collection and goes to onError (a cancellation is passed on). Returns an empty
     * flow, so the call can also stand as a flatMap's result.
     */
    protected suspend fun <T : Any> baseCollect(
        flow: Flow<T?>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit,
    ): Flow<Unit> {
        flow.filterNotNull()
            .catch { error ->
                if (error is CancellationException) throw error
                onError(error)
            }
            .collect { onSuccess(it) }
        return emptyFlow()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("%s cleared", javaClass.simpleName)
    }
}
