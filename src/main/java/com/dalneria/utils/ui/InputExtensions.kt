/*
 * Turns view clicks and EditText text edits into callback flows, which the public helpers
 * optionally debounce and then collect in the caller's scope, running a block for each value. Each
 * flow installs its listener when collection starts and removes it in awaitClose, so cancelling
 * the returned Job detaches the listener. Values are pushed through safeOffer, which drops them
 * once the channel is closed. The file also attaches click actions to ranges of a Spannable.
 */
package com.dalneria.utils.ui

import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val DEBOUNCE_DELAY_MS = 200L

@OptIn(ExperimentalCoroutinesApi::class)
private fun View.baseClicks(): Flow<Unit> = callbackFlow {
    // A view holds one click listener, so this replaces any listener set before collection begins.
    setOnClickListener { safeOffer(Unit) }
    // Suspends until the collecting job ends, then clears the listener so the view stops
    // referencing the closed channel.
    awaitClose { setOnClickListener(null) }
}

private fun EditText.baseTextChanges(): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is emitted as an empty string.
            val text = s?.toString() ?: ""
            safeOffer(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    addTextChangedListener(textWatcher)
    awaitClose { removeTextChangedListener(textWatcher) }
}

fun EditText.clearFocusAndHideKeyboard() {
    clearFocus()
    hideKeyboard()
}

fun View.clicks(scope: CoroutineScope, block: () -> Unit) = baseClicks()
    .onEach { block() }
    .launchIn(scope)

/**
 * Only the last click of a burst runs block: with 200 ms, clicks at 0, 100 and 250 ms run it once,
 * at 450 ms.
 */
fun View.debounceClicks(scope: CoroutineScope, timeoutMillis: Long = DEBOUNCE_DELAY_MS, block: () -> Unit) = baseClicks()
    .debounce(timeoutMillis)
    .onEach { block() }
    .launchIn(scope)

/**
 * Same debounce as clicks, and block receives only the text left after typing pauses.
 */
fun EditText.debounceTextChanges(scope: CoroutineScope, timeoutMillis: Long = DEBOUNCE_DELAY_MS, block: (String) -> Unit) =
    baseTextChanges()
        .debounce(timeoutMillis)
        .onEach { block(it) }
        .launchIn(scope)

/**
 * Returns false instead of sending when the channel is closed or trySend refuses the value.
 */
private fun <E> SendChannel<E>.safeOffer(value: E): Boolean {
    return !isClosedForSend && try {
        trySend(value).isSuccess
    } catch (e: CancellationException) {
        false
    }
}

/**
 * Reuses the range already covered by mark for the new clickable span.
 */
fun Spannable.onClick(mark: Any, clickAction: () -> Unit) {
    onClick(getSpanStart(mark), getSpanEnd(mark), clickAction)
}

fun Spannable.onClick(start: Int, end: Int, action: () -> Unit) {
    // The exclusive flags keep text inserted at either edge outside the clickable range.
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
