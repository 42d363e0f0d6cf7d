package com.dalneria.presentation.extensions

/**
 * Makes a `when` a checked expression: `Do exhaustive when (x) { ... }` fails to compile when a
 * case of a sealed type is missing.
 */
object Do {
    inline infix fun <reified T> exhaustive(any: T?): T? = any
}
