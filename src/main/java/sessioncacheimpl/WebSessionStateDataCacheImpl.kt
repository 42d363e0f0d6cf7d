/*
 * Tracks the web session in volatile fields. start marks it started and draws a random UUID as its
 * id, and all five session queries (real money, authorized, logged in and both session-state
 * getters) answer from that one flag. clearPageStates resets the page fields, while clear resets
 * the session and keeps the page and click-through values.
 */
package sessioncacheimpl

import app.session.WebSessionStateDataCache
import java.util.UUID

/** In-memory [WebSessionStateDataCache]; one instance for the app (singleton binding). */
class WebSessionStateDataCacheImpl : WebSessionStateDataCache {
    @Volatile private var sessionId: String = ""
    @Volatile private var started = false
    @Volatile private var external = false
    @Volatile private var clickThrough = false
    @Volatile private var activePage: String? = null
    @Volatile private var pageType: String = ""

    /**
     * Each call replaces the id, so starting again gives a new session id.
     */
    override fun start() {
        started = true
        sessionId = UUID.randomUUID().toString()
    }

    override fun hasStarted(): Boolean = started

    /**
     * start runs first, so an external game also counts as started and gets a new id.
     */
    override fun openExternal() {
        start()
        external = true
    }

    override fun isExternalGame(): Boolean = external

    override fun isRealMoneyMode(): Boolean = started

    override fun isAuthorized(): Boolean = started

    override fun isLoggedIn(): Boolean = started

    override fun getSessionState(): Boolean = started

    override fun sessionState(): Boolean = started

    override fun getSessionId(): String = sessionId

    override fun setClickThrough(clickThrough: Boolean) {
        this.clickThrough = clickThrough
    }

    override fun isActive(): Boolean = clickThrough

    override fun setActivePage(activePage: String) {
        this.activePage = activePage
    }

    override fun getCurrentPage(): String? = activePage

    override fun lastPage(): String? = activePage

    override fun setPageType(pageType: String) {
        this.pageType = pageType
    }

    override fun getPageType(): String = pageType

    override fun isDualBrandingSingle(): String = pageType

    /**
     * True after any setActivePage, until clearPageStates sets the page back to null.
     */
    override val isHomePageLoaded: Boolean
        get() = activePage != null

    override fun clearPageStates() {
        activePage = null
        pageType = ""
    }

    override fun clear() {
        started = false
        external = false
        sessionId = ""
    }
}
