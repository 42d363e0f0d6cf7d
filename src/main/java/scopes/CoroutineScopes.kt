package scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * A scope of its own on the given context, not tied to any caller's lifetime; a failing child
 * does not cancel the others.
 */
fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)
