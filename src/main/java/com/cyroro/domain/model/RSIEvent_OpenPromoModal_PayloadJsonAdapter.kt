/*
 * Converts the OpenPromoModal payload, where url is required and sessionStorageKeys may be
 * omitted, in which case the default declared on the class applies. fromJson records in a bit mask
 * whether sessionStorageKeys was seen: if it was, the normal constructor is called; if not, the
 * synthetic defaults constructor is looked up by reflection once, kept in constructorRef, and
 * invoked with the mask.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RSIEvent_OpenPromoModal_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.OpenPromoModal.Payload>() {
    val options: JsonReader.Options = JsonReader.Options.of("url", "sessionStorageKeys")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "sessionStorageKeys")

    // Cached synthetic constructor that applies the defaults for properties missing from the JSON.
    @Volatile
    var constructorRef: Constructor<RSIEvent.OpenPromoModal.Payload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.OpenPromoModal.Payload"})"

    override fun fromJson(reader: JsonReader): RSIEvent.OpenPromoModal.Payload {
        var url: String? = null
        var sessionStorageKeys: List<String>? = null
        reader.beginObject()
        // All bits set means "use the default" for every defaultable parameter; bit 1 stands for
        // sessionStorageKeys, the second constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                1 -> {
                    sessionStorageKeys = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sessionStorageKeys", "sessionStorageKeys",
                            reader)
                    // Clearing bit 1 turns -1 (0xffffffff) into -3 (0xfffffffd), marking the list
                    // as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when branch 1 ran, which is why the !! below cannot meet a null list; url is
        // still checked because it has no default.
        return if (mask0 == 0xfffffffd.toInt()) {
            RSIEvent.OpenPromoModal.Payload(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                sessionStorageKeys = sessionStorageKeys!!
            )
        } else {
            // Parameter types must match the synthetic constructor exactly: the two properties,
            // the int mask, then the marker type; two threads racing here just look it up twice
            // and store the same constructor.
            val localConstructor: Constructor<RSIEvent.OpenPromoModal.Payload> =
                this.constructorRef ?: RSIEvent.OpenPromoModal.Payload::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A null list passed here is ignored because bit 1 of mask0 is still set, so the
            // constructor substitutes the default; the trailing null fills the marker slot.
            val constructorResult = localConstructor.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                sessionStorageKeys,
                mask0,
                null
            )
            constructorResult
        }
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenPromoModal.Payload?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("sessionStorageKeys")
        listOfStringAdapter.toJson(writer, value.sessionStorageKeys)
        writer.endObject()
    }
}
