// Stand-in for the ID-verification SDK's session configuration (obfuscated name fb.b_2; SDK not
// served): the branding and the locale that one verification session is shown with.
package fb

import java.io.Serializable
import java.util.Locale

class b_2(private val branding: a_2, private val locale: Locale) : Serializable {
    fun branding(): a_2 = branding
    fun locale(): Locale = locale
}
