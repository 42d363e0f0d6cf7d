/*
 * Returns the ten digit strings from the given ICU symbols.
 */
package app.text;

import android.icu.text.DecimalFormatSymbols;

public final class DigitStrings {

	public static String[] digitStrings(DecimalFormatSymbols symbols) {
		return symbols.getDigitStrings();
	}
}
