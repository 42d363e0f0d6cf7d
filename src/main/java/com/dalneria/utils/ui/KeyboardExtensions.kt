/*
 * Hides or shows the soft keyboard starting from a view, activity or fragment, and sets how an
 * activity's window reacts when the keyboard appears.
 */
package com.dalneria.utils.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Uses this view's window token, so it acts on the window the view is attached to.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * SHOW_IMPLICIT is a request the system may decline, so the view generally needs focus first.
 */
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Besides hiding via the decor view's token, sets the state to hidden so the keyboard stays closed
 * when the window next takes focus.
 */
fun Activity.hideKeyboard() {
    val window = window
    if (window != null) {
        ContextCompat.getSystemService(window.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no activity.
    val window = activity?.window
    if (window != null) {
        ContextCompat.getSystemService(window.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }
}

fun Activity.inputModeAdjustResize() {
    // Resize lets the window's content shrink to make room for the keyboard.
    val newSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
    window.setSoftInputMode(newSoftInputMode)
}

fun Activity.inputModeAdjustNothing() {
    // Adjust-nothing leaves the layout unchanged, so the keyboard can cover content.
    val newSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
    window.setSoftInputMode(newSoftInputMode)
}
