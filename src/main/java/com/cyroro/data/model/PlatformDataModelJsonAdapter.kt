/*
 * Reads and writes PlatformDataModel, whose single androidApp property has a default value.
 * fromJson uses a bit mask to record whether androidApp was present. If it was, the normal
 * constructor is called; if not, a Kotlin default-argument constructor found by reflection fills
 * in the default. That constructor is looked up once and cached in a volatile field shared across
 * calls.
 */
package com.cyroro.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JSON adapter for [PlatformDataModel].
 */
internal class PlatformDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("androidApp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "androidApp")

  @Volatile
  private var constructorRef: Constructor<PlatformDataModel>? = null

  override fun fromJson(reader: JsonReader): PlatformDataModel {
    var androidApp: Boolean = false
    // All bits start set, which means every parameter takes its default; bit 0 is cleared once
    // androidApp has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          androidApp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("androidApp",
              "androidApp", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"androidApp":true} makes mask0 equal -1 and -2, which is -2, so the direct path
    // runs; {} keeps -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return PlatformDataModel(
          androidApp = androidApp
      )
    } else {
      // Missing values fall back to the defaults through the synthetic constructor
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      var localConstructor: Constructor<PlatformDataModel>? = constructorRef
      // Concurrent first calls may each look the constructor up; the volatile write makes the
      // cached reference visible to later calls.
      val constructor = localConstructor ?: PlatformDataModel::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Because bit 0 is set in the mask, the constructor ignores the false passed here and
      // applies the property's declared default; the trailing null fills the marker parameter.
      return constructor.newInstance(
          androidApp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlatformDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("androidApp")
    booleanAdapter.toJson(writer, value_.androidApp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PlatformDataModel"})"
}
