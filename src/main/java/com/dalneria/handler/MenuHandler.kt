/*
 * Drives the home screen's top navigation bar. At construction it looks up the bar's buttons once
 * from the fragment binding, attaches click handlers that call MenuListener and log an analytics
 * tap, and records the screen width in dp. Callers then push state such as balances, badges,
 * timers, branding and loyalty data into single buttons. setNavigationItems must run before
 * setMenus: it binds each NavigationItemUi to its button by type, and setMenus uses those items to
 * show or hide views by authorization, orientation and login. One shared activeView decides
 * whether tapping a toggle-style button counts as opening or closing it.
 */
package com.dalneria.handler

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import app.analytics2.NavigationBarEvents
import app.bridge.LogoFile
import app.localization.LocalizationKey
import errorlogging.ErrorLogger.Logger
import app.strings.StringRepository
import com.rush.mx.rb.R
import com.dalneria.casino.BuildConfig
import com.dalneria.casino.HomeFragment
import com.dalneria.casino.LoyaltyLevelColorItem
import com.dalneria.casino.databinding.FragmentHomeBinding
import com.dalneria.component.BaseButton
import com.dalneria.component.BingoButton
import com.dalneria.component.BonusButton
import com.dalneria.component.CashierButton
import com.dalneria.component.ChatButton
import com.dalneria.component.LogoButton
import com.dalneria.component.MyAccountButton
import com.dalneria.component.TournamentButton
import com.dalneria.handler.listeners.MenuListener
import com.dalneria.model.NavigationItemUi
import com.dalneria.utils.ui.isPortraitMode
import app.session.UserSessionDataSource
import app.session.WebSessionStateDataCache
import java.lang.ref.WeakReference

/**
 * Fragment and binding are held through weak references; the binding must still be alive at
 * construction, otherwise the lateinit buttons stay unassigned and initButtonListeners throws.
 */
