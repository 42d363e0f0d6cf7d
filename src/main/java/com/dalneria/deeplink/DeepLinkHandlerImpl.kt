/*
 * Turns an incoming deep link into an app event, a navigation event or a wrong-jurisdiction alert.
 * The query is parsed into the shared params map, and the steps then consume it in order. First
 * isValidJurisdiction removes the jurisdiction key. Then getEvent removes the action key, and
 * whatever is left becomes the navigation params. Each call to onNewDeeplink replaces params
 * before these steps run, so nothing carries over from an earlier link.
 */
package com.dalneria.deeplink

import app.bridge.BaseModel
import app.deeplink.DeeplinkListener
import app.localization.LocalizationKey
import app.notification.AlertNotificationUseCase
import app.strings.StringRepository
import com.cyroro.domain.model.AppEvent
import com.cyroro.domain.model.NavigationEvent
import com.cyroro.domain.model.notification.Action
import com.cyroro.domain.model.notification.AlertNotification
import com.dalneria.domain.manager.ResourceManager
import app.portal.PortalEventSender
import configusecases.GetCageKeyUseCase

class DeepLinkHandlerImpl(
    private val getCageKeyUseCase: GetCageKeyUseCase,
    private val publishEventUseCase: PortalEventSender,
    private val putNotificationToDisplayUseCase: AlertNotificationUseCase,
    private val resourceManager: ResourceManager,
    private val stringRepository: StringRepository,
) :
    DeeplinkListener {
    companion object {
        const val AMPERSAND_SYMBOL = "&"
        const val EQUALS_SYMBOL = "="
        const val UNDERLINE_SYMBOL = "_"
        const val PAGE_KEY = "page"
        const val HASH_KEY = "dl_fragment"
        const val JUR_KEY = "dl_jurisdiction"
        const val ACTION_KEY = "dl_action"
        const val HASH_SYMBOL = "#"
        const val ADJUST_PREFIX = "adj"
    }

    /**
     * Holds the current link's parameters; the jurisdiction and event steps remove keys from it,
     * so they must run only after it is filled.
     */
    private var params: MutableMap<String, String> = mutableMapOf()

    private fun deepLinkQueryToMap(query: String): Map<String, String> {
        // Each pair splits on the first "=": "a=b=c" gives a to b=c, and "flag" gives flag to flag. A
        // repeated key keeps its last value. Keys starting with "adj" are dropped.
        return query.split(AMPERSAND_SYMBOL).map { v -> v.split(EQUALS_SYMBOL, limit = 2) }
            .associate { it.first() to it.last() }.filterNot { it.key.startsWith(ADJUST_PREFIX) }
    }

    private fun Map<String, String>.convertToNavigationEvent(): NavigationEvent? {
        val map = mutableMapOf<String, String>()
        var hash: String? = null
        var page: String? = null
        for (key in this.keys) {
            when (key) {
                PAGE_KEY -> {
                    page = this[key]
                }
                HASH_KEY -> {
                    hash = this[key]
                }

                else -> {
                    // The key comes from this map's own key set, so the lookup cannot be null;
                    // every key other than page and fragment passes through as a navigation param.
                    map[key] = this[key]!!
                }
            }
        }
        // A query with no non-blank page gives no event, e.g. "dl_fragment=top" alone yields null.
        return if (page.isNullOrBlank()) {
            null
        } else {
            // A fragment "top" becomes hash "#top".
            NavigationEvent(page, hash = if (hash.isNullOrBlank()) null else "$HASH_SYMBOL$hash",
                    params = map)
        }
    }


    private fun getEvent(): BaseModel? {
        // Removing the action keeps it out of the navigation params; a present but unknown action
        // yields null rather than falling back to navigation.
        val action = params.remove(key = ACTION_KEY)
        return if (action.isNullOrBlank()) {
            params.convertToNavigationEvent()
        } else when (DeepLinkEvents.from(value = action)) {
            DeepLinkEvents.SUPPORT_CHAT -> AppEvent.ShowSupportChatWindow
            else -> null
        }
    }

    private suspend fun isValidJurisdiction(): Boolean {
        val value = params.remove(key = JUR_KEY)?.lowercase()
        // A missing or blank jurisdiction always passes. Otherwise the cage key is lowercased and
        // cut at its first "_", e.g. "DE_x" gives "de", which matches "dl_jurisdiction=De".
        return if (value.isNullOrBlank()) true
        else getCageKeyUseCase.getCageKey().value.lowercase()
            .substringBefore(delimiter = UNDERLINE_SYMBOL) == value
    }

    override suspend fun onNewDeeplink(scheme: String?, query: String?) {

        // A blank scheme or query ends the call with nothing sent or shown.
        if (scheme.isNullOrBlank() || query.isNullOrBlank()) return
        params = deepLinkQueryToMap(query = query).toMutableMap()
        if (isValidJurisdiction()) {
            // Only AppEvent or NavigationEvent results are sent; a null event matches no branch
            // and is dropped silently.
            when (val event = getEvent()) {
                is AppEvent, is NavigationEvent -> publishEventUseCase.send(PortalEventSender.SendEventArgs(event))
            }
        } else {

            // The title and message come from the string repository and the close button uses the
            // platform "OK" string; the alert is then handed over for display.
            AlertNotification().apply {
                title = stringRepository.get(LocalizationKey.DEEPLINK_WRONG_JURISDICTION_TITLE)
                message =
                        stringRepository.get(LocalizationKey.DEEPLINK_WRONG_JURISDICTION_MESSAGE)
                primaryAction = Action.Close(title = resourceManager.getString(android.R.string.ok))
            }.also {
                putNotificationToDisplayUseCase.invoke(
                        AlertNotificationUseCase.AlertEvent(it))
            }
        }
    }
}
