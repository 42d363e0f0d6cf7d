/*
 * Reads and writes TaggedBoundaryResponse as a JSON object with the keys name and error, using one
 * String adapter per key from the given Moshi. fromJson collects values in local variables while
 * scanning keys in any order, then builds the object after endObject; toJson writes both keys in a
 * fixed order.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaggedBoundaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaggedBoundaryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "error")
    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val errorAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "error"
        )

    override fun fromJson(reader: JsonReader): TaggedBoundaryResponse {
        reader.beginObject()
        // Each key overwrites its local on a repeat, so the last duplicate wins; name must end
        // non-null or construction fails.
        var name: String? = null
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                // An explicit null and an absent key both leave error null.
                1 -> error = errorAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaggedBoundaryResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value: TaggedBoundaryResponse?) {
        // Null values are refused here, so callers that need null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaggedBoundaryResponse)"
    }
}
