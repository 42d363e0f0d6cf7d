/*
 * SharedPreferences backend stored encrypted with a master key from the Jetpack Security library.
 * Key names are encrypted deterministically with AES256_SIV, so the same name always maps to the
 * same stored entry and lookups work. Values are encrypted with AES256_GCM.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public final class EncryptedPrefs extends PrefsBase {
    public final EncryptedSharedPreferences prefs;

    public EncryptedPrefs(Context appContext) {
        try {
            // The key builder uses the library's default master key alias, so other code using
            // that alias shares the same key.
            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(appContext, "_androidx_security_master_key_");
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            // create is declared to return SharedPreferences, so the result is cast to keep the
            // concrete type in the field.
            this.prefs = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(appContext, "encrypted_shared_prefs", masterKeyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable throwable) {
            // Key creation and file opening can throw checked security and I/O exceptions; they
            // are rethrown unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.prefs;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
