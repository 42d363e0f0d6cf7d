/*
 * Reads and writes NavigationEvent so that JSON keys left out fall back to the data class
 * defaults. fromJson records in mask0 which of the defaulted parameters arrived. If both "hash"
 * and "params" are present, it calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection and passes the mask, so the absent parameters
 * take their defaults. That reflective constructor is looked up once and then cached in
 * constructorRef.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * JsonAdapter<NavigationEvent>
 * ```
 */
class NavigationEventJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page", "hash", "params")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "page")

  private val mutableMapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
      newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
      emptySet(),
      "params"
  )

  @Volatile
  private var constructorRef: Constructor<NavigationEvent>? = null

  override fun fromJson(reader: JsonReader): NavigationEvent? {
    var page: String? = null
    var hash: String? = null
    var params: Map<String, String>? = null
    // Starts with every bit set. Bit 1 stands for hash and bit 2 for params, and a set bit means
    // that parameter takes its default. Page (bit 0) has no default, so its bit stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Page is nullable and has no default, so a missing or null "page" simply yields null.
        0 -> page = stringAdapter.fromJson(reader)
        1 -> {
          hash = stringAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit "hash":null is passed through
          // as null rather than defaulted.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          params = mutableMapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params", reader)
          // This bit is cleared only after a non-null map was read, which lets the direct branch
          // cast params to non-null. For example, -1 and 0xfffffffb gives 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both defaulted keys were seen. Input
    // with only "page" leaves mask0 at -1 and goes to the reflective branch with both defaults.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      NavigationEvent(
          page = page,
          hash = hash,
          params = params as Map<String, String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NavigationEvent> = this.constructorRef ?:
          NavigationEvent::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Map::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
            // This field is volatile but not locked, so two threads may both look up the
            // constructor, and whichever result is stored last is kept.
            this.constructorRef = it
          }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and mask0 tells the
      // constructor which of hash and params to default.
      localConstructor.newInstance(
          page,
          hash,
          params,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NavigationEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    stringAdapter.toJson(writer, value.page)
    writer.name("hash")
    stringAdapter.toJson(writer, value.hash)
    writer.name("params")
    mutableMapOfStringStringAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NavigationEvent").append(')')
    }
}
