// Stand-in for the ID-verification SDK's launcher (obfuscated name com.garsavex.sdk.internal.xn;
// SDK not served): the intent that starts a verification session in the SDK's activity.
package com.garsavex.sdk.internal

import android.content.Context
import android.content.Intent

object xn {
    const val EXTRA_SESSION = "com.garsavex.sdk.session"

    @JvmStatic
    fun a(context: Context, session: dx): Intent =
        Intent(context, VerificationActivity::class.java).putExtra(EXTRA_SESSION, session)
}
