/*
 * Converts ConditionalDataModel to and from JSON objects for Moshi. fromJson walks the object,
 * storing each known flag and clearing that flag's bit in a mask. Once the object is closed, the
 * mask picks the constructor: the plain one when all five flags were present, or otherwise a
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes all
 * five flags back in a fixed order.
 */
package com.cyroro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConditionalDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionalDataModel>() {
  /**
   * The order of these names gives the branch numbers 0 to 4 used in fromJson's when, so adding or
   * reordering names means updating those branches and the mask values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loggedIn", "loggedOut",
      "playModeOnly", "showLandscape", "showPortrait")

  /**
   * One Boolean adapter is shared by all five fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "loggedIn")

  @Volatile
  private var constructorRef: Constructor<ConditionalDataModel>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ConditionalDataModel").append(')') }

  override fun fromJson(reader: JsonReader): ConditionalDataModel {
    // The false starting values are placeholders so that primitive boolean slots can take non-null
    // arguments; whether a flag keeps its default is decided by the mask, not by these values.
    var loggedIn: Boolean? = false
    var loggedOut: Boolean? = false
    var playModeOnly: Boolean? = false
    var showLandscape: Boolean? = false
    var showPortrait: Boolean? = false
    // Bits 0 to 4 stand for loggedIn, loggedOut, playModeOnly, showLandscape and showPortrait; a
    // set bit means the key was not seen.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a JSON null value throws rather than taking the false default.
          loggedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loggedIn", "loggedIn", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          loggedOut = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loggedOut", "loggedOut",
          reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          playModeOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playModeOnly",
          "playModeOnly", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          showLandscape = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLandscape",
          "showLandscape", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          showPortrait = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPortrait",
          "showPortrait", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // A key not in options returns -1, and skipping both its name and its value keeps the
          // reader aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ConditionalDataModel>? = this.constructorRef
    return when (mask) {
      // 0xffffffe0 has the low five bits clear, which happens only when all five keys were read at
      // least once.
      0xffffffe0.toInt() -> {
        ConditionalDataModel(
          loggedIn = loggedIn!!,
          loggedOut = loggedOut!!,
          playModeOnly = playModeOnly!!,
          showLandscape = showLandscape!!,
          showPortrait = showPortrait!!
        )
      }
      else -> {
        // The lookup uses Kotlin's synthetic constructor, which takes the five booleans, the int
        // mask and a marker parameter, and applies the declared default to each slot whose mask
        // bit is set.
        val constructorToUse: Constructor<ConditionalDataModel> = localConstructor ?:
            ConditionalDataModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: input containing only showPortrait clears bit 4, giving 0xffffffef; bits 0 to 3
        // stay set, so the other four flags take their false defaults.
        constructorToUse.newInstance(loggedIn, loggedOut, playModeOnly, showLandscape, showPortrait,
            mask, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConditionalDataModel?) {
    // Writing a null model throws; callers that need null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loggedIn")
    booleanAdapter.toJson(writer, value_.loggedIn)
    writer.name("loggedOut")
    booleanAdapter.toJson(writer, value_.loggedOut)
    writer.name("playModeOnly")
    booleanAdapter.toJson(writer, value_.playModeOnly)
    writer.name("showLandscape")
    booleanAdapter.toJson(writer, value_.showLandscape)
    writer.name("showPortrait")
    booleanAdapter.toJson(writer, value_.showPortrait)
    writer.endObject()
  }
}
