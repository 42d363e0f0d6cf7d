/*
 * A time source that also exposes a shutdown call.
 */
package app.time;

public abstract interface ShutdownableTimeSource extends TimeSource {
   void shutdown();
}
