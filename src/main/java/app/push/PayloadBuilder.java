package app.push;

import android.content.Context;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.push2.AppUtils;

/**
 * Builds the deviceStatistics body: the stored sessions ({start, length, user_id[, user_tmp]})
 * that lasted at least a second.
 */
public final class PayloadBuilder {
    private PayloadBuilder() {
    }

    /**
     * Null when no session lasted a second or more.
     */
    public static StringEntity buildStatisticsEntity(Context context, Map statistics) throws JSONException, UnsupportedEncodingException {
        JSONArray sessions = new JSONArray();
        for (Object value : statistics.values()) {
            JSONObject session = new JSONObject(String.valueOf(value));
            if (session.optLong("length", 0) > 0) {
                sessions.put(session);
            }
        }
        if (sessions.length() == 0) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("appkey", AppUtils.getServerAppKey(context));
        json.put("id", AppUtils.getServerDeviceId(context));
        json.put("sessions", sessions);
        return new StringEntity(json.toString(), "UTF-8");
    }
}
