/*
 * Converts PortalLogRequest to and from JSON by streaming. fromJson matches each key by index
 * against a fixed options list, reads values with a non-null or a nullable string adapter, skips
 * unknown keys and uses a bitmask to record whether deviceType was seen. If it was, the primary
 * constructor is called; otherwise Kotlin's synthetic defaults constructor is found by reflection
 * once, cached in a volatile field and told through the mask to fill in deviceType. toJson writes
 * all ten keys in a fixed order.
 */
package com.dalneria.portallogs.data.enitites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PortalLogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PortalLogRequest>() {
    /**
     * Index order here must match the when branches 0 to 9; reordering the list silently shifts
     * every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("@timestamp", "msg", "deviceType", "type", "logId",
        "cage", "page", "nativeView", "playerId", "sessionId")

    /**
     * Shared by all six non-null fields; it can still return null for a JSON null, hence the
     * explicit throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "timestamp")

    /**
     * Shared by the four nullable fields, where a JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "page")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only costs a second
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PortalLogRequest>? = null

    override fun fromJson(reader: JsonReader): PortalLogRequest {
        var timestamp: String? = null
        var msg: String? = null
        var deviceType: String? = null
        var type: String? = null
        var logId: String? = null
        var cage: String? = null
        var page: String? = null
        var nativeView: String? = null
        var playerId: String? = null
        var sessionId: String? = null
        // Bit 2 is cleared once deviceType has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field fails at once rather than at construction.
                0 -> timestamp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "@timestamp", reader)
                1 -> msg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("msg", "msg", reader)
                2 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    // Clearing bit 2 from -1 leaves -5.
                    mask = mask and 4.inv()
                }
                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> logId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logId", "logId", reader)
                5 -> cage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cage", "cage", reader)
                // An absent key and a JSON null both leave the field null.
                6 -> page = nullableStringAdapter.fromJson(reader)
                7 -> nativeView = nullableStringAdapter.fromJson(reader)
                8 -> playerId = nullableStringAdapter.fromJson(reader)
                9 -> sessionId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // -5 means deviceType was read, so no defaults are needed; the other required fields are
        // still checked for absence below.
        if (mask == -5) {
            return PortalLogRequest(
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "@timestamp", reader),
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
                deviceType = deviceType as String,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                logId = logId ?: throw Util.missingProperty("logId", "logId", reader),
                cage = cage ?: throw Util.missingProperty("cage", "cage", reader),
                page = page,
                nativeView = nativeView,
                playerId = playerId,
                sessionId = sessionId
            )
        }

        // deviceType was absent, so the defaulting constructor supplies its value
        val localConstructor: Constructor<PortalLogRequest> = this.constructorRef
            ?: PortalLogRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Takes the ten strings, then the mask and a null marker; deviceType is null here and bit
        // 2 set, so the constructor substitutes "[APP][ANDROID][NATIVE]", and only that bit
        // matters since no other parameter has a default.
        return localConstructor.newInstance(
            timestamp ?: throw Util.missingProperty("timestamp", "@timestamp", reader),
            msg ?: throw Util.missingProperty("msg", "msg", reader),
            deviceType,
            type ?: throw Util.missingProperty("type", "type", reader),
            logId ?: throw Util.missingProperty("logId", "logId", reader),
            cage ?: throw Util.missingProperty("cage", "cage", reader),
            page,
            nativeView,
            playerId,
            sessionId,
            mask,
            null
        )
    }

    override fun toJson(writer_: JsonWriter, value_: PortalLogRequest?) {
        if (value_ == null) {
            // The adapter itself refuses a null value, so callers wanting null support must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        // Keys are written in the same order as the options list.
        writer_.name("@timestamp")
        stringAdapter.toJson(writer_, value_.timestamp)
        writer_.name("msg")
        stringAdapter.toJson(writer_, value_.msg)
        writer_.name("deviceType")
        stringAdapter.toJson(writer_, value_.deviceType)
        writer_.name("type")
        stringAdapter.toJson(writer_, value_.type)
        writer_.name("logId")
        stringAdapter.toJson(writer_, value_.logId)
        writer_.name("cage")
        stringAdapter.toJson(writer_, value_.cage)
        writer_.name("page")
        // A null here goes to the writer, which drops or writes the key according to its
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer_, value_.page)
        writer_.name("nativeView")
        nullableStringAdapter.toJson(writer_, value_.nativeView)
        writer_.name("playerId")
        nullableStringAdapter.toJson(writer_, value_.playerId)
        writer_.name("sessionId")
        nullableStringAdapter.toJson(writer_, value_.sessionId)
        writer_.endObject()
    }

    override fun toString(): String {
        // Identifies this adapter in error messages and logs.
        return "GeneratedJsonAdapter(PortalLogRequest)"
    }
}
