/*
 * Immutable row data for one cage entry in the selection list.
 */
package com.dalneria.selectcage.presentation

data class CageListItem(
    val code: String,
    val title: String,
    val brandName: String,
    val anotherApp: Boolean,
    val isSelected: Boolean,
    val link: String
)
