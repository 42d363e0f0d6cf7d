// Stand-in for the ID-verification SDK's branding class (obfuscated name fb.a_2; SDK not served):
// the colours, button shape, logo, style, layout settings, font and text overrides that its
// screens are drawn with.
package fb

import java.io.Serializable

class a_2(
    private val themeColor: Int,
    private val accentColor: Int,
    private val backgroundColor: Int,
    private val cardColor: Int,
    private val primaryTextColor: Int,
    private val secondaryTextColor: Int,
    private val buttonColor: Int,
    private val buttonCornerRadius: Float,
    private val logo: Int,
    private val brandingStyle: Int,
    private val settings: Settings,
    private val buttonHeight: Float,
    private val font: c,
    private val texts: Map<String, String>,
) : Serializable {

    /** Layout choices of the flow: the simple layout drops the extended consent page and texts. */
    class Settings(private val useSimpleLayout: Boolean) : Serializable {
        fun useSimpleLayout(): Boolean = useSimpleLayout
    }

    fun settings(): Settings = settings
    fun brandingStyle(): Int = brandingStyle
    fun headerBackgroundColor(): Int = themeColor
    fun highlightColor(): Int = accentColor
    fun accent(): Int = accentColor
    fun linkColor(): Int = accentColor
    fun checkedColor(): Int = themeColor
    fun uncheckedColor(): Int = secondaryTextColor
    fun uncheckedColorAlt(): Int = cardColor
    fun backgroundColor(): Int = backgroundColor
    fun primaryTextColor(): Int = primaryTextColor
    fun buttonColor(): Int = buttonColor
    fun buttonCornerRadius(): Float = buttonCornerRadius
    fun buttonHeight(): Float = buttonHeight
    fun logo(): Int = logo
    fun font(): c = font

    /** A text the app overrides by key, or null to keep the SDK's own. */
    fun text(key: String): String? = texts[key]
}
