/*
 * Maps an inclusive range of loyalty levels to a star color and a text color.
 */
package com.dalneria.casino

data class LoyaltyLevelColorItem(
    val starColor: String,
    val textColor: String,
    private val minLevel: Int,
    private val maxLevel: Int
) {
    /**
     * Both ends are inclusive: with minLevel 3 and maxLevel 5, levels 3 and 5 match but 6 does
     * not.
     */
    fun checkLevel(level: Int) = minLevel <= level && level <= maxLevel
}
