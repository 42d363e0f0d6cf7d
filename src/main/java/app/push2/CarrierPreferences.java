/*
 * Stores a carrier name in the "gcmlib_pref" preferences under a fixed key, written with apply so
 * the disk write is asynchronous.
 */
package app.push2;

import android.content.Context;

public final class CarrierPreferences {
    public static void saveCarrierName(Context context, String name) {
        context.getSharedPreferences("gcmlib_pref", 0).edit().putString("SHARED_SAVED_CARRIER_NAME", name).apply();
    }
}