class MenuHandler(
    private val weakHomeFragment: WeakReference<out HomeFragment?>,
    private val weakBinding: WeakReference<out FragmentHomeBinding?>,
    private val listener: MenuListener,
    private val stringRepository: StringRepository,
    private val userSessionDataSource: UserSessionDataSource,
    private val webSessionStateDataCache: WebSessionStateDataCache,
    private val topBarAnalytics: NavigationBarEvents
) {

    /**
     * count is shared by every MenuHandler instance; setActive increments it and each fade thread
     * compares its own snapshot against it to learn it has been superseded.
     */
    companion object {
        @Volatile
        private var count = 0
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the background
     * changes posted from fade threads run on that thread.
     */
    private val handler = Handler()
    private lateinit var toolBarLogoButton: LogoButton
    private lateinit var casinoButton: BaseButton
    private lateinit var sportsButton: BaseButton
    private lateinit var chatButton: ChatButton
    private lateinit var cashierButton: CashierButton
    private lateinit var myAccountButton: MyAccountButton
    private lateinit var bonusButton: BonusButton
    private lateinit var menuButton: Button
    private lateinit var loginButton: Button
    private lateinit var joinNowButton: Button
    private lateinit var bingoButton: BingoButton
    private lateinit var tournamentButton: TournamentButton

    /**
     * Empty until setNavigationItems is called; while empty, setMenus only logs and returns.
     */
    private val navigationItems: MutableList<NavigationItemUi> = mutableListOf()
    /**
     * Subscription that feeds jurisdiction text to the logo button; linkItems disposes it and may
     * replace it on every run.
     */
    internal var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * The button currently treated as open; getStateAction matches it by view id, and
     * resetActiveButton clears it.
     */
    private var activeView: View? = null
    /**
     * Screen width in dp, set once during init; it stays 0 if the fragment was already cleared.
     */
    private var displayWidth = 0
    /**
     * Width the padding was last computed for; starting at 0 makes the first setMenus with a
     * nonzero displayWidth apply padding.
     */
    private var currentScreenWidth = 0

    init {
        // Buttons must be found before listeners are attached to them, so these two calls keep
        // this order.
        initMenuComponents()
        initButtonListeners()
        getDisplayWidth()
    }

    fun setDualBranding(dualLogo: LogoFile) {
        // The side-menu logo may be missing when the binding is cleared or has no side menu, so it
        // is updated only if found; the toolbar logo is always updated.
        getSideMenuLogoButton()?.setDualBranding(dualLogo, webSessionStateDataCache.isDualBrandingSingle())
        toolBarLogoButton.setDualBranding(dualLogo, webSessionStateDataCache.isDualBrandingSingle())
    }

    fun setLoyaltyColorItems(loyaltyLevelColorItems: List<LoyaltyLevelColorItem>?) {
        myAccountButton.setLoyaltyColorItems(loyaltyLevelColorItems)
    }

    fun setAvatarImage(imgResult: String?) {
        // A null image leaves the current avatar unchanged.
        if (imgResult == null) return
        myAccountButton.setAvatarImage(imgResult)
    }

    fun setActiveBonus(hasActiveBonuses: Boolean) {
        bonusButton.setActiveBonus(hasActiveBonuses)
    }

    fun setBonusProgress(progress: Int) {
        bonusButton.setBonusProgress(progress)
    }

    fun setBonusBalance(balance: Double) {
        bonusButton.setBonusBalance(balance)
    }

    fun resetActiveButton() {
        // Only clears the tracking. It does not touch any background, and the next tap on a toggle
        // button is then treated as opening it.
        activeView = null
    }

    fun setEnabled(enabled: Boolean) {
        // tournamentButton is not in this list, so its enabled state is left as it was.
        loginButton.isEnabled = enabled
        joinNowButton.isEnabled = enabled
        menuButton.isEnabled = enabled
        chatButton.isEnabled = enabled
        casinoButton.isEnabled = enabled
        sportsButton.isEnabled = enabled
        toolBarLogoButton.isEnabled = enabled
        myAccountButton.isEnabled = enabled
        bonusButton.isEnabled = enabled
        bingoButton.isEnabled = enabled
        cashierButton.isEnabled = enabled
    }

    fun updateTournamentButton(eventCount: Int, timer: CharSequence?) {
        tournamentButton.updateTimer(eventCount, timer)
    }

    fun updateChatButton(unreadMessageBadgeText: String?) {
        // A null text leaves the current badge unchanged.
        if (unreadMessageBadgeText == null) return
        chatButton.setBadgeText(unreadMessageBadgeText)
    }

    fun updateBalanceButton(text: CharSequence) {
        // The dp width is passed along with the text, so the cashier button gets the screen width
        // when it shows the balance.
        cashierButton.setBalance(text.toString(), displayWidth)
    }

    fun updateBingoButton(text: CharSequence?) {
        if (text == null) return
        bingoButton.updateTimer(text)
    }

    fun updateMyAccButton(level: Int, xp: Int) {
        myAccountButton.setLevel(level, xp)
    }

    fun updateDualBranding() {
        getSideMenuLogoButton()?.updateDualLogo(webSessionStateDataCache.isDualBrandingSingle())
        toolBarLogoButton.updateDualLogo(webSessionStateDataCache.isDualBrandingSingle())
    }

    fun setNavigationItems(navigationItems: List<NavigationItemUi>) {
        this.navigationItems.clear()
        this.navigationItems.addAll(navigationItems)
        // Rebinding can point items at different buttons, so any remembered active button is
        // dropped afterwards.
        linkItems()
        resetActiveButton()
    }

    fun setMenus() {
        if (navigationItems.isEmpty()) {
            Logger.debug("Trying to setMenu before navigationItems configuration")
            return
        }
        val isAuthorized = webSessionStateDataCache.isAuthorized()
        // Returns silently if the fragment is gone; requireContext throws if the fragment exists
        // but is not attached.
        val context = weakHomeFragment.get()?.requireContext() ?: return
        val isPortraitMode = context.isPortraitMode()
        val isLoggedIn = userSessionDataSource.isLoggedIn()
        // Each item decides its own visibility from the three flags and applies it to whatever
        // viewObj linkItems gave it.
        navigationItems.forEach { item ->
            item.toggleVisibility(
                item.shouldShow(
                    isPlayMode = isAuthorized,
                    isPortrait = isPortraitMode,
                    isLoggedIn = isLoggedIn
                )
            )
        }
        // In portrait while authorized, the toolbar logo hides its dual logo; in every other case
        // it is refreshed from the current dual-branding state.
        if (isPortraitMode && isAuthorized) {
            toolBarLogoButton.setDualLogoVisibility(false)
        } else {
            toolBarLogoButton.updateDualLogo()
        }
        toolBarLogoButton.setArrowVisibility(BuildConfig.IS_SINGLE_APP)
        cashierButton.toggleBalance(!isAuthorized)
        // Casino is selected whenever authorized or when the current page is all-games. Sports
        // needs the sportsbook page and no authorization. Both can never be selected at once,
        // because the page cannot match both strings.
        casinoButton.toggleSelected(
            "all-games" == webSessionStateDataCache.getCurrentPage() ||
                isAuthorized
        )
        sportsButton.toggleSelected(
            "sportsbook" == webSessionStateDataCache.getCurrentPage() &&
                !isAuthorized
        )
        // displayWidth is assigned only at construction, so padding is normally recomputed once,
        // on the first setMenus.
        val newWidth = displayWidth
        if (currentScreenWidth != newWidth) {
            currentScreenWidth = newWidth
            setPadding()
        }
        // Runs last so its visibility choices for bingo, tournament and bonus override what the
        // item loop set.
        updateBonusAndSubstitutesVisibility()
    }

    private fun initMenuComponents() {
        val binding: FragmentHomeBinding? = weakBinding.get()
        // With no binding nothing is assigned, and the later lateinit reads throw.
        if (binding != null) {
            with(binding.contentHome.menuButtons.root) {
                // The !! throws at once if the layout lacks this id, rather than failing later on
                // first use.
                menuButton = findViewById<Button>(R.id.btn_drawer_open)!!

                casinoButton = findViewById<BaseButton>(R.id.nav_casino_btn)!!
                casinoButton.setType("CASINO_BTN")

                sportsButton = findViewById<BaseButton>(R.id.nav_sports_btn)!!
                sportsButton.setType("SPORTS_BTN")

                chatButton = findViewById<ChatButton>(R.id.nav_chat_btn)!!
                chatButton.initBadgeView()

                toolBarLogoButton = findViewById<LogoButton>(R.id.nav_logo_btn)!!

                cashierButton = findViewById<CashierButton>(R.id.nav_cashier_btn)!!

                bonusButton = findViewById<BonusButton>(R.id.bonus_btn)!!

                myAccountButton = findViewById<MyAccountButton>(R.id.nav_myacc_btn)!!

                bingoButton = findViewById<BingoButton>(R.id.bingo_btn)!!

                loginButton = findViewById<Button>(R.id.btn_login)!!

                joinNowButton = findViewById<Button>(R.id.btn_join_now)!!

                tournamentButton = findViewById<TournamentButton>(R.id.tournament_button)!!
            }
        }
    }

    private fun initButtonListeners() {
        // Most handlers hide the keyboard first, then notify the listener, then log a tap labelled
        // with the current authorization state.
        menuButton.setOnClickListener {
            hideKeyboard()
            listener.burgerTapped()
            topBarAnalytics.trackNavigationBarTap("menu", webSessionStateDataCache.isAuthorized())
            resetActiveButton()
        }
        casinoButton.setOnClickListener {
            hideKeyboard()
            setActive(casinoButton)
            listener.gamesTapped()
            topBarAnalytics.trackNavigationBarTap(
                "openCasino", webSessionStateDataCache.isAuthorized()
            )
        }
        sportsButton.setOnClickListener {
            // Sports is always marked active and never toggles closed, unlike the buttons that go
            // through getStateAction.
            resetActiveButton()
            hideKeyboard()
            listener.sportsTapped()
            setActive(sportsButton)
            topBarAnalytics.trackNavigationBarTap(
                "openSportsbook", webSessionStateDataCache.isAuthorized()
            )
        }
        loginButton.setOnClickListener {
            hideKeyboard()
            listener.loginTapped()
            topBarAnalytics.trackNavigationBarTap("login", webSessionStateDataCache.isAuthorized())
            resetActiveButton()
        }
        joinNowButton.setOnClickListener {
            hideKeyboard()
            listener.signupTapped()
            topBarAnalytics.trackNavigationBarTap("signup", webSessionStateDataCache.isAuthorized())
            resetActiveButton()
        }
        toolBarLogoButton.setOnClickListener {
            resetActiveButton()
            hideKeyboard()
            listener.logoTapped()
            // The analytics label depends only on the build flag, not on any runtime state.
            if (BuildConfig.IS_SINGLE_APP) {
                topBarAnalytics.trackNavigationBarTap(
                    "switchJurisdiction",
                    webSessionStateDataCache.isAuthorized()
                )
            } else {
                topBarAnalytics.trackNavigationBarTap("empty", webSessionStateDataCache.isAuthorized())
            }
        }
        cashierButton.setOnClickListener {
            hideKeyboard()
            listener.balanceTapped()
            // The same tap logs either the open or the close event, depending on whether the
            // cashier is the active button.
            getStateAction(
                view = cashierButton,
                actionHide = {
                    topBarAnalytics.trackNavigationBarTap(
                        "closeCashierMenu",
                        webSessionStateDataCache.isAuthorized()
                    )
                },
                actionShow = {
                    topBarAnalytics.trackNavigationBarTap(
                        "cashier", webSessionStateDataCache.isAuthorized()
                    )
                }
            )
        }
        bingoButton.setOnClickListener {
            hideKeyboard()
            listener.bingoTapped()
            getStateAction(
                view = bingoButton,
                actionHide = {
                    topBarAnalytics.trackNavigationBarTap(
                        "closeBingo",
                        webSessionStateDataCache.isAuthorized()
                    )
                },
                actionShow = {
                    topBarAnalytics.trackNavigationBarTap(
                        "startBingo", webSessionStateDataCache.isAuthorized()
                    )
                }
            )
        }
        tournamentButton.setOnClickListener {
            hideKeyboard()
            // The event id is read at tap time, so it reflects the tournament the button currently
            // shows.
            listener.tournamentTapped(tournamentButton.eventId)
            getStateAction(
                view = tournamentButton,
                actionHide = {
                    topBarAnalytics.trackNavigationBarTap(
                        "closeSlotTournament",
                        webSessionStateDataCache.isAuthorized()
                    )
                },
                actionShow = {
                    topBarAnalytics.trackNavigationBarTap(
                        "openSlotTournament", webSessionStateDataCache.isAuthorized()
                    )
                }
            )
        }
        myAccountButton.setOnClickListener {
            hideKeyboard()
            listener.myAccTapped()
            getStateAction(
                view = myAccountButton,
                actionHide = {
                    topBarAnalytics.trackNavigationBarTap(
                        "closeAccountMenu",
                        webSessionStateDataCache.isAuthorized()
                    )
                },
                actionShow = {
                    topBarAnalytics.trackNavigationBarTap(
                        "account", webSessionStateDataCache.isAuthorized()
                    )
                }
            )
        }
        chatButton.setOnClickListener {
            hideKeyboard()
            listener.chatTapped()
            getStateAction(
                view = chatButton,
                actionHide = {
                    topBarAnalytics.trackNavigationBarTap(
                        "closeChat",
                        webSessionStateDataCache.isAuthorized()
                    )
                },
                actionShow = {
                    topBarAnalytics.trackNavigationBarTap(
                        "openChat", webSessionStateDataCache.isAuthorized()
                    )
                }
            )
        }
        bonusButton.setOnClickListener {
            hideKeyboard()
            listener.bonusTapped()
            getStateAction(
                view = bonusButton,
                actionHide = {
                    topBarAnalytics.trackNavigationBarTap(
                        "closeBonusMenu",
                        webSessionStateDataCache.isAuthorized()
                    )
                },
                actionShow = {
                    topBarAnalytics.trackNavigationBarTap(
                        "bonusBank", webSessionStateDataCache.isAuthorized()
                    )
                }
            )
        }
    }

    /**
     * Toggle logic shared by the openable buttons. Example: tap chat with nothing active, chat
     * becomes active and openChat is logged; tap chat again, the ids match, so active is cleared
     * and closeChat is logged; tap bonus while chat is active, bonus becomes active and bonusBank
     * is logged, with no close event for chat.
     */
    private fun getStateAction(
        view: View,
        actionHide: () -> Unit,
        actionShow: () -> Unit
    ) {
        // Matching is by view id, so two different views that share an id would count as the same
        // button.
        if (activeView != null && view.id == activeView!!.id) {
            resetActiveButton()
            actionHide.invoke()
        } else {
            setActive(view)
            actionShow.invoke()
        }
    }

    private fun hideKeyboard() {
        val homeFragment: HomeFragment? = weakHomeFragment.get()
        if (homeFragment != null) {
            val context = homeFragment.requireContext()
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The toolbar's window token names the window whose soft keyboard is hidden; nothing
            // happens if the binding or the input service is unavailable.
            val view = weakBinding.get()?.contentHome?.menuButtons?.toolbar
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Priority when logged in: an active bingo shows only bingo; otherwise an active tournament
     * shows only tournament; otherwise bonus shows only if configured. When logged out,
     * tournamentButton visibility is not touched.
     */
    private fun updateBonusAndSubstitutesVisibility() {
        if (userSessionDataSource.isLoggedIn()) {
            val isBingoActive = userSessionDataSource.isBingoActive()
            if (isBingoActive) {
                setBingoIconBlink(true)
                bingoButton.visibility = View.VISIBLE
                bonusButton.visibility = View.GONE
                tournamentButton.visibility = View.GONE
            } else {
                val tournamentIsActive = userSessionDataSource.isTournamentActive()
                if (tournamentIsActive) {
                    bingoButton.visibility = View.GONE
                    setBingoIconBlink(isActive = false)
                    setTournamentIconBlink(true)
                    tournamentButton.visibility = View.VISIBLE
                    bonusButton.visibility = View.GONE
                } else {
                    bingoButton.visibility = View.GONE
                    tournamentButton.visibility = View.GONE
                    // Bonus appears only if the configured navigation items include a BONUS entry.
                    val shouldShow = navigationItems.any { it.type == "BONUS" }
                    bonusButton.visibility =
                        if (shouldShow) View.VISIBLE
                        else View.GONE
                    setBingoIconBlink(isActive = false)
                }
            }
        } else {
            bingoButton.visibility = View.GONE
            setBingoIconBlink(isActive = false)
            bonusButton.visibility = View.GONE
        }
    }

    private fun setPadding() {
        // A single interpolated value, in pixels, is applied to six buttons; it is 0 when the
        // fragment is gone.
        val smallPadding = calcPadding(R.dimen.menu_small_padding, R.dimen.menu_default_padding)
        casinoButton.setPadding(smallPadding)
        sportsButton.setPadding(smallPadding)
        cashierButton.setPadding(smallPadding)
        bonusButton.setPadding(smallPadding)
        myAccountButton.setPadding(smallPadding)
        bingoButton.setPadding(smallPadding)
    }

    /**
     * Marks view as active and starts a thread that fades its background from alpha 255 to 0 in
     * 256 steps of about 10 ms, roughly 2.6 seconds in total, posting each step to the handler.
     */
    private fun setActive(view: View) {
        activeView = view
        count++
        val currentCount = count
        // Fades the highlight out; a newer call stops an older fade and clears its background
        val mThread = object : Thread() {
            override fun run() {
                for (alpha in 255 downTo 0) {
                    // A newer setActive call has incremented count, so this fade posts a fully
                    // transparent background once and stops.
                    if (currentCount != count) {
                        handler.post { view.setBackgroundColor(Color.argb(0, 38, 75, 109)) }
                        break
                    }
                    handler.post { view.setBackgroundColor(Color.argb(alpha, 38, 75, 109)) }
                    try {
                        sleep(10L)
                    } catch (e: InterruptedException) {
                        // An interrupt is only logged; the loop goes on with the next alpha step.
                        Logger.error(e, "setActive")
                    }
                }
            }
        }
        mThread.start()
    }

    private fun getSideMenuLogoButton(): LogoButton? {
        val binding: FragmentHomeBinding? = weakBinding.get()
        // Returns null when the binding is cleared or when it has no side menu.
        return if (binding != null) binding.sideMenu?.lgBtnSideMenu else null
    }

    private fun setBingoIconBlink(isActive: Boolean) {
        bingoButton.setBlink(isActive)
    }

    private fun setTournamentIconBlink(isActive: Boolean) {
        tournamentButton.setBlink(isActive)
    }

    private fun getDisplayWidth() {
        val displayMetrics = weakHomeFragment.get()?.resources?.displayMetrics ?: return
        // Converts pixels to dp, for example 1080 px at density 3.0 gives 360.
        displayWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
    }

    private fun linkItems() {
        // Disposing first stops a previous LOGO subscription from continuing to set logo text
        // after items are rebound.
        disposable?.dispose()
        for (item in navigationItems) {
            // Types that match no branch keep their existing viewObj. BINGO and BURGER get a view
            // but no label, and LOGO takes its text from the jurisdiction string instead of
            // item.label.
            when (item.type) {
                "MY_ACCOUNT" -> {
                    myAccountButton.setText(item.label)
                    item.viewObj = myAccountButton
                }

                "BONUS" -> {
                    bonusButton.setText(item.label)
                    item.viewObj = bonusButton
                }

                "BINGO" -> item.viewObj = bingoButton
                "CHAT" -> {
                    chatButton.setText(item.label)
                    item.viewObj = chatButton
                }

                "CASHIER" -> {
                    cashierButton.setText(item.label)
                    item.viewObj = cashierButton
                }

                "SPORTSBOOK" -> {
                    sportsButton.setText(item.label)
                    item.viewObj = sportsButton
                }

                "BURGER" -> item.viewObj = menuButton
                "LOGO" -> {
                    item.viewObj = toolBarLogoButton
                    // If several LOGO items are present, only the subscription made for the last
                    // one is kept in disposable.
                    disposable =
                        stringRepository.observeStringResource(LocalizationKey.JURISDICTION)
                            .subscribe { logoText -> toolBarLogoButton.setText(logoText) }
                }

                "LOGIN" -> {
                    loginButton.setText(item.label)
                    item.viewObj = loginButton
                }

                "SIGNUP" -> {
                    joinNowButton.setText(item.label)
                    item.viewObj = joinNowButton
                }

                "CASINO" -> {
                    casinoButton.setText(item.label)
                    item.viewObj = casinoButton
                }

                else -> {}
            }
        }
    }

    /**
     * Interpolates linearly in dp between 320 and 480. Example: width 400, small 8, default 16
     * gives (80*100/160)=50, then 50*8/100=4, so the result is 12. At exactly 320 the result is
     * small, and at 480 it is default.
     */
    private fun calculateSizeForScreenWidth(smallSize: Int, defaultSize: Int): Int {
        val width = currentScreenWidth
        return if (width < 320) {
            smallSize
        } else if (width > 480) {
            defaultSize
        } else {
            (
                (width - 320) * 100f / 160 * (defaultSize - smallSize) /
                    100
                ).toInt() + smallSize
        }
    }

    private fun calcPadding(smallDimen: Int, defaultDimen: Int): Int {
        // With no fragment the padding is 0. getDimension returns pixels as a float, which is
        // truncated before interpolation.
        val fragment = weakHomeFragment.get() ?: return 0
        return calculateSizeForScreenWidth(
            smallSize = fragment.resources.getDimension(smallDimen).toInt(),
            defaultSize = fragment.resources.getDimension(defaultDimen).toInt()
        )
    }
}
