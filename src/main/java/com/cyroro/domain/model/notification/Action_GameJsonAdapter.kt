/*
 * Converts a JSON object with the keys type, title and action to and from Action.Game using Moshi.
 * fromJson reads the object key by key, sending both strings through one String adapter and the
 * nested action through the GameAction adapter, and builds the result only after endObject. toJson
 * writes the same three keys in a fixed order. All three properties are required: a key that holds
 * null fails at once with unexpectedNull, and a key that never appears fails with missingProperty
 * once the object closes.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_GameJsonAdapter(moshi: Moshi) : JsonAdapter<Action.Game>() {
  /**
   * The order of these keys sets the indices that selectName returns: 0 for type, 1 for title, 2
   * for action. Reordering them means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "title",
      "action"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "type"
  )

  private val actionAdapter: JsonAdapter<Action.Game.GameAction> =
      moshi.adapter<Action.Game.GameAction>(
      Action.Game.GameAction::class.java,
      emptySet(),
      "action"
  )

  override fun toString(): String = "GeneratedJsonAdapter(Action.Game)"

  override fun fromJson(reader: JsonReader): Action.Game {
    var type: String? = null
    var title: String? = null
    var action: Action.Game.GameAction? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)

        -1 -> {
          // An unknown key yields -1. Both its name and its value must be skipped so the reader is
          // left at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return Action.Game(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action.Game?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("action")
    actionAdapter.toJson(writer, value_.action)

    writer.endObject()
  }
}
