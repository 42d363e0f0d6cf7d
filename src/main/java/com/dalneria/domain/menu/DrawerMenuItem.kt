/*
 * Holds a drawer's navigation items together with a total token count.
 */
package com.dalneria.domain.menu

import app.bridge.NavigationItem

data class DrawerMenuItem(
    val newList: List<NavigationItem>,
    val totalTokens: Int,
)
