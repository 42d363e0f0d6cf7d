package com.dalneria.casino

import com.braintreepayments.api.j_2
import com.braintreepayments.api.k0_2
import com.braintreepayments.api.m_2

@Suppress("FunctionName", "unused")
suspend fun HomeFragment.collectVenmoTokens(clientTokenCallback: k0_2) {
    // Hands every Venmo client token to the Braintree token callback.
    venmoTokenFlow.collect { token ->
        val callback = clientTokenCallback as m_2
        // collect suspends until the flow completes or the caller is cancelled.
        callback.b.a = j_2.a(token)
        callback.a.a(callback.b.a, null)
    }
}
