/*
 * Converts AppEvent.SendForwardAction.Payload to and from a JSON object with an "identifier"
 * string and an "action" object. The action is handled by the adapter the Moshi instance supplies
 * for Action.Forward, so that adapter defines the action's JSON shape. Both keys are mandatory
 * when reading. A JSON null throws at once through unexpectedNull. An absent key throws through
 * missingProperty after the object ends.
 */
package com.cyroro.domain.model

import com.cyroro.domain.model.notification.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppEvent_SendForwardAction_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppEvent.SendForwardAction.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

  /**
   * This adapter is typed as Action.Forward, so the action field only ever holds that kind of
   * action.
   */
  private val forwardAdapter: JsonAdapter<Action.Forward> =
      moshi.adapter(Action.Forward::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): AppEvent.SendForwardAction.Payload? {
    var identifier: String? = null
    var action: Action.Forward? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here stops parsing immediately instead of leaving identifier unset for the
          // later missing-key check.
          identifier = stringAdapter.fromJson(reader) ?: throw unexpectedNull("identifier", "identifier", reader)
        }
        1 -> {
          action = forwardAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppEvent.SendForwardAction.Payload(
        identifier = identifier ?: throw missingProperty("identifier", "identifier", reader),
        action = action ?: throw missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppEvent.SendForwardAction.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("action")
    // The action is written with the same Action.Forward adapter that reads it, so both directions
    // use one JSON form.
    forwardAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AppEvent.SendForwardAction.Payload").append(')')
    }
}
