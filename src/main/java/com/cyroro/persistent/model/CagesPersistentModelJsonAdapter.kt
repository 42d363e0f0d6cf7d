/*
 * Converts CagesPersistentModel to and from a JSON object whose only known key, jurisdictions,
 * holds an object of cage entries. The map adapter obtained from Moshi passes each entry value to
 * the cage adapter. The cages field has no default, so no mask or reflective constructor is
 * needed.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CagesPersistentModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CagesPersistentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jurisdictions")

  private val mapAdapter: JsonAdapter<Map<String, CagePersistentModel>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, CagePersistentModel::class.java), emptySet(),
      "cages")

  override fun toString(): String = "GeneratedJsonAdapter(CagesPersistentModel)"

  override fun fromJson(reader: JsonReader): CagesPersistentModel {
    var cages: Map<String, CagePersistentModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws at once, and a repeated jurisdictions key replaces the earlier map.
        0 -> cages = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cages",
            "jurisdictions", reader)
      }
    }
    reader.endObject()
    // A missing jurisdictions key throws only after the whole object has been consumed.
    return CagesPersistentModel(
        cages = cages ?: throw Util.missingProperty("cages", "jurisdictions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CagesPersistentModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jurisdictions")
    mapAdapter.toJson(writer, value.cages)
    writer.endObject()
  }
}
