package app.notify;

import android.app.Activity;
import android.app.Application;

import com.dalneria.casino.AppLauncher;
import com.dalneria.casino.BuildConfig;
import com.dalneria.casino.XtremepushConfigurator;
import com.google.firebase.FirebaseApp;

import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.push.ApiConnectionManager;
import app.push.PushHttpClient;
import app.push2.ActivityTracker;
import app.push2.BusProvider;
import app.session.SessionState;
import stubserver.StubServer;

/**
 * Starts the push library the way the app does (XtremepushConfigurator, then an activity under its
 * lifecycle tracker) against the stand-in server in this process, and waits for what the server
 * stores. The library keeps its state in statics, so each start begins from a fresh process state.
 */
final class PushStart {
    final StubServer server;
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<Activity> activity;
    private FirebaseApp firebase;

    PushStart() throws Exception {
        // on the app's own push server setting (BuildConfig.PUSH_SERVER_URL)
        server = StubServer.start(URI.create(BuildConfig.PUSH_SERVER_URL).getPort(), Path.of("stubs/data"));
        // The messaging token needs a Firebase app; the manifest's init provider makes one only
        // when the host runs providers.
        if (FirebaseApp.getApps(app).isEmpty()) {
            firebase = FirebaseApp.initializeApp(app);
        }
    }

    /** The app's start: the configurator, then the first activity. */
    PushStart start() {
        reset();
        new XtremepushConfigurator().create(app);
        activity = Robolectric.buildActivity(Activity.class).setup();
        return this;
    }

    /** A later start in a new process (the preferences stay): the connector restored, an activity. */
    PushStart restart() {
        reset();
        PushConnector.PushSettings.restoreConnector(app);
        activity = Robolectric.buildActivity(Activity.class).setup();
        return this;
    }

    private static void reset() {
        PushConnector.instance = null;
        PushConnector.connectorReady = false;
        ApiConnectionManager.instance = null;
        ActivityTracker.activityTracker = null;
        PushHttpClient.asyncClient = null;
        SessionState.sessionStarted = false;
        SessionState.sendingStatistics = false;
        PushConnector.pendingIntents.clear();
        BusProvider.bus = null;
    }

    /** The server's stored state once it satisfies the condition (the main looper runs meanwhile). */
    JSONObject await(Predicate<JSONObject> condition) throws Exception {
        JSONObject state = AppLauncher.Companion.idleUntil(null, Duration.ofSeconds(10), () -> {
            JSONObject now = state();
            return condition.test(now) ? now : null;
        });
        if (state == null) throw new AssertionError("server never reached the expected state: " + state());
        return state;
    }

    private JSONObject state() {
        try {
            return new JSONObject(server.stateJson());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bodies of one push call the server received, for the device it issued. */
    static org.json.JSONArray calls(JSONObject state, String call) {
        JSONObject perCall = state.optJSONObject("push").optJSONObject(call);
        if (perCall == null || perCall.length() == 0) return new org.json.JSONArray();
        return perCall.optJSONArray(perCall.keys().next());
    }

    void stop() {
        server.stop();
        // the Firebase apps outlive a test; the next test that needs one makes its own
        if (firebase != null) firebase.delete();
    }
}
