/*
 * Converts BiometricJurisdiction to and from JSON with Moshi. fromJson reads the three keys in any
 * order through per-type delegate adapters and records which ones it saw in a bit mask. If all
 * three were present, it calls the primary constructor. Otherwise it calls a cached synthetic
 * constructor so that Kotlin defaults fill the missing fields. toJson always writes all three
 * fields.
 */
package com.dalneria.security.biometrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * This class deals with the encoding/decoding of the [BiometricJurisdiction]
 */
internal class BiometricJurisdictionJsonAdapter(moshi: Moshi) :
  JsonAdapter<BiometricJurisdiction>() {
  /**
   * Index order must match the branches in fromJson: 0 is cageCode, 1 is userRejection, 2 is
   * declineCount, and unknown keys give -1.
   */
  private val options = JsonReader.Options.of(
    "cageCode", "userRejection", "declineCount"
  )

  private val stringAdapter = moshi.adapter<String>(
    String::class.java, emptySet(), "cageCode"
  )

  private val booleanAdapter = moshi.adapter<Boolean>(
    Boolean::class.javaPrimitiveType!!, emptySet(), "userRejection"
  )

  private val intAdapter = moshi.adapter<Int>(
    Int::class.javaPrimitiveType!!, emptySet(), "declineCount"
  )

  /**
   * Caches the defaults constructor after the first partial object; concurrent first calls may
   * each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<BiometricJurisdiction>? = null
  override fun fromJson(
    reader: JsonReader
  ): BiometricJurisdiction {
    var cageCode: String?= null
    var userRejection: Boolean? = false
    var declineCount: Int? = 0
    reader.beginObject()
    // A set bit means that parameter is still missing: bit 0 is cageCode, bit 1 is userRejection,
    // bit 2 is declineCount.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cageCode = stringAdapter.fromJson(reader)
          if (cageCode == null) {
            // An explicit JSON null fails here; only an absent key falls back to the default.
            throw Util.unexpectedNull(
              "cageCode", "cageCode", reader
            )
          }
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          userRejection = booleanAdapter.fromJson(reader)
          if (userRejection == null) {
            throw Util.unexpectedNull(
              "userRejection", "userRejection", reader
            )
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {

          declineCount = intAdapter.fromJson(reader)
          if (declineCount == null) {
            throw Util.unexpectedNull(
              "declineCount", "declineCount", reader
            )
          }
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, so every key was read and no defaults are needed.
    return if (mask == -8) {
      BiometricJurisdiction(

       cageCode as String,

        userRejection as Boolean,

          declineCount as Int
        )

    } else {
      // Reuse the cached defaults constructor when it has already been looked up
      val localConstructor: Constructor<BiometricJurisdiction> = this.constructorRef ?:
              BiometricJurisdiction::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      // Set mask bits make the constructor use defaults. For example, reading only cageCode gives
      // mask -2, so userRejection becomes false and declineCount becomes 0. The trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
        cageCode,
        userRejection,
        declineCount,
        mask,
        null

      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: BiometricJurisdiction?
  ) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write " +
            "nullable values."
      )
    }
    writer.beginObject()
    writer.name("cageCode")
    stringAdapter.toJson(writer, value_.cageCode)
    writer.name("userRejection")
    booleanAdapter.toJson(writer, value_.userRejection)
    writer.name("declineCount")
    intAdapter.toJson(writer, value_.declineCount)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("BiometricJurisdiction").append(')')
  }
}
