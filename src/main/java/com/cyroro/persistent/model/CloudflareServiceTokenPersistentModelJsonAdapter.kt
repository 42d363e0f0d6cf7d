/*
 * Reads and writes CloudflareServiceTokenPersistentModel as a JSON object with the keys ID and
 * SECRET. fromJson records which keys it saw in a bit mask. When both keys are present it calls
 * the plain constructor. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, so absent fields take their declared defaults. toJson always writes both keys.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudflareServiceTokenPersistentModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloudflareServiceTokenPersistentModel>() {

    /**
     * The position in this list is the index that selectName returns: 0 for ID and 1 for SECRET,
     * which match the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "SECRET")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up on the first partial object and then reused; concurrent first calls may each look
     * it up, and the last write stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CloudflareServiceTokenPersistentModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CloudflareServiceTokenPersistentModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CloudflareServiceTokenPersistentModel {
        reader.beginObject()

        var id: String? = null
        var secret: String? = null
        // Starts with every bit set; reading ID clears bit 0 and reading SECRET clears bit 1, so a
        // bit still set means that field was absent.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra JSON fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; a
                    // repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "ID", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "secret", "SECRET", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }

        reader.endObject()

        // True only when both low bits were cleared: -1 with bits 0 and 1 cleared equals
        // 0x3.inv(), so both variables were assigned and the casts hold.
        if (mask == 0x3.inv()) {
            return CloudflareServiceTokenPersistentModel(
                id = id as String,
                secret = secret as String
            )
        } else {
            val localConstructor: Constructor<CloudflareServiceTokenPersistentModel> =
                this.constructorRef ?: CloudflareServiceTokenPersistentModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The mask tells the default-argument constructor which parameters to replace with
            // defaults; with only ID present, mask is 0x1.inv(), bit 1 stays set and the null
            // secret gives way to its default.
            return localConstructor.newInstance(
                id,
                secret,
                mask,
                // DefaultConstructorMarker
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CloudflareServiceTokenPersistentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written even when they hold default values, so this output read back
        // through fromJson takes the plain constructor path.
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value.id)
        writer.name("SECRET")
        stringAdapter.toJson(writer, value.secret)
        writer.endObject()
    }
}
