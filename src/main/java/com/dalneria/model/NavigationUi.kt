package com.dalneria.model

import app.bridge.LogoFile

/**
 * Nav Items Models to be used by the UI components and mappings.
 */
data class NavigationUi(
    val topNavigation: List<NavigationItemUi> = emptyList(),
    val sideNavigation: List<NavigationItemUi> = emptyList(),
    val dualLogo: LogoFile = LogoFile(),
    val totalToken: Int = 0,
) : UiModel
