/*
 * Pairs an ID with a secret, both defaulting to empty strings.
 */
package app.firebase.model

data class CloudflareServiceTokenFirebaseModel(
    val ID: String = "",
    val SECRET: String = ""
)
