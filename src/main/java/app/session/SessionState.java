package app.session;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.push2.PushLogger;
import app.push2.SessionTask;

/**
 * Process-wide state of the push client's sessions and batches. Sessions are kept in
 * sessions_log.txt as a map from start second to the session's JSON; SessionTask writes that file
 * and sends the statistics, one task at a time on a background thread.
 */
public final class SessionState {
    /**
     * How many sessions the file keeps at most.
     */
    public static int sessionStoreLimit = 1000;
    public static WeakReference<Context> sessionRef;
    public static boolean sessionStarted;
    public static long sessionStartMillis;
    /**
     * True from the moment statistics are handed to StatisticsSendTask until the server answers.
     */
    public static boolean sendingStatistics;
    public static boolean tagsPending;
    public static boolean impressionsPending;
    /**
     * Read by the batch producers when a batch fails to send; nothing sets it.
     */
    public static int startTimeMillis;

    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private SessionState() {
    }

    /**
     * Queues a SessionTask: it writes sessionData as the stored sessions, then performs action
     * (-1 requeued after a failed send, 0 session ended, 1 send pendingStats, 2 new session).
     */
    public static void sendStatistics(int action, WeakReference contextRef, TreeMap pendingStats, TreeMap sessionData) {
        writer.execute(new SessionTask(action, contextRef, pendingStats, sessionData));
    }

    /**
     * The stored sessions; empty when nothing was stored or the file can't be read.
     */
    public static TreeMap buildSessionData(WeakReference contextRef) {
        TreeMap sessions = new TreeMap();
        Context context = contextRef != null ? (Context) contextRef.get() : null;
        if (context == null) {
            return sessions;
        }
        File file = new File(context.getFilesDir(), "sessions_log.txt");
        if (!file.exists() || file.length() == 0) {
            return sessions;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object stored = in.readObject();
            if (stored instanceof Map) {
                sessions.putAll((Map) stored);
            }
        } catch (Exception e) {
            PushLogger.logException("SessionState", e);
        }
        return sessions;
    }
}
