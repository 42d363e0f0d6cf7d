/*
 * Supplies current POSIX time and the milliseconds elapsed since the last sync.
 */
package app.time;

public abstract interface TimeSource {
   long getPosixTimeMs();

   long getElapsedSinceSyncMs();
}
