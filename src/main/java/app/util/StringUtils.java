package app.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.push2.PushLogger;

/**
 * Reads the push server's JSON replies. A reply carries success and code, deviceCreate adds the
 * device's id and device_key (or a domain to move to), and the location calls carry a locations
 * array of {id, latitude, longitude, radius}.
 */
public final class StringUtils {
    /**
     * Format of the last inbox reply read; 0 is the only one the server sends.
     */
    public static int mode = 0;

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when the server refused the request itself (success false with a 4xx code), so sending
     * it again cannot help.
     */
    public static boolean check(String response) {
        JSONObject json = parse(response);
        if (json == null || json.optBoolean("success", true)) {
            return false;
        }
        int code = json.optInt("code", 0);
        return code >= 400 && code < 500;
    }

    public static String getRegisteredId(String response) {
        return optText(parse(response), "id");
    }

    public static String getDeviceKey(String response) {
        return optText(parse(response), "device_key");
    }

    public static String getDomain(String response) {
        return optText(parse(response), "domain");
    }

    /**
     * The locations of a stored locationsCheck reply, each as its JSON object; empty when the text
     * holds none.
     */
    public static List<JSONObject> parseLocations(Context context, String response) {
        List<JSONObject> locations = new ArrayList<>();
        JSONObject json = parse(response);
        JSONArray array = json != null ? json.optJSONArray("locations") : null;
        if (array == null) {
            try {
                array = response != null ? new JSONArray(response) : null;
            } catch (JSONException e) {
                array = null;
            }
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject location = array.optJSONObject(i);
                if (location != null) {
                    locations.add(location);
                }
            }
        }
        return locations;
    }

    private static JSONObject parse(String response) {
        if (isEmpty(response)) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            PushLogger.logDebug("StringUtils", "Reply is not a JSON object: " + e.getMessage());
            return null;
        }
    }

    private static String optText(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        String value = json.optString(key, "");
        return value.isEmpty() ? null : value;
    }
}
