/*
 * Reads and writes Action.Forward.ForwardAction as a JSON object with a required
 * "actionIdentifier" and an optional boolean "isNavigation". A bit mask marks whether the
 * defaulted isNavigation was read. That mask chooses between a direct constructor call and the
 * cached Kotlin defaults constructor, which is found by reflection.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Action_Forward_ForwardActionJsonAdapter(moshi: Moshi) :
  JsonAdapter<Action.Forward.ForwardAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionIdentifier",
      "isNavigation")

  private val actionIdentifierAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionIdentifier")

  private val navigationAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNavigation")

  @Volatile
  private var constructorRef: Constructor<Action.Forward.ForwardAction>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Action.Forward.ForwardAction)"

  override fun fromJson(reader: JsonReader): Action.Forward.ForwardAction {
    var actionIdentifier: String? = null
    // Starts as false rather than null because the reflective path passes it to a primitive
    // boolean parameter, which cannot take null; the mask still makes the constructor use the
    // declared default.
    var isNavigation: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionIdentifier =
              actionIdentifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionIdentifier",
              "actionIdentifier", reader)
         }
        1 -> {
          isNavigation =
              navigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNavigation", "isNavigation",
              reader)
          // isNavigation is parameter 1, so clearing bit 1 turns -1 into -3, which is 0xFFFFFFFD.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
         }
        -1 -> {
          reader.skipName()
          reader.skipValue()
         }
      }
    }
    reader.endObject()
    val result: Action.Forward.ForwardAction
    // For {"actionIdentifier":"a"} mask0 stays -1 and the else branch applies the default false.
    // Adding "isNavigation":true makes mask0 -3, and this branch runs.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Action.Forward.ForwardAction(actionIdentifier ?:
          throw Util.missingProperty("actionIdentifier", "actionIdentifier", reader), isNavigation as Boolean)
    } else {
      // Reflectively invoke the synthetic defaults constructor then
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Action.Forward.ForwardAction> = this.constructorRef ?:
          Action.Forward.ForwardAction::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
         }
      // mask0 fills the int parameter and null fills the marker parameter; actionIdentifier is
      // checked before the call because it has no default.
      result = localConstructor.newInstance(
          actionIdentifier ?: throw Util.missingProperty("actionIdentifier", "actionIdentifier", reader),
          isNavigation,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Action.Forward.ForwardAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionIdentifier")
    actionIdentifierAdapter.toJson(writer, value.actionIdentifier)
    writer.name("isNavigation")
    navigationAdapter.toJson(writer, value.isNavigation)
    writer.endObject()
  }
}
