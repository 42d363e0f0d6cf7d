package com.dalneria.handler.listeners

/**
 * Taps on the top bar's buttons, as MenuHandler reports them.
 */
interface MenuListener {
    fun burgerTapped()
    fun gamesTapped()
    fun sportsTapped()
    fun loginTapped()
    fun signupTapped()
    fun logoTapped()
    fun balanceTapped()
    fun bingoTapped()
    fun tournamentTapped(tournamentId: Int)
    fun myAccTapped()
    fun chatTapped()
    fun bonusTapped()
}
