/*
 * Maps AppEvent.LoginWithCredentials to a JSON object made of a "type" string and a "value"
 * object. The "value" body is delegated to Moshi's adapter for
 * AppEvent.LoginWithCredentials.Payload. Reading accepts the keys in any order and ignores unknown
 * ones. It throws when either key is null or absent. Writing requires a non-null event and emits
 * "type" and then "value".
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppEvent_LoginWithCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<AppEvent.LoginWithCredentials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * This adapter is fetched from the Moshi instance at construction. The adapter Moshi holds for
   * the Payload type therefore decides how the credentials are read and written.
   */
  private val payloadAdapter: JsonAdapter<AppEvent.LoginWithCredentials.Payload> =
      moshi.adapter(AppEvent.LoginWithCredentials.Payload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): AppEvent.LoginWithCredentials? {
    var type: String? = null
    var payload: AppEvent.LoginWithCredentials.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader) ?: throw unexpectedNull("payload", "value", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppEvent.LoginWithCredentials(
        type = type ?: throw missingProperty("type", "type", reader),
        payload = payload ?: throw missingProperty("payload", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppEvent.LoginWithCredentials?) {
    // A null event is rejected here; a caller that must write null wraps this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AppEvent.LoginWithCredentials").append(')')
    }
}
