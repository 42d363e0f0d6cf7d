package com.dalneria.presentation.extensions

import android.content.res.Resources
import android.view.View
import com.rush.mx.rb.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Density-independent pixels to pixels, at the screen's density.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * A main-thread scope of the view, cancelled when the view is detached from its window; the next
 * use after that makes a new one.
 */
val View.viewScope: CoroutineScope
    get() {
        (getTag(R.id.view_scope) as? CoroutineScope)?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        setTag(R.id.view_scope, scope)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                scope.cancel()
                if (v.getTag(R.id.view_scope) === scope) v.setTag(R.id.view_scope, null)
            }
        })
        return scope
    }
