/*
 * Converts CageDataModel to and from JSON objects for Moshi. fromJson reads keys in any order,
 * records in a bitmask which of the four fields appeared, and then builds the object through
 * either the primary constructor or a default-argument constructor that it looks up by reflection
 * and caches in constructorRef. toJson always writes all four fields.
 */
package com.cyroro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CageDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CageDataModel>() {
  /**
   * The position of each name sets its branch number in fromJson: title 0, subtitle 1, order 2,
   * link 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "order",
      "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  @Volatile
  private var constructorRef: Constructor<CageDataModel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CageDataModel").append(')') }

  override fun fromJson(reader: JsonReader): CageDataModel {
    var title: String? = null
    var subtitle: String? = null
    // The 0 is only a non-null placeholder for the int slot; while bit 2 stays set, the
    // constructor ignores it and uses -1.
    var order: Int? = 0
    var link: String? = null
    // Every bit starts set, meaning "use the default"; reading a field clears its bit (title bit 0
    // through link bit 3), and a repeated key just overwrites the earlier value.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null throws instead of falling back to the default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // An unknown key has both its name and its value skipped, so the reader stays positioned
          // on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CageDataModel>? = this.constructorRef
    return when (mask) {
      // All four low bits cleared means every field appeared, so the non-null assertions hold.
      0xfffffff0.toInt() -> {
        CageDataModel(
          title = title!!,
          subtitle = subtitle!!,
          order = order!!,
          link = link!!
        )
      }
      else -> {
        val constructorToUse: Constructor<CageDataModel> = localConstructor ?:
            CageDataModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only title and order leaves the mask at 0xfffffffa; bits 1 and 3 are
        // still set, so subtitle and link become empty strings and the nulls passed for them are
        // ignored.
        constructorToUse.newInstance(title, subtitle, order, link, mask, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CageDataModel?) {
    // Default values are written too, so the output always has four keys.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
