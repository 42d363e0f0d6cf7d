/*
 * Static logging helper that sends each message to up to three sinks. Every log method first
 * appends a timestamped line to a text file on external storage, but only when the
 * "SHARED_FILE_LOGS_ENABLED" preference is true. It then writes to Logcat when debugLogging is
 * set, and finally sends a local broadcast when broadcastEnabled is set. The file and broadcast
 * sinks need contextRef to point at a live context; otherwise they are skipped while Logcat still
 * works. This class itself never assigns the flags or contextRef.
 */
package app.push2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

public final class PushLogger {
    /**
     * Computed once at class load as the "Documents/" folder under the external storage root.
     */
    public static final String logDirectory;
    /**
     * Prefix for Logcat tags and broadcast text; for example, tag "a" logs under "[XPush]-a".
     */
    public static String logTag;
    public static boolean debugLogging;
    public static boolean broadcastEnabled;

    /**
     * Held weakly so the logger does not keep a context alive.
     */
    public static WeakReference<Context> contextRef;

    static {
        logDirectory = Environment.getExternalStorageDirectory() + "/Documents/";
        logTag = "[XPush]-";
    }

    public static void appendToLogFile(String message) {
        try {
            boolean flag = false;
            if (contextRef != null) {
                Context context = contextRef.get();
                if (AppUtils.isPrefsAvailable(context)) {
                    SharedPreferences preferences = context.getSharedPreferences("gcmlib_pref", 0);
                    flag = preferences.getBoolean("SHARED_FILE_LOGS_ENABLED", false);
                }
            }

            // Unless file logging is enabled in preferences, nothing touches storage.
            if (!flag) {
                return;
            }
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Each line is the formatted timestamp, a tab, then the message.
            message = DateFormat.format("dd-MM-yyyy kk:mm:ss", calendar).toString() + "\t" + message;

            File localFile = new File(logDirectory);
            // If the directory cannot be made, the file calls below throw, and the catch blocks
            // log the error.
            localFile.mkdir();
            File logFile = new File(logDirectory + "XPushLogsTxt.txt");
            if (!logFile.exists())
                logFile.createNewFile();
            // Opening in append mode makes each call add one line after the existing ones.
            FileOutputStream fileStream = new FileOutputStream(logFile, true);
            try {
                fileStream.write((message + System.getProperty("line.separator")).getBytes());
            } finally {
                // Closing in finally releases the file even when the write throws.
                fileStream.close();
            }
        } catch (FileNotFoundException e) {
            Log.d("Logging", e.getMessage());
        } catch (IOException e) {
            Log.d("Logging", e.getMessage());
        }
    }

    /**
     * The file and Logcat get the stack trace under the tag; the broadcast gets the stack trace
     * prefixed only by logTag.
     */
    public static void logException(String tag, Exception exception) {
        appendToLogFile(tag + " - " + Log.getStackTraceString(exception));
        if (debugLogging) {
            Log.e(logTag + tag, "Exception: ", exception);
        }

        if (contextRef == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (broadcastEnabled) {
            // Receivers registered with LocalBroadcastManager for this action read the text from
            // "extras_message".
            Intent intent = new Intent("ie.imobile.extremepush.action_event_message")
                    .putExtra("extras_message", logTag + Log.getStackTraceString(exception));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Same path as logException, with the plain message in all three sinks.
     */
    public static void logError(String tag, String message) {
        appendToLogFile(tag + " - " + message);
        if (debugLogging) {
            Log.e(logTag + tag, message);
        }

        if (contextRef == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (broadcastEnabled) {
            Intent intent = new Intent("ie.imobile.extremepush.action_event_message")
                    .putExtra("extras_message", logTag + message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The file gets only the message, Logcat gets the message and exception, and the broadcast
     * gets only the stack trace.
     */
    public static void logErrorWithException(String tag, String message, Exception exception) {
        appendToLogFile(tag + " - " + message);
        if (debugLogging) {
            Log.e(logTag + tag, message, exception);
        }

        if (contextRef == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (broadcastEnabled) {
            Intent intent = new Intent("ie.imobile.extremepush.action_event_message")
                    .putExtra("extras_message", logTag + Log.getStackTraceString(exception));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Same path as logError, but Logcat output is at debug level.
     */
    public static void logDebug(String tag, String message) {
        appendToLogFile(tag + " - " + message);
        if (debugLogging) {
            Log.d(logTag + tag, message);
        }

        if (contextRef == null) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (broadcastEnabled) {
            Intent intent = new Intent("ie.imobile.extremepush.action_event_message")
                    .putExtra("extras_message", logTag + message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

    }
}
