/*
 * Function object that passes each betslip share data value to the fragment's onShareFile.
 */
package com.dalneria.casino

import com.dalneria.data.sharing.BetslipShareData

internal class OnShareFileReference(private val homeFragment: HomeFragment): Function1<BetslipShareData, Unit> {
    override fun invoke(p1: BetslipShareData) {
        homeFragment.onShareFile(p1)
    }
}
