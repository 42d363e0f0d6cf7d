/*
 * Converts Alert to and from JSON with Moshi. fromJson reads each key through a type-specific
 * adapter into nullable locals and clears a bit in mask0 for each defaulted property it sees.
 * After endObject it calls the plain constructor when all six defaulted properties arrived;
 * otherwise it uses a reflectively found Kotlin defaults constructor, cached in constructorRef,
 * which fills in the absent ones. No key is strictly required, since missing ones take their
 * defaults or become null. toJson writes all ten keys in declaration order.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import notification.Priority
import java.lang.reflect.Constructor

class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
  /**
   * selectName returns indices in this order, and in this class each index also equals the
   * constructor parameter position whose mask bit the branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "identifier",
      "title",
      "message",
      "imageURL",
      "showClose",
      "tapToDismiss",
      "priority",
      "primaryAction",
      "secondaryAction",
      "additionalAction"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "identifier"
  )

  /**
   * Used only for imageURL, so a JSON null there is stored as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "imageURL"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.java,
      emptySet(),
      "showClose"
  )

  private val priorityAdapter: JsonAdapter<Priority> = moshi.adapter<Priority>(
      Priority::class.java,
      emptySet(),
      "priority"
  )

  /**
   * One Action adapter handles all three action keys. Their branches accept null and clear no mask
   * bit, because those parameters have no default.
   */
  private val actionAdapter: JsonAdapter<Action> = moshi.adapter<Action>(
      Action::class.java,
      emptySet(),
      "primaryAction"
  )

  @Volatile
  private var constructorRef: Constructor<Alert>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Alert)"

  override fun fromJson(reader: JsonReader): Alert {
    var identifier: String? = null
    var title: String? = null
    var message: String? = null
    var imageURL: String? = null
    // false is a placeholder. When showClose or tapToDismiss is absent, its bit stays set and the
    // constructor substitutes the default true.
    var showClose: Boolean? = false
    var tapToDismiss: Boolean? = false
    var priority: Priority? = null
    var primaryAction: Action? = null
    var secondaryAction: Action? = null
    var additionalAction: Action? = null
    // Bit n stays set while constructor parameter n is unread; only bits 0, 1, 2, 4, 5 and 6 are
    // ever cleared below.
    var mask0 = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
              "identifier", reader)
          // Clears bit 0 (0x01). A repeated key overwrites the earlier value and leaves the bit
          // cleared.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // imageURL has no default, so no bit is cleared and an absent key leaves it null.
          imageURL = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          showClose = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showClose",
              "showClose", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          tapToDismiss = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tapToDismiss",
              "tapToDismiss", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          priority = priorityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
              "priority", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          primaryAction = actionAdapter.fromJson(reader)
        }

        8 -> {
          secondaryAction = actionAdapter.fromJson(reader)
        }

        9 -> {
          additionalAction = actionAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // 0xffffff88 means bits 0, 1, 2, 4, 5 and 6 were all cleared, so every defaulted property was
    // read. The casts and !! below therefore see values that came from non-null adapters.
    if (mask0 == 0xffffff88.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Alert(
          identifier = identifier as String,
          title = title as String,
          message = message as String,
          imageURL = imageURL,
          showClose = showClose!!,
          tapToDismiss = tapToDismiss!!,
          priority = priority as Priority,
          primaryAction = primaryAction,
          secondaryAction = secondaryAction,
          additionalAction = additionalAction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Alert> = this.constructorRef ?:
      Alert::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Priority::class.java,
          Action::class.java,
          Action::class.java,
          Action::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Example: JSON with only title and priority gives mask0 = -1 & 0xfffffffd & 0xffffffbf =
      // 0xffffffbd. identifier and message then become "", and showClose and tapToDismiss become
      // true. The nulls passed in those slots are replaced, and the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          identifier,
          title,
          message,
          imageURL,
          showClose,
          tapToDismiss,
          priority,
          primaryAction,
          secondaryAction,
          additionalAction,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Alert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Passes every property, null or not, to its adapter in the same order as options.
    writer.beginObject()

    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)

    writer.name("showClose")
    booleanAdapter.toJson(writer, value_.showClose)

    writer.name("tapToDismiss")
    booleanAdapter.toJson(writer, value_.tapToDismiss)

    writer.name("priority")
    priorityAdapter.toJson(writer, value_.priority)

    writer.name("primaryAction")
    actionAdapter.toJson(writer, value_.primaryAction)

    writer.name("secondaryAction")
    actionAdapter.toJson(writer, value_.secondaryAction)

    writer.name("additionalAction")
    actionAdapter.toJson(writer, value_.additionalAction)

    writer.endObject()
  }
}
