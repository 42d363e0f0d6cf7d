/*
 * Holds two base URLs, both defaulting to empty strings.
 */
package app.firebase.model

data class ApiFirebaseModel(
    val PORTAL_BASE_URL: String = "",
    val LOGGING_BASE_URL: String = ""
)
