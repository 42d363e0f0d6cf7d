/*
 * Reads and writes LogoFileDataModel as a JSON object whose upper-case keys CASINO, DEFAULT and
 * SPORTSBOOK map to the casino, default and sportBook properties. fromJson clears one mask bit for
 * each key it decodes. It then builds the model directly when all three keys arrived. Otherwise it
 * uses the cached synthetic defaults constructor, so the missing properties become empty strings.
 */
package com.cyroro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LogoFileDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LogoFileDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("CASINO", "DEFAULT", "SPORTSBOOK")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "casino")

  @Volatile
  private var constructorRef: Constructor<LogoFileDataModel>? = null

  public override fun fromJson(reader: JsonReader): LogoFileDataModel {
    var casino: String? = null
    var default: String? = null
    var sportBook: String? = null
    reader.beginObject()
    // Bit 0 is casino, bit 1 default and bit 2 sportBook; a bit that is still set means its key
    // was not read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The property name comes first and the JSON key second, so the error names both; JSON
          // null throws rather than falling back to an empty string.
          casino = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("casino",
              "CASINO", reader)
          mask = mask and 0x0000001.inv()
        }
        1 -> {
          default = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
              "DEFAULT", reader)
          mask = mask and 0x0000002.inv()
        }
        2 -> {
          sportBook = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportBook",
              "SPORTSBOOK", reader)
          mask = mask and 0x0000004.inv()
        }
      }
    }
    reader.endObject()
    // 0x7.inv() is -8, reached only when all three bits were cleared.
    if (mask == 0x00000007.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LogoFileDataModel(
          casino = casino!!,
          default = default!!,
          sportBook = sportBook!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LogoFileDataModel> = this.constructorRef ?:
          LogoFileDataModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"CASINO":"a"} leaves mask -2 with bits 1 and 2 set, so default and sportBook
      // receive null here and the constructor replaces both with empty strings. An empty object
      // passes -1 and yields three empty strings.
      return localConstructor.newInstance(
          casino,
          default,
          sportBook,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: LogoFileDataModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three keys every time, including empty strings.
    writer.beginObject()
    writer.name("CASINO")
    stringAdapter.toJson(writer, value.casino)
    writer.name("DEFAULT")
    stringAdapter.toJson(writer, value.default)
    writer.name("SPORTSBOOK")
    stringAdapter.toJson(writer, value.sportBook)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString(capacity = 41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("LogoFileDataModel")
        append(')')
      }
  }
}
