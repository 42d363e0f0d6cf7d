/*
 * Queues outbound push-platform API calls as task objects and runs them in order on a dedicated
 * handler thread. Callers offer a BaseTask to taskQueue and call schedulePending, which posts
 * queueRunner to apiHandlerThread; the runner takes each task and calls execute until the queue is
 * empty or processingEnabled is cleared. Device syncs first go into updateQueue and move into
 * taskQueue one per round through processRequestQueue, with updateInProgress holding back the next
 * one while a sync is outstanding. init must run first: it sets up the tag and impression batch
 * queues, the HTTP clients, a Firebase token fetch when no valid registration id exists, and
 * device creation on the server.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.TagItem;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import app.beacon.BeaconIdentity;
import app.location.LocationChecker;
import app.push2.DeviceInfoCollector;
import app.push2.PushLogger;
import app.push2.AppUtils;
import app.queue.QueueFactory;
import app.session.SessionState;
import app.xmpp.XmppSender;

public final class ApiConnectionManager {
    /**
     * Created on the first getInstance call. The constructor is public, so other instances can be
     * built, but queueRunner always reads the task queue of this shared instance.
     */
    public static ApiConnectionManager instance;

    // Cleared while the device is not yet registered on the server
    public boolean processingEnabled = true;

    /**
     * Set when processRequestQueue moves a sync task into taskQueue; while it is set, enqueueSync
     * only appends. PendingSyncTask clears it when it has nothing to send, and processRequestQueue
     * clears it on a NullPointerException.
     */
    public boolean updateInProgress = false;
    /**
     * Holds the application context taken in init rather than the caller's context, so the manager
     * does not keep an Activity alive.
     */
    public Context context;

    /**
     * Only PendingSyncTask objects are put here, by enqueueSync. It is touched only inside the
     * synchronized methods enqueueSync and processRequestQueue, because ArrayDeque itself is not
     * thread-safe.
     */
    public ArrayDeque<BaseTask> updateQueue = new ArrayDeque<>();

    /**
     * Raw-typed blocking queue shared by all enqueue paths; queueRunner casts each element back to
     * BaseTask when it takes it.
     */
    public LinkedBlockingQueue taskQueue = new LinkedBlockingQueue<>();
    /**
     * Drains taskQueue on apiHandlerThread. isEmpty is checked before take, so take does not
     * normally block. When processingEnabled is false the loop exits, and the remaining tasks wait
     * for a later schedulePending call. Each execute returns before the next task is taken, but
     * most tasks only start an asynchronous HTTP post, so this loop does not order their
     * responses.
     */
    public final Runnable queueRunner = new Runnable() {
        @Override
        public final void run() {
            while (!getInstance().taskQueue.isEmpty() && ApiConnectionManager.this.processingEnabled) {
                try {
                    ((BaseTask) getInstance().taskQueue.take()).execute();
                } catch (InterruptedException e) {
                    // An interrupt during take is only logged; the loop checks the queue again
                    // instead of exiting.
                    PushLogger.logDebug("ConnectionManager", "Error retrieving task in mQueue");
                }
            }
        }
    };

    /**
     * Started in the constructor. schedulePending posts to its Looper, so queued tasks run on this
     * thread rather than on the caller's.
     */
    public final HandlerThread handlerThread = new HandlerThread("apiHandlerThread");
    /**
     * Batching queues built by init through QueueFactory. TagsHitTask and ImpressionsHitTask add
     * their items back to these when a send fails. Both stay null until init runs with a non-null
     * context.
     */
    public ItemCallback<TagItem> tagQueue;
    public ItemCallback<ImpressionItem> impressionQueue;

    /**
     * Base of every queued request. The context is held weakly so a waiting task does not keep it
     * alive, and each subclass checks whether the reference has been cleared before doing its
     * work.
     */
    public abstract class BaseTask {

        public final WeakReference<Context> contextRef;

        public BaseTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * No-op default; each subclass overrides it with the request it sends.
         */
        public void execute() {
        }
    }

    /**
     * Reports to the server that an action was delivered. This constructor always sets payload to
     * null, so the request is built without one.
     */
    public final class ActionDeliveredTask extends BaseTask {

        public final String actionId;

        public final JSONObject payload;

        public ActionDeliveredTask(Context context, String actionId) {
            super(context);
            this.actionId = actionId;
            this.payload = null;
        }

        @Override
        public final void execute() {
            // If the context has been collected, the task does nothing and is not requeued.
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new ConnectionResponseHandler("ActionDelivered failed."));
                String actionId = this.actionId;
                JSONObject payload = this.payload;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                // Server base URL from AppUtils with the fixed endpoint path appended; the other
                // HTTP tasks build their URLs the same way.
                String url = AppUtils.getServerUrl(context) + "/push/api/actionDelivered";
                try {
                    // Runs before asyncClient is dereferenced on the next line.
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, url, RequestBuilder.buildActionDeliveredRequest(context, actionId, payload), "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + url + " with actionId: " + actionId);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Posts an action redemption. Unlike the delivery tasks, its response goes to
     * RedeemResponseHandler, which is given the context.
     */
    public final class ActionRedeemTask extends BaseTask {

        public final String actionId;

        public ActionRedeemTask(Context context, String actionId) {
            super(context);
            this.actionId = actionId;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new RedeemResponseHandler(context));
                String actionId = this.actionId;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String url = AppUtils.getServerUrl(context) + "/push/api/actionRedeem";
                try {
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, url, RequestBuilder.buildActionRedeemRequest(context, actionId), "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + url + " with actionId: " + actionId);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Sends a beacon exit over XMPP when the SHARED_DEFAULT_BEACON_XMPP preference is true, and
     * over HTTP otherwise. The exit timestamp is only passed on the HTTP path.
     */
    public final class BeaconExitTask extends BaseTask {
        public final BeaconIdentity identity;

        public final long timestamp;

        public BeaconExitTask(Context context, BeaconIdentity beaconIdentity, long timestamp) {
            super(context);
            this.identity = beaconIdentity;
            this.timestamp = timestamp;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                try {
                    // When preferences are unavailable the flag counts as false, so HTTP is the
                    // default transport.
                    if (AppUtils.isPrefsAvailable(context)
                            ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_DEFAULT_BEACON_XMPP", false)
                            : false) {
                        new XmppSender().send(this.contextRef.get(), RequestBuilder.buildBeaconExitRequest(context, this.identity));
                    } else {
                        PushHttpClient.sendIbeaconExit(context, new TrackingResponseHandler(context, new FailureMessageHandler(context, "On beaconExit failure: "), this.identity, "iBeaconExit"), this.identity, this.timestamp);
                    }
                } catch (Exception e) {
                    PushLogger.logError("ConnectionManager", "Issue sending  beacon exit : " + e.toString());
                }
            }
        }
    }

    /**
     * Same transport choice and error handling as BeaconExitTask, but for a beacon hit.
     */
    public final class BeaconHitTask extends BaseTask {
        public final BeaconIdentity identity;

        public final long timestamp;

        public BeaconHitTask(Context context, BeaconIdentity beaconIdentity, long timestamp) {
            super(context);
            this.identity = beaconIdentity;
            this.timestamp = timestamp;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                try {
                    if (AppUtils.isPrefsAvailable(context)
                            ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_DEFAULT_BEACON_XMPP", false)
                            : false) {
                        new XmppSender().send(this.contextRef.get(), RequestBuilder.buildBeaconHitRequest(context, this.identity));
                    } else {
                        PushHttpClient.sendIbeaconHit(context, new TrackingResponseHandler(context, new FailureMessageHandler(context, "On beaconHit failure: "), this.identity, "iBeaconHit"), this.identity, this.timestamp);
                    }
                } catch (Exception e) {
                    PushLogger.logError("ConnectionManager", "Issue sending  beacon hit : " + e.toString());
                }
            }
        }
    }

    /**
     * Sends a delivery receipt to a custom URL stored under
     * SHARED_ENABLE_DELIVERY_RECEIPTS_CUSTOM. It uses backgroundClient rather than asyncClient.
     */
    public final class CustomActionDeliveredTask extends BaseTask {

        public final String actionId;

        public final String payload;

        public CustomActionDeliveredTask(Context context, String actionId, String payload) {
            super(context);
            this.actionId = actionId;
            this.payload = payload;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new ConnectionResponseHandler("ActionDelivered failed."));
                String actionId = this.actionId;
                String payload = this.payload;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String customUrl;
                // If preferences are unavailable, or reading them throws, the URL falls back to
                // empty.
                try {
                    if (AppUtils.isPrefsAvailable(context)) {
                        customUrl = context.getSharedPreferences("gcmlib_pref", 0)
                                .getString("SHARED_ENABLE_DELIVERY_RECEIPTS_CUSTOM", "");
                    } else {
                        customUrl = "";
                    }
                } catch (Exception e) {
                    customUrl = "";
                }
                // An empty URL means custom receipts are off, and nothing is sent.
                if (!TextUtils.equals(customUrl, "")) {
                    try {
                        PushHttpClient.ensureClients(context);
                        PushHttpClient.backgroundClient.post(null, customUrl, RequestBuilder.buildActionDeliveredCustomRequest(context, actionId, payload), "application/json", responseHandlerWrapper);
                        PushLogger.logDebug("a0", "Sent request to: " + customUrl + " with actionId: " + actionId);
                    } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                        PushLogger.logDebug("a0", e.toString());
                    }
                }
            }
        }
    }

    /**
     * Posts an event hit carrying the title and message; only the title is logged.
     */
    public final class EventHitTask extends BaseTask {
        public final String eventId;
        public final String title;
        public final String message;

        public EventHitTask(Context context, String eventId, String title, String message) {
            super(context);
            this.eventId = eventId;
            this.title = title;
            this.message = message;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new FailureMessageHandler(context, "Event hit failed."));
                String eventId = this.eventId;
                String title = this.title;
                String message = this.message;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String url = AppUtils.getServerUrl(context) + "/push/api/eventHit";
                try {
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, url, RequestBuilder.buildEventHitRequest(context, eventId, title, message), "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + url + " with title: " + title);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Queued by enqueueHitAction. This constructor always sets payload to null.
     */
    public final class HitActionTask extends BaseTask {

        public final String actionId;

        public final String data;

        public final Integer firstId;

        public final Integer secondId;

        public final boolean inbox;

        public final JSONObject payload;

        public HitActionTask(Context context, String data, String actionId, Integer firstId, Integer secondId, boolean inbox) {
            super(context);
            this.data = data;
            this.actionId = actionId;
            this.firstId = firstId;
            this.secondId = secondId;
            this.payload = null;
            this.inbox = inbox;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new ConnectionResponseHandler("HitAction failed."));
                String data = this.data;
                String actionId = this.actionId;
                Integer firstId = this.firstId;
                Integer secondId = this.secondId;
                JSONObject payload = this.payload;
                boolean inbox = this.inbox;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String url;
                // The inbox flag selects both the endpoint here and the request builder below, so
                // the two choices must stay paired.
                if (inbox) {
                    url = AppUtils.getServerUrl(context) + "/push/api/inboxMessageActionsHit";
                } else {
                    url = AppUtils.getServerUrl(context) + "/push/api/actionHit";
                }
                try {
                    PushHttpClient.ensureClients(context);
                    StringEntity entity = inbox
                            ? RequestBuilder.buildInboxActionHitRequest(context, data, actionId, firstId, secondId, payload)
                            : RequestBuilder.buildActionHitRequest(context, data, actionId, firstId, secondId, payload);
                    PushHttpClient.asyncClient.post(null, url, entity, "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + url + " with data: " + data);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Requests the inbox badge. The Activity is held weakly and handed to InboxBadgeHandler
     * together with the response.
     */
    public final class InboxBadgeTask extends BaseTask {

        public WeakReference<Activity> activityRef;

        public InboxBadgeTask(Context context, WeakReference weakReference) {
            super(context);
            this.activityRef = weakReference;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new InboxBadgeHandler(context, this.activityRef));
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String url = AppUtils.getServerUrl(context) + "/push/api/inboxBadge";
                try {
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, url, RequestBuilder.buildInboxBadgeRequest(context), "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + url);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Requests the inbox contents; the response is handled by InboxResponseHandler.
     */
    public final class InboxMobileTask extends BaseTask {
        public InboxMobileTask(Context context) {
            super(context);
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new InboxResponseHandler(context));
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String url = AppUtils.getServerUrl(context) + "/push/api/inboxMobile";
                try {
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, url, RequestBuilder.buildInboxMobileRequest(context), "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + url);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Asks the server about the given location. With a null location, execute sends nothing. The
     * response goes through TrackingResponseHandler, which wraps LocationsResponseHandler, instead
     * of ResponseHandlerWrapper.
     */
    public final class LocationCheckTask extends BaseTask {
        public final Location location;

        public LocationCheckTask(Context context, Location location) {
            super(context);
            this.location = location;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null && this.location != null) {
                TrackingResponseHandler trackingResponseHandler = new TrackingResponseHandler(context, new LocationsResponseHandler(context), this.location);
                Location location = this.location;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String url = AppUtils.getServerUrl(context) + "/push/api/locationsCheck";
                try {
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, url, RequestBuilder.buildLocationCheckRequest(context, location), "application/json", trackingResponseHandler);
                    PushLogger.logDebug("a0",
                            "Sent request to: " + url + " with location: " + location.getLatitude() + "," + location.getLongitude());
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }
    }

    /**
     * Reports leaving a location. It uses XMPP when SHARED_DEFAULT_GEO_XMPP is true and HTTP
     * otherwise, and it catches every exception so that none leaves execute.
     */
    public final class LocationExitTask extends BaseTask {

        public final String locationId;
        public Location location;

        public LocationExitTask(Context context, String locationId, Location location) {
            super(context);
            this.locationId = locationId;
            this.location = location;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                // The fallback location is looked up when the task runs, not when it is queued,
                // and the result is stored back into the field.
                if (this.location == null) {
                    this.location = LocationChecker.getInstance().getLastKnownLocation();
                }
                try {
                    if (AppUtils.isPrefsAvailable(context)
                            ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_DEFAULT_GEO_XMPP", false)
                            : false) {
                        new XmppSender().send(this.contextRef.get(), RequestBuilder.buildLocationExitRequest(context, this.locationId, this.location));
                    } else {
                        PushHttpClient.sendLocationExit(context, new TrackingResponseHandler(context, new FailureMessageHandler(context, "HitLocation failed: "), this.location, this.locationId, "locationExit"), this.locationId, this.location);
                    }
                } catch (Exception e) {
                    PushLogger.logError("ConnectionManager", "Issue sending  location exit : " + e.toString());
                }
            }
        }
    }

    /**
     * Same flow as LocationExitTask, but it reports entering a location through the hit endpoints.
     */
    public final class LocationHitTask extends BaseTask {

        public final String locationId;
        public Location location;

        public LocationHitTask(Context context, String locationId, Location location) {
            super(context);
            this.locationId = locationId;
            this.location = location;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                if (this.location == null) {
                    this.location = LocationChecker.getInstance().getLastKnownLocation();
                }
                try {
                    if (AppUtils.isPrefsAvailable(context)
                            ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_DEFAULT_GEO_XMPP", false)
                            : false) {
                        new XmppSender().send(this.contextRef.get(), RequestBuilder.buildLocationHitRequest(context, this.locationId, this.location));
                    } else {
                        PushHttpClient.sendLocationHit(context, new TrackingResponseHandler(context, new FailureMessageHandler(context, "HitLocation failed: "), this.location, this.locationId, "locationHit"), this.locationId, this.location);
                    }
                } catch (Exception e) {
                    PushLogger.logError("ConnectionManager", "Issue sending  location hit : " + e.toString());
                }
            }
        }
    }

    /**
     * Sends the collected device parameters as a device update. When the context is gone, or there
     * are no parameters, it clears updateInProgress and calls processRequestQueue, so the next
     * waiting sync is moved into taskQueue.
     */
    public final class PendingSyncTask extends BaseTask {
        public PendingSyncTask(Context context) {
            super(context);
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null && !DeviceInfoCollector.collectDeviceParams(context).isEmpty()) {
                HashMap deviceParams = DeviceInfoCollector.collectDeviceParams(context);
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new DeviceUpdateHandler(context, deviceParams));
                if (deviceParams.isEmpty()) {
                    ApiConnectionManager apiConnectionManager = ApiConnectionManager.this;
                    apiConnectionManager.updateInProgress = false;
                    apiConnectionManager.processRequestQueue();
                    return;
                }
                // This path leaves updateInProgress set, so enqueueSync keeps later syncs waiting
                // in updateQueue while this update is outstanding.
                PushHttpClient.sendDeviceUpdate(context, responseHandlerWrapper, deviceParams);
            } else {
                ApiConnectionManager apiConnectionManager2 = ApiConnectionManager.this;
                apiConnectionManager2.updateInProgress = false;
                apiConnectionManager2.processRequestQueue();
            }
        }
    }

    /**
     * Posts a batch of impressions. Both response callbacks clear SessionState.impressionsPending;
     * on failure the batch is first added back to impressionQueue.
     */
    public final class ImpressionsHitTask extends BaseTask {
        public List<ImpressionItem> impressions;

        public ImpressionsHitTask(Context context, List<ImpressionItem> list) {
            super(context);
            this.impressions = list;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context == null) {
                return;
            }
            ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new ConnectionResponseHandler("On impressionsHit failure: ") {
                @Override
                public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    super.onFailure(statusCode, headers, response, throwable);
                    // The failed items go back into the batch queue rather than being dropped.
                    ImpressionsHitTask.this.outer().impressionQueue.addItems(ImpressionsHitTask.this.impressions);
                    SessionState.impressionsPending = false;
                }

                @Override
                public final void onSuccess(int statusCode, Header[] headers, String response) {
                    super.onSuccess(statusCode, headers, response);
                    SessionState.impressionsPending = false;
                }
            });
            List impressionList = this.impressions;
            AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
            String url = AppUtils.getServerUrl(context) + "/push/api/impressionsHit";
            try {
                PushHttpClient.ensureClients(context);
                StringEntity entity = RequestBuilder.buildImpressionsRequest(context, impressionList);
                PushHttpClient.asyncClient.post(null, url, entity, "application/json", responseHandlerWrapper);
                PushLogger.logDebug("a0", "Sent request to: " + url + " with impression: " + impressionList);
            } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                PushLogger.logDebug("a0", e.toString());
            }
        }

        /**
         * Gives the anonymous response handler access to the manager that created this task.
         */
        final ApiConnectionManager outer() {
            return ApiConnectionManager.this;
        }
    }

    /**
     * Posts a batch of tags. The batch returns to tagQueue if the request fails or if no response
     * has arrived 30 seconds (30000 ms) after execute.
     */
    public final class TagsHitTask extends BaseTask {

        /**
         * Set to true by either response callback. The delayed runnable reads it to decide whether
         * to requeue.
         */
        public Boolean responded = Boolean.FALSE;
        public List<TagItem> tags;

        public TagsHitTask(Context context, List<TagItem> list) {
            super(context);
            this.tags = list;
        }

        @Override
        public final void execute() {
            Context context = this.contextRef.get();
            if (context != null) {
                // Requeue the tags if no response arrived within 30 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Runs on the Looper of the thread that called execute, which is
                        // apiHandlerThread when execute was reached through queueRunner.
                        if (!TagsHitTask.this.responded.booleanValue()) {
                            TagsHitTask.this.outer().tagQueue.addItems(TagsHitTask.this.tags);
                            SessionState.tagsPending = false;
                        }
                    }
                }, 30000L);
                ResponseHandlerWrapper responseHandlerWrapper = new ResponseHandlerWrapper(context, new ConnectionResponseHandler("On tagsHit failure: ") {
                    @Override
                    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        super.onFailure(statusCode, headers, response, throwable);
                        TagsHitTask.this.outer().tagQueue.addItems(TagsHitTask.this.tags);
                        SessionState.tagsPending = false;
                        TagsHitTask.this.responded = Boolean.TRUE;
                    }

                    @Override
                    public final void onSuccess(int statusCode, Header[] headers, String response) {
                        super.onSuccess(statusCode, headers, response);
                        SessionState.tagsPending = false;
                        TagsHitTask.this.responded = Boolean.TRUE;
                    }
                });
                List tagList = this.tags;
                AsyncHttpClient asyncHttpClient = PushHttpClient.asyncClient;
                String str = AppUtils.getServerUrl(context) + "/push/api/tagsHit";
                try {
                    PushHttpClient.ensureClients(context);
                    PushHttpClient.asyncClient.post(null, str, RequestBuilder.buildTagsRequest(context, tagList), "application/json", responseHandlerWrapper);
                    PushLogger.logDebug("a0", "Sent request to: " + str + " with tag: " + tagList);
                } catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
                    PushLogger.logDebug("a0", e.toString());
                }
            }
        }

        final ApiConnectionManager outer() {
            return ApiConnectionManager.this;
        }
    }

    /**
     * Lazily creates the shared manager; the constructor also starts apiHandlerThread.
     */
    public static ApiConnectionManager getInstance() {
        if (instance == null) {
            instance = new ApiConnectionManager();
        }
        return instance;
    }

    /**
     * Returns the stored registration id only if the app version saved in preferences equals the
     * installed versionCode. Otherwise it saves the current version and returns empty, which makes
     * init fetch a new token. Example: nothing is saved (default 30) and version 31 is installed,
     * so 31 is written and empty is returned; the next call finds 31 and returns the id. An empty
     * stored id returns empty at once.
     */
    public static String getRegistrationId(Context context) {
        int savedVersion;
        int currentVersion;
        String registrationIid = AppUtils.getRegistrationIid(context);
        if (registrationIid.isEmpty()) {
            PushLogger.logDebug("ConnectionManager", "Registration not found.");
            return "";
        }
        if (AppUtils.isPrefsAvailable(context)) {
            savedVersion = context.getSharedPreferences("gcmlib_pref", 0).getInt("SHARED_PROPERTY_APP_VERSION", 30);
        } else {
            savedVersion = 30;
        }
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            PushLogger.logErrorWithException("ConnectionManager", "Could not get package name", e);
            // MIN_VALUE makes the comparison below fail unless that value was saved earlier, so a
            // failed lookup counts as a version change and MIN_VALUE is stored.
            currentVersion = Integer.MIN_VALUE;
        }
        if (savedVersion == currentVersion) {
            return registrationIid;
        }
        if (AppUtils.isPrefsAvailable(context)) {
            SharedPreferences.Editor edit = context.getSharedPreferences("gcmlib_pref", 0).edit();
            edit.putInt("SHARED_PROPERTY_APP_VERSION", currentVersion);
            edit.apply();
        }
        PushLogger.logDebug("ConnectionManager", "App version changed.");
        return "";
    }

    /**
     * Queues an action hit and posts the runner right away. The task still waits in the queue
     * while processingEnabled is false.
     */
    public final void enqueueHitAction(Context context, String data, String actionId, Integer firstId, Integer secondId, boolean inbox) {
        this.taskQueue.offer(new HitActionTask(context, data, actionId, firstId, secondId, inbox));
        schedulePending();
    }

    /**
     * Keeps the application context, builds the tag and impression queues from their batch sizes
     * and limits, and creates the HTTP clients from set. It then starts a Firebase token fetch if
     * there is no valid registration id and GCM is enabled, and sends device creation if no server
     * device id is stored. Any exception is logged and ends setup early, leaving the later steps
     * undone; a null context skips everything.
     */
    public final void init(Context context, int tagBatchSize, int impressionBatchSize, Set set, int tagLimit, int impressionLimit) {
        if (context != null) {
            try {
                this.context = context.getApplicationContext();
                this.tagQueue = QueueFactory.createTagQueue(this, tagBatchSize, tagLimit);
                this.impressionQueue = QueueFactory.createImpressionQueue(this, impressionBatchSize, impressionLimit);
                String registrationId = getRegistrationId(this.context);
                PushHttpClient.createClients(set);
                PushLogger.logDebug("ConnectionManager", "GCM id:" + registrationId);
                if (registrationId.isEmpty()) {
                    if (AppUtils.isGcmEnabled(this.context)) {
                        Context appContext = this.context;
                        FirebaseApp.initializeApp(appContext);
                        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                        firebaseMessaging.getToken().addOnCompleteListener(new TokenRegistrationListener(appContext));
                    }
                }
                // Without a server device id, processing is switched off so queued tasks wait.
                // schedulePending still posts the runner, but the runner exits at once.
                if (AppUtils.getServerDeviceId(context).isEmpty()) {
                    this.processingEnabled = false;
                    schedulePending();
                    // On a thread without a Looper, one is prepared before the device-create
                    // request and its response handler are set up.
                    if (Looper.myLooper() == null) {
                        Looper.myLooper();
                        Looper.prepare();
                    }
                    // The device-create response goes to RegisterOnServerHandler, wrapped in
                    // ResponseHandlerWrapper.
                    PushHttpClient.sendDeviceCreate(this.context, new ResponseHandlerWrapper(this.context, new RegisterOnServerHandler(this.context)));
                }
            } catch (Exception e) {
                PushLogger.logDebug("ConnectionManager", "Init failed with error " + e.getMessage());
            }
        }
    }

    /**
     * Moves the head of updateQueue into taskQueue, marks a sync as in progress and posts the
     * runner. It does nothing when updateQueue is empty. A NullPointerException here clears
     * updateInProgress, so later calls to enqueueSync can start a sync again.
     */
    public final synchronized void processRequestQueue() {
        try {
            if (this.updateQueue.size() > 0) {
                if (this.taskQueue != null) {
                    this.updateInProgress = true;
                    this.taskQueue.offer((BaseTask) this.updateQueue.poll());
                }
                schedulePending();
            }
        } catch (NullPointerException e) {
            PushLogger.logDebug("ConnectionManager", "process update queue null");
            this.updateInProgress = false;
        }
    }

    /**
     * HandlerThread.getLooper returns null only when the thread is not alive. In that case nothing
     * is posted, and tasks stay in taskQueue.
     */
    public final void schedulePending() {
        if (this.handlerThread.getLooper() == null) {
            PushLogger.logDebug("ConnectionManager", "processPendingRequests - Looper null");
        } else {
            new Handler(this.handlerThread.getLooper()).post(this.queueRunner);
        }
    }

    /**
     * Adds a sync task and starts it only if it is the only entry and no sync is running. Example:
     * on an idle manager the first call makes the size 1 and starts the task. A second call before
     * that update finishes also sees size 1, but updateInProgress is true, so it waits.
     */
    public final synchronized void enqueueSync(Context context) {
        if (context != null) {
            this.updateQueue.offer(new PendingSyncTask(context.getApplicationContext()));
            if (this.updateQueue.size() == 1 && !this.updateInProgress) {
                processRequestQueue();
            }
        }
    }

    /**
     * Starting the thread here is what gives schedulePending a Looper; each instance starts its
     * own thread.
     */
    public ApiConnectionManager() {
        this.handlerThread.start();
    }
}
