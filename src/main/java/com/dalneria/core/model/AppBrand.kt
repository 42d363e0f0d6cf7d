/*
 * Lists the three app brands, pairing each with the color resource and drawable resource that give
 * its theme and icon.
 */
package com.dalneria.core.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.rush.mx.rb.R

enum class AppBrand(@ColorRes val color: Int, @DrawableRes val icon: Int) {
    DalneRia(R.color.garsavexDalneriaTheme, R.drawable.ic_garsavex_dalneria),
    BetRivers(R.color.garsavexBetriversTheme, R.drawable.ic_garsavex_betrivers),
    RushBet(R.color.garsavexRushBetTheme, R.drawable.ic_garsavex_rushbet),
}
