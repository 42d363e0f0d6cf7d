/*
 * Reads and writes LogoFilesDataModel as a JSON object whose only known key, dual, holds a nested
 * logo object. That nested object is decoded by the adapter Moshi resolves for LogoFileDataModel.
 * When dual is absent, the cached synthetic defaults constructor fills in an empty
 * LogoFileDataModel.
 */
package com.cyroro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LogoFilesDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LogoFilesDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dual")

  private val logoFileDataModelAdapter: JsonAdapter<LogoFileDataModel> =
      moshi.adapter(LogoFileDataModel::class.java, emptySet(), "dual")

  /**
   * Found by reflection on the first object without dual, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<LogoFilesDataModel>? = null

  public override fun fromJson(reader: JsonReader): LogoFilesDataModel {
    var dual: LogoFileDataModel? = null
    reader.beginObject()
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Nested decoding runs through LogoFileDataModel's adapter, so its own per-key defaults
          // apply inside; a JSON null here throws.
          dual = logoFileDataModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dual", "dual", reader)
          mask = mask and 0x0000001.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE.toInt() is -2, with only bit 0 cleared, meaning dual was read and the !! cannot
    // fail.
    if (mask == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LogoFilesDataModel(
          dual = dual!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LogoFilesDataModel> = this.constructorRef ?:
          LogoFilesDataModel::class.java.getDeclaredConstructor(LogoFileDataModel::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask -1, as for {} or an object holding only unknown keys, dual is passed as null and
      // the constructor substitutes its default.
      return localConstructor.newInstance(
          dual,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: LogoFilesDataModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dual")
    logoFileDataModelAdapter.toJson(writer, value.dual)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString(capacity = 41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LogoFilesDataModel")
        append(')')
      }
  }
}
