package com.dalneria.model

import android.view.View

data class NavigationItemUi(
    var type: String, // converted string
    var label: String, // AppLabel
    var action: String, // converted
    val externalUrl: Boolean,
    val url: String,
    val image: String,
    val customImage: String,
    val fullWidth: Boolean,
    val loggedIn: Boolean,
    val loggedOut: Boolean,
    val playModeOnly: Boolean,
    val showLandscape: Boolean,
    val showPortrait: Boolean,
    val isSelected: Boolean = false,
    var prizeCounter: Boolean = false, // my prizes show counters
    var totalTokensCounter: Int = 0,
) : UiModel {

    /**
     * This field and the two below are outside the constructor, so data-class equals and copy
     * ignore them.
     */
    var viewObj: View? = null
    private var subType: String = ""
    private var alwaysHide: Boolean = false

    init {
        // Trim first so an all-whitespace action counts as empty below and falls back to url.
        action = action.trim()
        extendInit()
    }

    private fun extendInit() {
        // On copy() the type is already LINK, so subType stays empty.
        when (type) {
            TYPE_BINGO -> {
                alwaysHide = true
            }

            TYPE_MY_PRIZES -> {
                subType = type // save MY_PRIZES as a sub-type of link type
                type = TYPE_LINK // MY_PRIZES is a link type
                // This overrides any prizeCounter passed in.
                prizeCounter = true  // MY_PRIZES show the counters by default
            }

            TYPE_LOGOUT -> {
                subType = type // save LOGOUT as a sub-type of link type
                type = TYPE_LINK // LOGOUT is a link type
            }
        }

        if (action.isEmpty()) {
            action = url
        }
    }

    fun isJSON(): Boolean {
        return action.startsWith("{")
    }

    /**
     * Whether the item is visible for the given play mode, orientation and login state.
     */
    fun shouldShow(isPlayMode: Boolean, isPortrait: Boolean, isLoggedIn: Boolean): Boolean {
        // A logged-in portrait user outside play mode needs loggedIn and showPortrait set, and
        // playModeOnly unset.
        return (!this.playModeOnly || isPlayMode) &&
                (!isLoggedIn || this.loggedIn) &&
                (isLoggedIn || this.loggedOut) &&
                (!isPortrait || this.showPortrait) &&
                (isPortrait || this.showLandscape) &&
                !this.alwaysHide
    }

    fun toggleVisibility(visible: Boolean) {
        // Does nothing until viewObj is assigned.
        viewObj?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TYPE_BINGO = "BINGO"
        private const val TYPE_LINK = "LINK"
        private const val TYPE_MY_PRIZES = "MY_PRIZES"
        private const val TYPE_LOGOUT = "LOGOUT"
    }
}
