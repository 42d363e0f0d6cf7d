/*
 * Groups settings by nesting the API and token models with credentials, URLs, codes, language and
 * a list of strings.
 */
package app.firebase.model

/**
 * Every parameter has a default, so Kotlin also generates a no-argument JVM constructor.
 */
data class ConfigFirebaseModel(
    val API: ApiFirebaseModel = ApiFirebaseModel(),
    val BASE_PASS: String = "",
    val BASE_USER: String = "",
    val BASE_URL: String = "",
    val CAGE_ABBREVIATION: String = "",
    val CAGE_CODE: Int = 0,
    val CLOUDFLARE_SERVICE_TOKEN: CloudflareServiceTokenFirebaseModel = CloudflareServiceTokenFirebaseModel(),
    val LANGUAGE: String = "",
    val PORTAL_URL: String = "",
    val VERTICALS: List<String> = emptyList(),
    val SUPPORT_URL: String = ""
)
