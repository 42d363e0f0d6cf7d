/*
 * Assembles the request bodies of the push server's API calls as UTF-8 StringEntity objects.
 * Nearly every builder starts from base, which adds the app key and the server-issued device id,
 * then adds its call's own fields and wraps the result with entity. Several public methods only
 * delegate: the create-location methods forward to the build-location ones, and an exit body is
 * built exactly like the matching hit body. The beacon calls all share beacon() and differ only in
 * where their timestamp comes from.
 */
package app.push;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.beacon.BeaconIdentity;
import app.push2.AppUtils;
import app.push2.DeviceInfoCollector;

/**
 * Builds the JSON bodies of the push server's /push/api calls. Every body carries the app key and,
 * once the server has issued one, the device's id (as "id"; "device_id" is the Android id among
 * the device fields).
 */
public final class RequestBuilder {
    private RequestBuilder() {
    }

    /**
     * The id key is left out while the stored server id is empty, so such a body carries only the
     * app key and the call's own fields.
     */
    private static JSONObject base(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appkey", AppUtils.getServerAppKey(context));
        String deviceId = AppUtils.getServerDeviceId(context);
        if (!deviceId.isEmpty()) {
            json.put("id", deviceId);
        }
        return json;
    }

    private static StringEntity entity(JSONObject json) throws UnsupportedEncodingException {
        return new StringEntity(json.toString(), "UTF-8");
    }

