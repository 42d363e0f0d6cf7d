/*
 * Action and extra keys that CasinoWidgetProvider matches and reads when handling widget clicks.
 */
package com.dalneria.widget

const val ACTION_CASINO_WIDGET_CLICKED = "com.cyroro.action.CASINO_WIDGET_CLICKED"

const val GAME_CATEGORY_KEY = "gameCategory"

const val GAME_CODE_KEY = "gameCode"
