/*
 * Stores the NTP sync time and the device uptime at sync, and clear resets them.
 */
package app.time;

public abstract interface TimeStorage {
   long getCurrentTime();

   void setNtpSyncTimeMs(long timeMs);

   void setUptimeAtSyncMs(long uptimeMs);

   void setDeviceElapsedMs(long timeMs);

   long getUptimeAtSyncMs();

   long getNtpSyncTimeMs();

   void clear();
}
