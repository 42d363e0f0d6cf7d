/*
 * Posts pending statistics as JSON to the server's deviceStatistics endpoint and manages
 * SessionState.sendingStatistics around that request. Without a server device id, or when building
 * the payload yields null or throws, it only clears the flag. Otherwise the async client sends the
 * request and the handler decides the follow-up. A failure, or a success whose body passes
 * StringUtils.check, merges these statistics with fresh session data and hands them back to
 * SessionState.sendStatistics with action -1. Any other success clears the flag.
 */
package app.push2;

import android.content.Context;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import app.push.ApiConnectionManager;
import app.push.BaseResponseHandler;
import app.push.PayloadBuilder;
import app.push.PushHttpClient;

import app.session.SessionState;

import app.util.StringUtils;

import org.json.JSONException;

public final class StatisticsSendTask implements Runnable {
    public final WeakReference contextRef;
    public final Map statistics;

    @Override
    public final void run() {
        ApiConnectionManager.getInstance();
        Context context = (Context) contextRef.get();
        Map stats = this.statistics;
        // on failure the statistics are queued again together with the current session data
        BaseResponseHandler handler = new BaseResponseHandler("a", "Failed to send statistics: ") {
            @Override
            public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
                // Statistics go in first and session data second, so a session key with the same
                // name overwrites the statistics value.
                TreeMap statistics = new TreeMap();
                statistics.putAll(StatisticsSendTask.this.statistics);
                statistics.putAll(SessionState.buildSessionData(StatisticsSendTask.this.contextRef));
                SessionState.sendStatistics(-1, StatisticsSendTask.this.contextRef, null, statistics);
            }

            @Override
            public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // A body for which StringUtils.check returns true is handled like a failure, and
                // the data is handed back again.
                if (StringUtils.check(responseBody)) {
                    TreeMap statistics = new TreeMap();
                    statistics.putAll(StatisticsSendTask.this.statistics);
                    statistics.putAll(SessionState.buildSessionData(StatisticsSendTask.this.contextRef));
                    SessionState.sendStatistics(-1, StatisticsSendTask.this.contextRef, null, statistics);
                } else {
                    // Clearing the flag lets SessionTask start the next report.
                    SessionState.sendingStatistics = false;
                }
            }
        };
        if (AppUtils.getServerDeviceId(context).isEmpty()) {
            SessionState.sendingStatistics = false;
        } else {
            String serverUrl = AppUtils.getServerUrl(context);
            // The path is appended directly, so a serverUrl ending in a slash produces a double
            // slash.
            String url = serverUrl + "/push/api/deviceStatistics";
            try {
                PushHttpClient.ensureClients(context);
                StringEntity entity = PayloadBuilder.buildStatisticsEntity(context, stats);
                // A null entity, which the log treats as ignored zero-second sessions, ends the
                // send without a request.
                if (entity == null) {
                    PushLogger.logDebug("a0", "Sessions of 0-second-duration have been ignored");
                    SessionState.sendingStatistics = false;
                } else {
                    // The flag stays set until one of the handler's callbacks runs.
                    PushHttpClient.asyncClient.post(null, url, entity, "application/json", handler);
                    PushLogger.logDebug("a0", "Sent request to: " + url);
                }
            } catch (JSONException e) {
                PushLogger.logDebug("a0", e.toString());
                // Each failure before the request clears the flag so that it does not block later
                // reports.
                SessionState.sendingStatistics = false;
            } catch (UnsupportedEncodingException e) {
                PushLogger.logDebug("a0", e.toString());
                SessionState.sendingStatistics = false;
            } catch (NullPointerException e) {
                PushLogger.logDebug("a0", e.toString());
                SessionState.sendingStatistics = false;
            }
        }

    }

    public StatisticsSendTask(WeakReference contextRef, Map statistics) {
        this.contextRef = contextRef;
        this.statistics = statistics;
    }
}
