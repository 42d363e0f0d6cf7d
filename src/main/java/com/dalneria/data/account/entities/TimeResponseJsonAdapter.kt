/*
 * Moshi adapter that reads and writes TimeResponse as a JSON object with four required keys.
 * fromJson walks the object once and sends each key through the options table to a shared date,
 * long or string adapter. It builds the data class only when all four values were seen. toJson
 * writes the same keys in a fixed order.
 */
package com.dalneria.data.account.entities

class TimeResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<TimeResponse>() {
    /**
     * Each name's index here is its branch number in the when inside fromJson, so any reordering
     * must be mirrored there.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("serverTime", "cageTimeOffsetInMs", "cageTimeZone", "cageTimeZoneShortName")
    private val dateAdapter: com.squareup.moshi.JsonAdapter<java.util.Date> = moshi.adapter(java.util.Date::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "serverTime")
    private val longAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> = moshi.adapter(kotlin.Long::class.javaPrimitiveType!!, kotlin.collections.emptySet<kotlin.Annotation>(), "cageTimeOffsetInMs")
    /**
     * One string adapter serves both time-zone fields.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "cageTimeZone")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.dalneria.data.account.entities.TimeResponse {
        // A null local means the key has not been seen yet. If a key repeats, the later value
        // overwrites the earlier one.
        var serverTime: java.util.Date? = null
        var cageTimeOffsetInMs: kotlin.Long? = null
        var cageTimeZone: kotlin.String? = null
        var cageTimeZoneShortName: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key fails here through unexpectedNull. An
                // absent key fails differently, after the loop.
                0 -> serverTime = dateAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("serverTime", "serverTime", reader)
                1 -> cageTimeOffsetInMs = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cageTimeOffsetInMs", "cageTimeOffsetInMs", reader)
                2 -> cageTimeZone = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cageTimeZone", "cageTimeZone", reader)
                3 -> cageTimeZoneShortName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cageTimeZoneShortName", "cageTimeZoneShortName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent, for example an object without cageTimeZoneShortName,
        // missingProperty throws instead of a partial object being built.
        return TimeResponse(
            serverTime = serverTime ?: throw com.squareup.moshi.internal.Util.missingProperty("serverTime", "serverTime", reader),
            cageTimeOffsetInMs = cageTimeOffsetInMs ?: throw com.squareup.moshi.internal.Util.missingProperty("cageTimeOffsetInMs",
              "cageTimeOffsetInMs", reader),
            cageTimeZone = cageTimeZone ?: throw com.squareup.moshi.internal.Util.missingProperty("cageTimeZone", "cageTimeZone", reader),
            cageTimeZoneShortName = cageTimeZoneShortName ?: throw com.squareup.moshi.internal.Util.missingProperty("cageTimeZoneShortName",
              "cageTimeZoneShortName", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.dalneria.data.account.entities.TimeResponse?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null; wrapping the adapter with
            // nullSafe() handles nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serverTime")
        dateAdapter.toJson(writer, value_.serverTime)
        writer.name("cageTimeOffsetInMs")
        longAdapter.toJson(writer, value_.cageTimeOffsetInMs)
        writer.name("cageTimeZone")
        stringAdapter.toJson(writer, value_.cageTimeZone)
        writer.name("cageTimeZoneShortName")
        stringAdapter.toJson(writer, value_.cageTimeZoneShortName)
        writer.endObject()
    }

    /**
     * 38 is only the builder's starting capacity; the resulting label is 34 characters long.
     */
    override fun toString(): kotlin.String = buildString(38) {
            append("GeneratedJsonAdapter(").append("TimeResponse").append(')')
        }
}
