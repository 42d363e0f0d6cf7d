/*
 * Serializes AppEvent.SendForwardAction as a JSON object holding a "type" string and a "value"
 * object. The "value" object is read and written by Moshi's adapter for
 * AppEvent.SendForwardAction.Payload, which carries an Action.Forward. fromJson collects both keys
 * in one pass and skips any others. It builds the event only once the object is closed.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ```kotlin
 * JsonAdapter<AppEvent.SendForwardAction>
 * ```
 */
class AppEvent_SendForwardActionJsonAdapter(moshi: Moshi) : JsonAdapter<AppEvent.SendForwardAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val payloadAdapter: JsonAdapter<AppEvent.SendForwardAction.Payload> =
      moshi.adapter(AppEvent.SendForwardAction.Payload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): AppEvent.SendForwardAction? {
    var type: String? = null
    var payload: AppEvent.SendForwardAction.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          // The JSON key is "value" but the property is payload, and both names are passed to
          // unexpectedNull so the error shows each.
          payload = payloadAdapter.fromJson(reader) ?: throw unexpectedNull("payload", "value", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an absent key is reported by missingProperty using the
    // reader. For example, {"type":"x"} fails on payload.
    return AppEvent.SendForwardAction(
        type = type ?: throw missingProperty("type", "type", reader),
        payload = payload ?: throw missingProperty("payload", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppEvent.SendForwardAction?) {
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

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AppEvent.SendForwardAction").append(')')
    }
}
