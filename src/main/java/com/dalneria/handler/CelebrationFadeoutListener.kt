/*
 * When the celebration fade-out animation ends, logs a verbose animation entry with the URL and
 * tells the handler to finish the celebration.
 */
package com.dalneria.handler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag

class CelebrationFadeoutListener(
    private val handler: WebViewHandler,
    private val url: String,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        handler.logger.log(LogLevel.Verbose, LogTag.ANIMATION, "Event celebration fadeout end $url")
        handler.finishCelebration()
    }
}
