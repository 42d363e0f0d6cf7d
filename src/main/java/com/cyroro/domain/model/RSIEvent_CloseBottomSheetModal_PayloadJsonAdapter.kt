/*
 * Converts a close-bottom-sheet payload between JSON and its Kotlin object, which has one optional
 * "redirectUrl" string. While reading, a bit mask records whether the key appeared. If it did, the
 * ordinary constructor receives the value. If it did not, a constructor found by reflection
 * receives the mask as well and supplies the property's default. Writing names the key on every
 * call.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RSIEvent_CloseBottomSheetModal_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<RSIEvent.CloseBottomSheetModal.Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("redirectUrl")

    /**
     * This adapter is nullable, so a JSON null for "redirectUrl" is accepted rather than rejected,
     * and it still clears the mask bit below; the payload then gets null, not the default.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "redirectUrl")

    /**
     * The constructor is looked up on first need and cached; volatile makes the stored reference
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RSIEvent.CloseBottomSheetModal.Payload>? = null

    override fun fromJson(reader: JsonReader): RSIEvent.CloseBottomSheetModal.Payload {
                var redirectUrl: String? = null
        // A cleared bit marks a property with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "redirectUrl" and -1 for any other key, whose name and
            // value are skipped; a repeated key is read again and its last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    redirectUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, so "redirectUrl" was present, even if it was null.
        if (mask == -2) {
            return RSIEvent.CloseBottomSheetModal.Payload(
                redirectUrl = redirectUrl,
            )
        } else {
            // Absent properties take their defaults through the synthetic default-arguments constructor
            val localConstructor = this.constructorRef
                ?: RSIEvent.CloseBottomSheetModal.Payload::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; an untouched mask of -1 leaves bit 0
            // set, so redirectUrl takes its default.
            return localConstructor.newInstance(redirectUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.CloseBottomSheetModal.Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectUrl")
        this.stringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.CloseBottomSheetModal.Payload)"
}
