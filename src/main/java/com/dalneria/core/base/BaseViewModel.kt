package com.dalneria.core.base

import androidx.lifecycle.ViewModel
import timber.log.Timber

/**
 * Base of the screens' view models: logs when a screen's model is cleared, after the subclass has
 * released what it holds.
 */
abstract class BaseViewModel : ViewModel() {

    override fun onCleared() {
        super.onCleared()
        Timber.d("%s cleared", javaClass.simpleName)
    }
}
