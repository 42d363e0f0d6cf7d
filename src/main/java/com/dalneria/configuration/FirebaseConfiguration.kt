package com.dalneria.configuration

/**
 * The options of the Firebase app that the remote configs are read from (its realtime database).
 */
interface FirebaseConfiguration {
    val projectId: String
    val applicationId: String
    val apiKey: String
    val databaseUrl: String
}
