/*
 * Converts BottomSheetModalClosed.Payload to and from a JSON object with a required "identifier"
 * and an optional "redirectUrl". While reading, fromJson uses mask0 to record whether redirectUrl
 * appeared. If it did, the primary constructor receives the parsed value. If it did not, a cached
 * reflective constructor that also takes a mask and a marker is used, so Kotlin applies the
 * declared default. toJson writes both names in a fixed order.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublishRSIEventNew_BottomSheetModalClosed_PayloadJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PublishRSIEventNew.BottomSheetModalClosed.Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "redirectUrl")

    private val stringAdapter: JsonAdapter<String>

    /**
     * This uses the same String type as stringAdapter, but is typed nullable so that a JSON null
     * for redirectUrl is stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<PublishRSIEventNew.BottomSheetModalClosed.Payload>? = null
    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "identifier")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "redirectUrl")
    }

    override fun toString(): String = "GeneratedJsonAdapter(PublishRSIEventNew.BottomSheetModalClosed.Payload)"

    override fun fromJson(reader: JsonReader): PublishRSIEventNew.BottomSheetModalClosed.Payload {
        var identifier: String? = null
        var redirectUrl: String? = null
        // Bit 1 stays set while redirectUrl is absent, so its default value is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                1 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3. An explicit JSON null also counts as
                    // present here, and it yields the same null that the default would.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"identifier":"a","redirectUrl":"u"} leaves mask0 at -3 and returns
        // Payload("a","u"). {"identifier":"a"} leaves mask0 at -1 and takes the branch below.
        if (mask0 == -3) {
            return PublishRSIEventNew.BottomSheetModalClosed.Payload(
                    identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                    redirectUrl = redirectUrl
            )
        } else {
            // Kotlin's default-argument constructor takes the two fields, then the mask whose set
            // bits select defaults, then a marker passed as null.
            val localConstructor: Constructor<PublishRSIEventNew.BottomSheetModalClosed.Payload> = this.constructorRef
                    ?: PublishRSIEventNew.BottomSheetModalClosed.Payload::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // identifier is still checked on this path, so a missing identifier throws here as
            // well, after the constructor lookup.
            return localConstructor.newInstance(
                    identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                    redirectUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PublishRSIEventNew.BottomSheetModalClosed.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }
}
