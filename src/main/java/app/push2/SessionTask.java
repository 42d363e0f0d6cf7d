/*
 * Runnable that saves session data and then advances session tracking in SessionState according to
 * an action code. Each run first serializes sessionData and the current id from AppUtils into
 * "sessions_log.txt", overwriting it. Action -1 clears the sending flag and 0 ends the session and
 * reports it. Action 1 posts a StatisticsSendTask to the main thread when statistics are pending.
 * Action 2 stores currentId in preferences and starts a new session.
 * SessionState.sendingStatistics is shared state: cases 0 and 2 start a send only while it is
 * false, and case 1 sets it. Nothing happens when the context is gone.
 */
package app.push2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.session.SessionState;

import app.notify.PushConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SessionTask implements Runnable {
    /**
     * Raw weak reference to a Context, cast at each use.
     */
    public final WeakReference contextRef;
    public final SortedMap sessionData;
    public final Map pendingStats;
    public final int action;
    /**
     * The constructor sets this to null; case 2 writes whatever it holds to preferences.
     */
    public final String currentId;

    @Override
    public final void run() {

        if (contextRef != null && contextRef.get() != null) {
            PushLogger.logDebug("a", "Session-Write : " + sessionData.toString());

            try {
                Context context = (Context) contextRef.get();
                File sessionFile = new File(context.getFilesDir(), "sessions_log.txt");
                // No append flag, so each run replaces the file. A reader must call readObject
                // twice, in this order: the map, then the id.
                FileOutputStream fileStream = new FileOutputStream(sessionFile);
                ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeObject(sessionData);
                objectStream.writeObject(AppUtils.getCurrentId((Context) contextRef.get()));
                objectStream.close();
            } catch (IOException e) {
                PushLogger.logException("a", e);
            }

            switch (action) {
                case -1:
                    SessionState.sendingStatistics = false;
                    break;
                case 0:
                    // session ended: report it unless a send is already running
                    WeakReference endedRef = contextRef;
                    // Example: a start of 10000 ms and a current time of 70000 ms log "60sec,
                    // start at: 10".
                    long duration = System.currentTimeMillis() - SessionState.sessionStartMillis;
                    PushLogger.logDebug("a", "session duration: " + duration / 1000L + "sec, start at: " + SessionState.sessionStartMillis / 1000L);
                    if (endedRef != null) {
                        if (endedRef.get() == null) {
                            // Returning here ends the whole run, so sessionStarted stays
                            // unchanged.
                            return;
                        }
                        if (!SessionState.sendingStatistics && endedRef.get() != null) {
                            // A report is started only when no send is in progress, using freshly
                            // built session data and an empty pending map.
                            SessionState.sendStatistics(1, endedRef, SessionState.buildSessionData(endedRef), new TreeMap<>());
                        }
                        SessionState.sessionStarted = false;
                    }
                    break;
                case 1:
                    WeakReference contextRef = this.contextRef;
                    Map statistics = this.pendingStats;
                    // An empty map sends nothing and leaves the sending flag untouched.
                    if (statistics.size() != 0) {
                        // Set before posting so the send counts as in progress until
                        // StatisticsSendTask clears the flag or hands the data back to
                        // SessionState.
                        SessionState.sendingStatistics = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The send runs later on the main looper thread, not on the thread running
                        // this task.
                        handler.post(new StatisticsSendTask(contextRef, statistics));
                    }
                    break;
                case 2:
                    // new session: store the current id and start timing
                    String id = this.currentId;
                    // Cleared first, so the check below always passes and a new session starts
                    // even if one was already marked started.
                    SessionState.sessionStarted = false;
                    Context taskContext = (Context) this.contextRef.get();
                    Reference appContextRef = PushConnector.appContext;
                    SharedPreferences lib = null;
                    // Prefers PushConnector's application context for preferences and falls back
                    // to this task's context; if neither has preferences available, the id is not
                    // stored.
                    Context appContext = appContextRef != null ? (Context) appContextRef.get() : null;
                    if (AppUtils.isPrefsAvailable(appContext)) {
                        lib = appContext.getSharedPreferences("gcmlib_pref", 0);
                    } else if (AppUtils.isPrefsAvailable(taskContext)) {
                        lib = taskContext.getSharedPreferences("gcmlib_pref", 0);
                    }

                    if (lib != null) {
                        SharedPreferences.Editor editor = lib.edit();
                        editor.putString("SHARED_CURRENT_ID", id);
                        editor.apply();
                    }

                    Context context = (Context) this.contextRef.get();
                    if (!SessionState.sessionStarted) {
                        WeakReference startedRef = new WeakReference(context);
                        SessionState.sessionRef = startedRef;
                        SessionState.sessionStarted = true;
                        if (!SessionState.sendingStatistics && startedRef.get() != null) {
                            SessionState.sendStatistics(1, startedRef, SessionState.buildSessionData(startedRef), new TreeMap<>());
                        }

                        // Set after the report call, so case 0 measures the duration from this
                        // moment.
                        SessionState.sessionStartMillis = System.currentTimeMillis();
                    }
            }
        }
    }

    /**
     * Argument order differs from the field order: action, context, pending statistics, then
     * session data.
     */
    public SessionTask(int action, WeakReference contextRef, TreeMap pendingStats, TreeMap sessionData) {
        this.contextRef = contextRef;
        this.sessionData = sessionData;
        this.action = action;
        this.currentId = null;
        this.pendingStats = pendingStats;
    }
}
