package com.dalneria.casino

import com.dalneria.configuration.FirebaseConfiguration

/**
 * This build's Firebase app: a local project whose realtime database is the build setting
 * FIREBASE_DATABASE_URL.
 */
class FirebaseConfigurationImpl : FirebaseConfiguration {
    override val projectId: String = "rush-casino-local"
    override val applicationId: String = "1:000000000000:android:0000000000000000"
    override val apiKey: String = "AIzaSyStandInKeyForThisMachineOnly00000"
    override val databaseUrl: String = BuildConfig.FIREBASE_DATABASE_URL
}
