// Stand-in for the ID-verification SDK's constants (obfuscated name fb.d_2; SDK not served): the
// result extras it sets, its branding styles and the default values of the branding slots that
// an app leaves to it.
package fb

object d_2 {
    /** Result extra: the session status, an [e_2.b_2] name. */
    const val b = "com.garsavex.sdk.result.status"

    /** Result extra: the error, an [e_2.a_2] name, set with the status ERROR. */
    const val c = "com.garsavex.sdk.result.error"

    /** Branding style with the brand icon left out of the toolbar on a simplified intro. */
    const val e = 1

    /** Default background colour (white). */
    @JvmField val j: Int = 0xFFFFFFFF.toInt()

    /** Default primary text colour. */
    @JvmField val k: Int = 0xFF1D1D1F.toInt()

    /** Default secondary text colour. */
    @JvmField val l: Int = 0xFF6E6E73.toInt()

    /** Default branding style. */
    const val n = 0

    /** Default layout settings: the extended layout. */
    @JvmField val o = a_2.Settings(useSimpleLayout = false)
}
