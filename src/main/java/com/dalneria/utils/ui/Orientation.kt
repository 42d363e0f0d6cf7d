package com.dalneria.utils.ui

/**
 * Screen orientation a screen asks for: the user's setting, portrait, or either landscape.
 */
enum class Orientation { DEFAULT, PORTRAIT, LANDSCAPE }
