/*
 * Uppercase hexadecimal digit table, where index 10 yields 'A'.
 */
package app.beacon;

import android.annotation.TargetApi;

@TargetApi(26)
public final class HexUtils
{

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

}
