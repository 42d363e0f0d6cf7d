/*
 * Implements the cache store on top of a shared-preferences wrapper, reading values from its full
 * stored map and writing them through the wrapper.
 */
package app.prefs;

import app.cache.CachePolicy;
import app.cache.CacheStore;

import app.prefs2.PrefsBase;

import java.util.Collections;

import java.util.Map;

import errorlogging.ErrorLogger;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsCache implements CacheStore {
   public final PrefsBase sharedPrefs;

   public SharedPrefsCache(PrefsBase sharedPrefs) {
      this.sharedPrefs = sharedPrefs;
   }

   public final Object get(String key) {
      PrefsBase prefs = this.sharedPrefs;
      Map values;
      try {
         values = prefs.getPreferences().getAll();
         Intrinsics.checkNotNullExpressionValue(values, "{\n            getSharedPrefs().all\n        }");
      } catch (NullPointerException e) {
         ErrorLogger.log(e);
         values = Collections.emptyMap();
      }
      Object value = values.get(key);
      return value == null ? null : value;
   }

   public final <T> void put(String key, T value, CachePolicy.CacheTime timeout) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(timeout, "timeout");
      // The timeout is only null-checked here; the value is stored without it.
      this.sharedPrefs.put(key, value);
   }
}
