/*
 * A single callback for an action that closes the app.
 */
package com.dalneria.casino

interface ICloseAppClickListener {
    fun closeApp()
}
