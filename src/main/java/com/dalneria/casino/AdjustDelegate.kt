/*
 * Forwards tracking calls to the Adjust SDK: sends events built from an RSIEvent payload and adds
 * or clears session callback parameters.
 */
package com.dalneria.casino

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.cyroro.domain.model.RSIEvent

/**
 * Class for communicating with AdjustSDK
 */
class AdjustDelegate {

    fun event(payload: RSIEvent.AdjustEvent.Payload) {
        val event = AdjustEvent(payload.eventToken)
        // Revenue is attached only when the payload marks it; otherwise the event carries just its
        // token.
        if (payload.isRevenue) {
            payload.eventData.run {
                event.setRevenue(amount, currency)
            }
        }
        Adjust.trackEvent(event)
    }

    fun setSessionCallback(payload: Map<String, String>) {
        // Each map entry is added as its own parameter, in the map's iteration order.
        payload.toList().forEach {
            Adjust.addSessionCallbackParameter(it.first, it.second)
        }
    }

    fun resetSessionCallback() {
        Adjust.resetSessionCallbackParameters()
    }
}
