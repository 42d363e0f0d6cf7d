package app.session

/**
 * The signed-in player's session as the portal reports it through the bridge (`status`,
 * `openGame`, `bingoInvite`, ...), kept for the app's own calls (logout, licence, logs, menus).
 */
interface UserSessionDataSource {
    /** The portal's session id; empty until a `status` message carries one. */
    fun getSessionId(): String

    fun setSessionId(sessionId: String)

    /** The session id as the token of the account calls, or null without a session. */
    fun getSessionToken(): String?

    /** The session id that the logout call sends. */
    fun getSessionKey(): String

    /** The session id as the auth token of the geolocation and scan calls, or null without one. */
    val authToken: String?

    fun setUser(nickName: String, cagePlayerId: String)

    /** The player's cage id; empty when no player is signed in. */
    fun getCagePlayerId(): String

    fun getPlayerId(): String?

    /** True once the portal has given a session id. */
    fun isAuthenticated(): Boolean

    /** True while a player is signed in (set by `setUser`). */
    fun isLoggedIn(): Boolean

    fun getUserState(): Boolean

    fun setRush(rush: Boolean)

    fun isFlagged(): Boolean

    fun setBingoInvitePending(pending: Boolean)

    fun showBuyMoreTimerMenuButton(show: Boolean)

    fun isBingoActive(): Boolean

    fun isTournamentActive(): Boolean

    fun isTournamentInviteActive(): Boolean

    fun setTournamentInviteActive(active: Boolean)

    fun canShowTournamentInvite(): Boolean

    /** Forgets the session and the player (logout, expired session). */
    fun clearSession()

    /** Forgets the session, the player and every flag. */
    fun clear()
}
