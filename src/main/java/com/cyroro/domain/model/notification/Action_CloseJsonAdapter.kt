/*
 * Reads and writes Action.Close as a JSON object with a required "title" and an optional "type". A
 * bit mask records which parameters that have defaults were read. If all were read, the
 * constructor is called directly; otherwise the Kotlin defaults constructor is looked up once,
 * cached in constructorRef and given the mask.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Action_CloseJsonAdapter(moshi: Moshi) : JsonAdapter<Action.Close>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title")

  /**
   * One String adapter serves both the type and title keys.
   */
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Action.Close>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Action.Close)"

  override fun fromJson(reader: JsonReader): Action.Close {
    var type: String? = null
    var title: String? = null
    // Bit 0 stays set while type is unread, and a set bit tells the defaults constructor to use
    // the declared default for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type =
              typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
         }
        1 -> title =
            typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
         }
      }
    }
    reader.endObject()
    val result: Action.Close
    // For {"type":"x","title":"t"} mask0 is -2, which equals 0xFFFFFFFE, so type as String cannot
    // fail here; for {"title":"t"} mask0 stays -1 and the else branch runs.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Action.Close(type as String, title ?: throw Util.missingProperty("title", "title", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor then
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Action.Close> = this.constructorRef ?:
          Action.Close::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
         }
      // type is still null on this path, and the set bit 0 makes the constructor replace it with
      // "close".
      result = localConstructor.newInstance(
          type,
          title ?: throw Util.missingProperty("title", "title", reader),
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Action.Close?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("title")
    typeAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