    /**
     * Each item is serialised with Gson and parsed back into a JSONObject, so the array holds the
     * fields Gson writes. An item that Gson renders as something other than an object, such as a
     * string or a number, makes the JSONObject constructor throw JSONException.
     */
    private static JSONArray items(List<?> list) throws JSONException {
        Gson gson = new Gson();
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(new JSONObject(gson.toJson(item)));
        }
        return array;
    }

    /**
     * A null location adds no coordinates rather than failing, so the body then carries only the
     * ids.
     */
    private static void putLocation(JSONObject json, Location location) throws JSONException {
        if (location != null) {
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
        }
    }

    /**
     * Shared body of the four beacon calls: the beacon's uuid, major and minor plus the timestamp
     * the caller passes. The build variants pass the current time in seconds.
     */
    private static JSONObject beacon(Context context, BeaconIdentity beacon, long timestamp) throws JSONException {
        JSONObject json = base(context);
        json.put("uuid", beacon.uuid);
        json.put("major", beacon.major);
        json.put("minor", beacon.minor);
        json.put("timestamp", timestamp);
        return json;
    }

    /**
     * The token and every device field, all new to the server.
     */
    public static StringEntity createDeviceCreateEntity(Context context) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("type", "android");
        json.put("token", AppUtils.getRegistrationIid(context));
        // A null field value is written as JSONObject.NULL, because JSONObject.put with null
        // removes the key. The field is therefore sent explicitly as null instead of being
        // dropped.
        for (Map.Entry<String, String> field : DeviceInfoCollector.collectDeviceParams(context).entrySet()) {
            json.put(field.getKey(), field.getValue() == null ? JSONObject.NULL : field.getValue());
        }
        return entity(json);
    }

    /**
     * The changed device fields; null when there are none.
     */
    public static StringEntity createDeviceUpdateEntity(Context context, Map fields) throws JSONException, UnsupportedEncodingException {
        // Returning null when nothing changed lets the caller skip the request entirely.
        if (fields == null || fields.isEmpty()) {
            return null;
        }
        JSONObject json = base(context);
        // Keys go through String.valueOf, so a map with non-string keys is accepted, and null
        // values are kept as JSON null just as in the create body.
        for (Object key : fields.keySet()) {
            Object value = fields.get(key);
            json.put(String.valueOf(key), value == null ? JSONObject.NULL : value);
        }
        return entity(json);
    }

    public static StringEntity createLocationHitEntity(Context context, String locationId, Location location) throws JSONException, UnsupportedEncodingException {
        return buildLocationHitRequest(context, locationId, location);
    }

    public static StringEntity createLocationExitEntity(Context context, String locationId, Location location) throws JSONException, UnsupportedEncodingException {
        return buildLocationExitRequest(context, locationId, location);
    }

    public static StringEntity createIbeaconHitEntity(Context context, BeaconIdentity beacon, long timestamp) throws JSONException, UnsupportedEncodingException {
        return entity(beacon(context, beacon, timestamp));
    }

    public static StringEntity createIbeaconExitEntity(Context context, BeaconIdentity beacon, long timestamp) throws JSONException, UnsupportedEncodingException {
        return entity(beacon(context, beacon, timestamp));
    }

    public static StringEntity buildBeaconHitRequest(Context context, BeaconIdentity beacon) throws JSONException, UnsupportedEncodingException {
        // The current time is truncated to whole seconds, so 12345 ms becomes 12.
        return entity(beacon(context, beacon, System.currentTimeMillis() / 1000));
    }

    public static StringEntity buildBeaconExitRequest(Context context, BeaconIdentity beacon) throws JSONException, UnsupportedEncodingException {
        return entity(beacon(context, beacon, System.currentTimeMillis() / 1000));
    }

    public static StringEntity buildActionDeliveredRequest(Context context, String actionId, JSONObject payload) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("action_id", actionId);
        if (payload != null) {
            json.put("payload", payload);
        }
        return entity(json);
    }

    /**
     * Same body as buildActionDeliveredRequest, except that the payload is sent as a plain string
     * value and not as a nested JSON object.
     */
    public static StringEntity buildActionDeliveredCustomRequest(Context context, String actionId, String payload) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("action_id", actionId);
        if (payload != null) {
            json.put("payload", payload);
        }
        return entity(json);
    }

    public static StringEntity buildActionRedeemRequest(Context context, String actionId) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("action_id", actionId);
        return entity(json);
    }

    public static StringEntity buildEventHitRequest(Context context, String eventId, String title, String message) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("event", eventId);
        json.put("title", title);
        json.put("value", message);
        // The event timestamp is also in whole seconds.
        json.put("timestamp", System.currentTimeMillis() / 1000);
        return entity(json);
    }

    /**
     * A tap on a push (action null) or on one of its buttons; open and launch say whether it
     * opened the app, in the form IntentRouter and the connector pass them.
     */
    public static StringEntity buildActionHitRequest(Context context, String messageId, String actionId, Integer open, Integer launch, JSONObject payload) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        // The message id goes under action_id and the button id under button, so a plain tap on
        // the push sends no button key at all.
        json.put("action_id", messageId);
        if (actionId != null) {
            json.put("button", actionId);
        }
        // open and launch are each sent only when given, as integers. A null value leaves its key
        // out, so the server cannot tell it apart from a field that was never set.
        if (open != null) {
            json.put("open", open);
        }
        if (launch != null) {
            json.put("launch", launch);
        }
        if (payload != null) {
            json.put("payload", payload);
        }
        return entity(json);
    }

    public static StringEntity buildInboxActionHitRequest(Context context, String messageId, String actionId, Integer open, Integer launch, JSONObject payload) throws JSONException, UnsupportedEncodingException {
        // An inbox tap produces exactly the same body as a tap on a push.
        return buildActionHitRequest(context, messageId, actionId, open, launch, payload);
    }

    /**
     * The badge and inbox bodies both carry only the app key and the device id.
     */
    public static StringEntity buildInboxBadgeRequest(Context context) throws JSONException, UnsupportedEncodingException {
        return entity(base(context));
    }

    public static StringEntity buildInboxMobileRequest(Context context) throws JSONException, UnsupportedEncodingException {
        return entity(base(context));
    }

    /**
     * The location check sends the base fields plus the coordinates, or the base fields alone when
     * the location is null.
     */
    public static StringEntity buildLocationCheckRequest(Context context, Location location) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        putLocation(json, location);
        return entity(json);
    }

    public static StringEntity buildLocationHitRequest(Context context, String locationId, Location location) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("location_id", locationId);
        putLocation(json, location);
        return entity(json);
    }

    /**
     * An exit body is identical to a hit body: location_id plus the coordinates.
     */
    public static StringEntity buildLocationExitRequest(Context context, String locationId, Location location) throws JSONException, UnsupportedEncodingException {
        return buildLocationHitRequest(context, locationId, location);
    }

    public static StringEntity buildTagsRequest(Context context, List tags) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("tags", items(tags));
        return entity(json);
    }

    public static StringEntity buildImpressionsRequest(Context context, List impressions) throws JSONException, UnsupportedEncodingException {
        JSONObject json = base(context);
        json.put("impressions", items(impressions));
        return entity(json);
    }
}
