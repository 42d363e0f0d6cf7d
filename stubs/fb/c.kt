// Stand-in for the ID-verification SDK's font set (obfuscated name fb.c; SDK not served): the
// font resources of the regular, bold, medium and light text (0 = the system font).
package fb

import java.io.Serializable

class c(
    private val regular: Int,
    private val bold: Int,
    private val medium: Int,
    private val light: Int,
) : Serializable {
    fun regular(): Int = regular
    fun bold(): Int = bold
}
