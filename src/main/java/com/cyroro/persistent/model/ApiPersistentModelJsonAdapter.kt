/*
 * Converts ApiPersistentModel to and from a JSON object with PORTAL_BASE_URL and LOGGING_BASE_URL
 * keys. Reading walks the object once, matches names through a prepared options table, skips
 * unknown keys and records which fields appeared in a bit mask. If both fields are present it
 * calls the plain constructor. Otherwise it uses a cached reflective constructor that fills in the
 * declared defaults. Writing always emits both keys in a fixed order.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiPersistentModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPersistentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PORTAL_BASE_URL",
      "LOGGING_BASE_URL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portalBaseUrl")

  @Volatile
  private var constructorRef: Constructor<ApiPersistentModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ApiPersistentModel)"

  override fun fromJson(reader: JsonReader): ApiPersistentModel {
    var portalBaseUrl: String? = null
    var loggingBaseUrl: String? = null
    reader.beginObject()
    // A set bit marks a field not yet read: bit 0 is the portal URL and bit 1 the logging URL.
    // Reading both leaves -1 & ~1 & ~2 = -4.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of falling back to the default, and a repeated key
          // overwrites the earlier value.
          portalBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "portalBaseUrl",
              "PORTAL_BASE_URL", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          loggingBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "loggingBaseUrl",
              "LOGGING_BASE_URL", reader)
          mask = mask and (2.inv())
        }
      }
    }
    reader.endObject()
    return if (mask == -4) {
      @Suppress("UNCHECKED_CAST")
      ApiPersistentModel(
          portalBaseUrl = portalBaseUrl as String,
          loggingBaseUrl = loggingBaseUrl as String
      )
    } else {
      // This constructor treats set mask bits as missing arguments. With only PORTAL_BASE_URL
      // present the mask is -2, so loggingBaseUrl becomes empty. The constructor is looked up once
      // and kept in the volatile field.
      val localConstructor: Constructor<ApiPersistentModel> = this.constructorRef ?:
          ApiPersistentModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          portalBaseUrl,
          loggingBaseUrl,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiPersistentModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PORTAL_BASE_URL")
    stringAdapter.toJson(writer, value.portalBaseUrl)
    writer.name("LOGGING_BASE_URL")
    stringAdapter.toJson(writer, value.loggingBaseUrl)
    writer.endObject()
  }
}
