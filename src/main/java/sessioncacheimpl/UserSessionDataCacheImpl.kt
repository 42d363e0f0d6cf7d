/*
 * Holds the player's session in volatile fields, so every thread reads the latest value written.
 * The answers are derived from two fields: a blank session id means not authenticated and no
 * token, and a blank cage player id means not logged in. clearSession drops only the login fields,
 * while clear also resets the rush, bingo and tournament flags.
 */
package sessioncacheimpl

import app.session.UserSessionDataSource

/** In-memory [UserSessionDataSource]; one instance for the app (singleton binding). */
class UserSessionDataCacheImpl : UserSessionDataSource {
    @Volatile private var sessionId: String = ""
    @Volatile private var nickName: String = ""
    @Volatile private var cagePlayerId: String = ""
    @Volatile private var rush = false
    @Volatile private var bingoActive = false
    @Volatile private var tournamentInviteActive = false

    override fun getSessionId(): String = sessionId

    override fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    /**
     * Blank ids become null, so a session id made only of spaces gives no token; authToken reads
     * through this method.
     */
    override fun getSessionToken(): String? = sessionId.ifBlank { null }

    override fun getSessionKey(): String = sessionId

    override val authToken: String?
        get() = getSessionToken()

    override fun setUser(nickName: String, cagePlayerId: String) {
        this.nickName = nickName
        this.cagePlayerId = cagePlayerId
    }

    override fun getCagePlayerId(): String = cagePlayerId

    override fun getPlayerId(): String? = cagePlayerId.ifBlank { null }

    override fun isAuthenticated(): Boolean = sessionId.isNotBlank()

    override fun isLoggedIn(): Boolean = cagePlayerId.isNotBlank()

    override fun getUserState(): Boolean = isLoggedIn()

    override fun setRush(rush: Boolean) {
        this.rush = rush
    }

    /**
     * Answers with the flag that setRush last wrote.
     */
    override fun isFlagged(): Boolean = rush

    override fun setBingoInvitePending(pending: Boolean) {
        bingoActive = pending
    }

    /**
     * Writes the same field as setBingoInvitePending, so whichever of the two ran last decides
     * isBingoActive.
     */
    override fun showBuyMoreTimerMenuButton(show: Boolean) {
        bingoActive = show
    }

    override fun isBingoActive(): Boolean = bingoActive

    /**
     * Both tournament queries read the single invite flag.
     */
    override fun isTournamentActive(): Boolean = tournamentInviteActive

    override fun isTournamentInviteActive(): Boolean = tournamentInviteActive

    override fun setTournamentInviteActive(active: Boolean) {
        tournamentInviteActive = active
    }

    override fun canShowTournamentInvite(): Boolean = isLoggedIn()

    override fun clearSession() {
        sessionId = ""
        nickName = ""
        cagePlayerId = ""
    }

    override fun clear() {
        clearSession()
        rush = false
        bingoActive = false
        tournamentInviteActive = false
    }
}
