package com.dalneria.presentation.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observes the data for as long as this owner lives; a fragment with a view observes for as long
 * as its view lives. A null value (a cleared event) reaches no body.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<out T?>, body: (T) -> Unit) {
    val owner = if (this is Fragment && view != null) viewLifecycleOwner else this
    liveData.observe(owner, Observer { value -> if (value != null) body(value) })
}

/**
 * The read-only view of the data.
 */
fun <T> MutableLiveData<T>.asImmutable(): LiveData<T> = this

/**
 * Data delivered once: each value that is set reaches one observer, one time, so a one-off event
 * (a navigation, a toast) is not replayed when the screen is recreated.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
