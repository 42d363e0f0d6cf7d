/*
 * Context and Activity helpers that read a text asset, report or set screen orientation, and check
 * the system animation scales. The asset reader builds the file name from a prefix and a suffix
 * that defaults to ".json". It turns a read failure into null. The orientation helper maps the
 * app's Orientation values onto Android's requested-orientation constants.
 */
package com.dalneria.utils.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import java.io.IOException
import timber.log.Timber

fun Context.loadStringFromAssets(fileNamePrefix: String, fileNameSuffix: String = BASE_FILE_SUFFIX): String? =
    try {
        // The name is the plain concatenation, e.g. prefix "config" with the default suffix opens
        // "config.json".
        assets.open("$fileNamePrefix$fileNameSuffix")
            .bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        // Only IOException, such as a missing asset, is caught; the caller gets null.
        Timber.e(e, "Loading backup $fileNamePrefix")
        null
    }

fun Context.isPortraitMode() =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Activity.setOrientation(screenOrientation: Orientation) {
    // DEFAULT follows the user's rotation preference, and LANDSCAPE allows either landscape
    // direction by sensor.
    val androidOrientation = when (screenOrientation) {
        Orientation.DEFAULT -> ActivityInfo.SCREEN_ORIENTATION_USER
        Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Orientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
    requestedOrientation = androidOrientation
}

fun Context.areSystemAnimationsEnabled(): Boolean {
    // A setting that cannot be read counts as 1.0, meaning enabled.
    val durationScale = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
    val transitionScale = Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f)
    val windowScale = Settings.Global.getFloat(contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE, 1.0f)

    // Animations count as enabled only if none of the three scales is zero; e.g. transitions at 0
    // with the other two at 1 gives false.
    return durationScale != 0f && transitionScale != 0f && windowScale != 0f
}

const val BASE_FILE_SUFFIX = ".json"
