/*
 * Converts CagePersistentModel to and from a JSON object keyed title, subtitle, order and link.
 * Reading matches each name against the options table, skips unknown keys and clears one mask bit
 * for each field read. When all four were read it calls the plain constructor. Otherwise a cached
 * reflective constructor applies the declared defaults to the missing fields. Writing emits all
 * four keys in that order, using the shared string adapter for text and the int adapter for order.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CagePersistentModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CagePersistentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "order",
      "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  @Volatile
  private var constructorRef: Constructor<CagePersistentModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CagePersistentModel)"

  override fun fromJson(reader: JsonReader): CagePersistentModel {
    var title: String? = null
    var subtitle: String? = null
    // The 0 is only a placeholder: if order is never read, its mask bit stays set and the
    // constructor substitutes the declared default of -1.
    var order: Int? = 0
    var link: String? = null
    reader.beginObject()
    // Bits 0 to 3 stand for title, subtitle, order and link. Reading all four leaves -1 & ~15 =
    // -16.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
              "subtitle", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // A JSON null for any field throws rather than using its default.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask = mask and (4.inv())
        }
        3 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
          mask = mask and (8.inv())
        }
      }
    }
    reader.endObject()
    return if (mask == -16) {
      @Suppress("UNCHECKED_CAST")
      CagePersistentModel(
          title = title as String,
          subtitle = subtitle as String,
          order = order!!,
          link = link as String
      )
    } else {
      // For example, if only title and order are read, the mask is -1 & ~1 & ~4 = -6, so subtitle
      // and link are filled with empty strings.
      val localConstructor: Constructor<CagePersistentModel> = this.constructorRef ?:
          CagePersistentModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          title,
          subtitle,
          order,
          link,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CagePersistentModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
