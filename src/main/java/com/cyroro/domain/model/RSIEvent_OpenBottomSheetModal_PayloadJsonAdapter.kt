/*
 * Converts an open-bottom-sheet payload between JSON and its Kotlin object. The object has two
 * required strings, "identifier" and "url", plus a "config" map and a "sessionStorageKeys" string
 * list, and the last two have defaults. Reading fills one local per key and clears a mask bit, bit
 * 2 for config and bit 3 for sessionStorageKeys, when a defaulted key is read. After endObject the
 * mask chooses between the ordinary constructor and a cached reflective one that applies defaults
 * for bits still set. The required strings have no bit and throw missingProperty on either path.
 * Writing emits all four keys in the order listed.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RSIEvent_OpenBottomSheetModal_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<RSIEvent.OpenBottomSheetModal.Payload>() {
    /**
     * The index of each name here is the number matched in fromJson and also the mask bit used for
     * the defaulted keys 2 and 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier",
        "url",
        "config",
        "sessionStorageKeys",
    )

    /**
     * One string adapter serves both "identifier" and "url"; if it returns null for either key,
     * that null becomes an unexpectedNull error below.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifier")

    /**
     * Because the values are typed as Any, each one is read by Moshi's Object adapter, so nested
     * JSON objects become maps and arrays become lists.
     */
    private val configAdapter =
        moshi.adapter<Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "config",
        )

    private val sessionStorageKeysAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sessionStorageKeys",
    )

    /**
     * The constructor is looked up on first need and cached; volatile makes it visible across
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RSIEvent.OpenBottomSheetModal.Payload>? = null

    override fun fromJson(reader: JsonReader): RSIEvent.OpenBottomSheetModal.Payload {
                var identifier: String? = null
        var url: String? = null
        var config: Map<String, Any?>? = null
        var sessionStorageKeys: List<String>? = null
        // A cleared bit marks a property with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    identifier =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "identifier",
                            "identifier",
                            reader,
                        )
                }
                1 -> {
                    url =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader,
                        )
                }
                // A JSON null throws before the bit is cleared, so a cleared bit means a non-null
                // value is held.
                2 -> {
                    config =
                        this.configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "config",
                            "config",
                            reader,
                        )
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    sessionStorageKeys =
                        this.sessionStorageKeysAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sessionStorageKeys",
                            "sessionStorageKeys",
                            reader,
                        )
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13: both "config" and "sessionStorageKeys" were present
        if (mask == -13) {
            // These casts only drop nullability; with mask -13 both bits were cleared, which
            // happens only after a non-null read.
            return RSIEvent.OpenBottomSheetModal.Payload(
                identifier = identifier
                    ?: throw Util.missingProperty("identifier", "identifier", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                config = config as Map<String, Any>,
                sessionStorageKeys = sessionStorageKeys as List<String>,
            )
        } else {
            // Absent properties take their defaults through the synthetic default-arguments constructor
            val localConstructor = this.constructorRef
                ?: RSIEvent.OpenBottomSheetModal.Payload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: with only "config" present the mask is -1 and ~4, which is -5; bit 3 stays
            // set, so the constructor ignores the null sessionStorageKeys argument and uses its
            // default, while config is taken as read. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                config,
                sessionStorageKeys,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenBottomSheetModal.Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // config and sessionStorageKeys are written even when they only hold their default values.
        writer.beginObject()
        writer.name("identifier")
        this.stringAdapter.toJson(writer, value.identifier)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("config")
        this.configAdapter.toJson(writer, value.config)
        writer.name("sessionStorageKeys")
        this.sessionStorageKeysAdapter.toJson(writer, value.sessionStorageKeys)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RSIEvent.OpenBottomSheetModal.Payload)"
}
