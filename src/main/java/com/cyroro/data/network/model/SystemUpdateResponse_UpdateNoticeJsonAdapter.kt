/*
 * Converts the JSON object of an update notice into SystemUpdateResponse.UpdateNotice and back,
 * using a Date adapter for the start time and a primitive long adapter for the duration, both
 * fetched once from the given Moshi at construction. Reading accepts keys in any order, skips
 * unknown ones and requires only updateDurationMin, while writing emits both keys in a fixed
 * order.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class SystemUpdateResponse_UpdateNoticeJsonAdapter(moshi: Moshi) :
        JsonAdapter<SystemUpdateResponse.UpdateNotice>() {
    /**
     * The order here fixes the branch numbers in fromJson: 0 is updateStartTime and 1 is
     * updateDurationMin.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("updateStartTime", "updateDurationMin")

    private val updateStartTimeAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "updateStartTime")

    private val updateDurationMinAdapter: JsonAdapter<Long> =
            moshi.adapter(
                    Long::class.javaPrimitiveType,
                    emptySet(),
                    "updateDurationMin"
            )

    override fun fromJson(reader: JsonReader): SystemUpdateResponse.UpdateNotice {
        reader.beginObject()
        var updateStartTime: Date? = null
        // Boxed so that null can mark a duration that never appeared; with input
        // {"updateStartTime":null} the loop ends with it still null and construction throws
        // missingProperty.
        var updateDurationMin: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updateStartTime = updateStartTimeAdapter.fromJson(reader)
                1 -> updateDurationMin = updateDurationMinAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateDurationMin", "updateDurationMin", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SystemUpdateResponse.UpdateNotice(
                updateStartTime,
                updateDurationMin ?: throw Util.missingProperty("updateDurationMin", "updateDurationMin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemUpdateResponse.UpdateNotice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateStartTime")
        updateStartTimeAdapter.toJson(writer, value.updateStartTime)
        writer.name("updateDurationMin")
        updateDurationMinAdapter.toJson(writer, value.updateDurationMin)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemUpdateResponse.UpdateNotice)"
    }
}
