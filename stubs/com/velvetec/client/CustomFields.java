// Stand-in for the geolocation-compliance client SDK com.velvetec.client (no registry serves it):
// only the members the app calls.
package com.velvetec.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra key/value pairs that travel in the geo package. */
public final class CustomFields {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    Map<String, String> asMap() {
        return new LinkedHashMap<>(fields);
    }
}
