package com.dalneria.utils.ui

/**
 * The way an image is turned before it is shown: a quarter turn to the left or to the right.
 */
enum class Rotate { LEFT, RIGHT }
