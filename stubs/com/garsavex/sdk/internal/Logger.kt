// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.Logger (SDK not served): a
// logger named after the class that writes through it.
package com.garsavex.sdk.internal

class Logger private constructor(val tag: String) {
    companion object {
        fun create(tag: String): Logger = Logger(tag)
    }
}
