/*
 * Reads and writes Action.Forward as a JSON object with three required keys: "type", "title" and
 * "action". The nested action goes to the adapter Moshi gives for ForwardAction. No parameter has
 * a default, so the constructor is called directly once reading ends.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_ForwardJsonAdapter(moshi: Moshi) : JsonAdapter<Action.Forward>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "action")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val actionAdapter: JsonAdapter<Action.Forward.ForwardAction> =
      moshi.adapter(Action.Forward.ForwardAction::class.java, emptySet(), "action")

  override fun toString(): String = "GeneratedJsonAdapter(Action.Forward)"

  override fun fromJson(reader: JsonReader): Action.Forward {
    var type: String? = null
    var title: String? = null
    var action: Action.Forward.ForwardAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 share the String adapter. A JSON null for any known key throws at once, a
      // repeated key keeps its last value, and unknown keys are skipped together with their
      // values.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> title = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
         }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so input that lacks both title and action
    // reports title.
    return Action.Forward(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Action.Forward?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and type is written exactly as stored.
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("title")
    typeAdapter.toJson(writer, value.title)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
