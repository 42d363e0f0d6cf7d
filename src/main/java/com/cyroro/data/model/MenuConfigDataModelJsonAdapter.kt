/*
 * Reads and writes MenuConfigDataModel as a JSON object keyed by logoFiles, handing the nested
 * value to the adapter Moshi resolves for LogoFilesDataModel. If the key was decoded, fromJson
 * uses the plain constructor. If it is missing, fromJson uses the reflectively found defaults
 * constructor, which is cached in constructorRef after its first use.
 */
package com.cyroro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MenuConfigDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MenuConfigDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logoFiles")

  private val logoFilesDataModelAdapter: JsonAdapter<LogoFilesDataModel> =
      moshi.adapter(LogoFilesDataModel::class.java, emptySet(), "logoFiles")

  @Volatile
  private var constructorRef: Constructor<MenuConfigDataModel>? = null

  public override fun fromJson(reader: JsonReader): MenuConfigDataModel {
    var logoFiles: LogoFilesDataModel? = null
    reader.beginObject()
    // Bit 0 stands for logoFiles; it stays set if the key never appears.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // JSON null throws instead of defaulting, so an absent key and an explicit null are
          // handled differently.
          logoFiles = logoFilesDataModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("logoFiles", "logoFiles", reader)
          mask = mask and 0x0000001.inv()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so logoFiles holds a decoded value and the !! cannot fail.
    if (mask == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MenuConfigDataModel(
          logoFiles = logoFiles!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MenuConfigDataModel> = this.constructorRef ?:
          MenuConfigDataModel::class.java.getDeclaredConstructor(LogoFilesDataModel::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {}, mask -1 marks logoFiles as unset, so the null argument is ignored and the chain of
      // defaults builds empty logo strings all the way down to LogoFileDataModel.
      return localConstructor.newInstance(
          logoFiles,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MenuConfigDataModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoFiles")
    logoFilesDataModelAdapter.toJson(writer, value.logoFiles)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString(capacity = 41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("MenuConfigDataModel")
        append(')')
      }
  }
}
