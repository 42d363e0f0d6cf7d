package app.session

/**
 * What the portal page is showing: the game session opened from it (`openGame`,
 * `openExternalGame`), its active page and page type, and whether the celebration overlay lets
 * touches through.
 */
interface WebSessionStateDataCache {
    /** Starts a game session in the portal; it gets a new session id. */
    fun start()

    fun hasStarted(): Boolean

    /** Starts a game session in the external game view. */
    fun openExternal()

    fun isExternalGame(): Boolean

    /** True while a game session (portal or external) is open. */
    fun isRealMoneyMode(): Boolean

    fun isAuthorized(): Boolean

    fun isLoggedIn(): Boolean

    fun getSessionState(): Boolean

    fun sessionState(): Boolean

    /** The id of the open game session; empty when none is open. */
    fun getSessionId(): String

    fun setClickThrough(clickThrough: Boolean)

    /** True while the overlay passes touches to the view below it. */
    fun isActive(): Boolean

    fun setActivePage(activePage: String)

    fun getCurrentPage(): String?

    fun lastPage(): String?

    fun setPageType(pageType: String)

    fun getPageType(): String

    /** The page type that picks the dual-branding logo. */
    fun isDualBrandingSingle(): String

    /** True once the portal has reported its active page. */
    val isHomePageLoaded: Boolean

    /** Forgets the page and page type (a new URL is loading). */
    fun clearPageStates()

    /** Ends the game session. */
    fun clear()
}
