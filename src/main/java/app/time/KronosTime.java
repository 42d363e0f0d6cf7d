/*
 * Immutable value pairing a POSIX timestamp in milliseconds with an optional time since the last
 * NTP sync, compared by value.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

public final class KronosTime {
   public final long posixTimeMs;
   public final Long timeSinceLastNtpSyncMs;

   public final String toString() {
      return "KronosTime(posixTimeMs=" + this.posixTimeMs + ", timeSinceLastNtpSyncMs=" + this.timeSinceLastNtpSyncMs + ")";
   }

   public KronosTime(long posixTimeMs, Long timeSinceLastNtpSyncMs) {
      this.posixTimeMs = posixTimeMs;
      this.timeSinceLastNtpSyncMs = timeSinceLastNtpSyncMs;
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof KronosTime)) {
            return false;
         } else {
            KronosTime time = (KronosTime)other;
            if (this.posixTimeMs != time.posixTimeMs) {
               return false;
            } else {
               // Compares the nullable sync time so that two nulls count as equal.
               return Intrinsics.areEqual(this.timeSinceLastNtpSyncMs, time.timeSinceLastNtpSyncMs);
            }
         }
      } else {
         return true;
      }
   }

   public final int hashCode() {
      long posixTimeMs = this.posixTimeMs;
      Long timeSinceSync = this.timeSinceLastNtpSyncMs;
      // Folds the long's upper and lower 32 bits as Long.hashCode does, then combines that with
      // the sync time's hash, or 0 when null, using multiplier 31.
      return (int)(posixTimeMs ^ posixTimeMs >>> 32) * 31 + (timeSinceSync != null ? timeSinceSync.hashCode() : 0);
   }
}
