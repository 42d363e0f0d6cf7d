// Stand-in for the ID-verification SDK's session launch arguments (obfuscated name
// com.garsavex.sdk.internal.dx; SDK not served): the session URL and the configuration it runs with.
package com.garsavex.sdk.internal

import fb.b_2
import java.io.Serializable

class dx private constructor(val sessionUrl: String, val configuration: b_2) : Serializable {
    companion object {
        @JvmStatic
        fun a(sessionUrl: String, configuration: b_2): dx = dx(sessionUrl, configuration)
    }
}
