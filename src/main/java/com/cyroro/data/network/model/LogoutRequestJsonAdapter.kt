/*
 * Converts LogoutRequest to and from JSON, tracking in mask0 which of allSessions and reason
 * appeared. When both appeared, fromJson calls the primary constructor. When either is missing, it
 * reflectively calls the defaults constructor, cached in constructorRef, so the class's own
 * defaults apply rather than values chosen here. toJson always writes all three keys.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class LogoutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionToken", "allSessions",
      "reason")

  /**
   * Shared by sessionToken and reason. The name argument only identifies the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "allSessions")

  @Volatile
  private var constructorRef: Constructor<LogoutRequest>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LogoutRequest").append(')') }

  override fun fromJson(reader: JsonReader): LogoutRequest {
    // false is just a placeholder for the primitive slot. When the key is missing, bit 0x2 stays
    // set and the defaults constructor replaces it with the declared default.
    var allSessions: Boolean = false
    var sessionToken: String? = null
    var reason: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
            "sessionToken", reader)

        1 -> {
          allSessions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allSessions",
              "allSessions", reader)
          // Bit 0x2 is the second constructor parameter, and bit 0x4 below is the third.
          // sessionToken has no default and no bit.
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
          mask0 = mask0 and 0x4.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only sessionToken leaves mask0 at -1. That is not 0x6.inv(), so the else
    // branch runs and both defaults apply. With all three keys, mask0 becomes 0x6.inv() and the
    // direct call is used.
    if (mask0 == 0x6.inv()) {
      // All defaulted parameters were read, so the primary constructor is called directly.
      return LogoutRequest(
          sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
          allSessions = allSessions,
          reason = reason as String,
      )
    } else {
      // The synthetic defaults constructor fills in the parameters whose bits are still set.
      val localConstructor: Constructor<LogoutRequest> = this.constructorRef ?:
          LogoutRequest::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A null reason or placeholder false whose bit is still set is ignored in favor of the
      // default, and the final null fills the marker parameter.
      return localConstructor.newInstance(
          sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
          allSessions,
          reason,
          mask0,
          null
      )
    }
  }

  /**
   * All three keys are always written, including default values, so a decoded body that omitted
   * them serializes with them present.
   */
  override fun toJson(writer: JsonWriter, value_: LogoutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionToken")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("allSessions")
    booleanAdapter.toJson(writer, value_.allSessions)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
