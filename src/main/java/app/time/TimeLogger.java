/*
 * Logging callbacks for time code: info, errors with a throwable, and debug.
 */
package app.time;

public abstract interface TimeLogger {
   void logInfo(String message);

   void logError(String message, Throwable throwable);

   void logDebug();
}
