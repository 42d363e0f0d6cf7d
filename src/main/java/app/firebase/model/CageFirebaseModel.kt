/*
 * Describes one titled, linked entry; order defaults to -1 and the strings to empty.
 */
package app.firebase.model

data class CageFirebaseModel(
    val title: String = "",
    val subtitle: String = "",
    val order: Int = -1,
    val link: String = ""
)
