/*
 * Converts an event whose only content is a required "payload" object of string keys to string
 * values, parsed and written by a Map<String, String> adapter that Moshi builds from the
 * parameterized type. Reading accepts the key anywhere among unknown ones and fails after the
 * object closes if it never appeared.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RSIEvent_SetAdjustSessionCallbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.SetAdjustSessionCallback>() {
    val options: JsonReader.Options = JsonReader.Options.of("payload")

    /**
     * The type is built with Types.newParameterizedType because a Kotlin class literal cannot
     * carry the String type arguments.
     */
    val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.SetAdjustSessionCallback"})"

    override fun fromJson(reader: JsonReader): RSIEvent.SetAdjustSessionCallback {
        var payload: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "payload": null is rejected here, while an empty object {} is
                    // accepted and yields an empty map.
                    payload = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RSIEvent.SetAdjustSessionCallback(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.SetAdjustSessionCallback?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payload")
        mapAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
