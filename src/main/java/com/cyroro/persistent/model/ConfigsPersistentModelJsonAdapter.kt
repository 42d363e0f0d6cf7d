/*
 * Reads and writes ConfigsPersistentModel as an object with one required key, configs. Its value
 * is a map from string keys to ConfigPersistentModel, and the map adapter that Moshi supplies
 * decodes each entry. The property has no default, so no mask or reflective constructor is needed;
 * instead, a missing key fails once the object closes.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigsPersistentModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigsPersistentModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("configs")

    private val configsAdapter: JsonAdapter<Map<String, ConfigPersistentModel>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, ConfigPersistentModel::class.java), emptySet(),
        "configs")

    override fun toString(): String = "GeneratedJsonAdapter(ConfigsPersistentModel)"

    override fun fromJson(reader: JsonReader): ConfigsPersistentModel {
        reader.beginObject()

        // Stays null until configs is read, which is how an absent key is detected at the end.
        var configs: Map<String, ConfigPersistentModel>? =
            null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Other keys are dropped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A null configs value throws here; if the key repeats, the last map wins.
                    configs = configsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "configs", "configs", reader)
                }
            }
        }

        reader.endObject()

        // For example, input {} throws a missing-property error, while {"configs":{}} gives an
        // empty map.
        return ConfigsPersistentModel(
            configs = configs ?: throw Util.missingProperty("configs", "configs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigsPersistentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The whole map is written under configs, each value through the same
        // ConfigPersistentModel adapter used for reading.
        writer.beginObject()
        writer.name("configs")
        configsAdapter.toJson(writer, value.configs)
        writer.endObject()
    }
}
