// Stand-in for the capture SDK's com.lanlazo.misnap.params.BaseParamMgr (SDK not served): reads
// the job settings JSON; a value outside its allowed range is replaced by the default, and the
// replacement is recorded in the changed values.
package com.lanlazo.misnap.params;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseParamMgr {
    private static JSONObject changedValues = new JSONObject();

    protected final JSONObject params;

    public BaseParamMgr(JSONObject params) {
        this.params = params;
        changedValues = new JSONObject();
    }

    public String getAppVersion() {
        return params.optString("AppVersion", "");
    }

    /** The settings whose given values were replaced by the last parameter parsing. */
    public static JSONObject getChangedValues() {
        return changedValues;
    }

    protected int readInt(String key, int min, int max, int defaultValue) {
        if (!params.has(key)) {
            return defaultValue;
        }
        int value = params.optInt(key, Integer.MIN_VALUE);
        if (value >= min && value <= max) {
            return value;
        }
        try {
            changedValues.put(key, String.valueOf(defaultValue));
        } catch (JSONException ignored) {
            // the key is a non-null string, so put cannot fail
        }
        return defaultValue;
    }
}
