/*
 * Reads and writes AppEvent.LoginWithCredentials.Payload as a JSON object with "username" and
 * "password" strings. Neither field is checked: a null or missing key leaves its variable null,
 * and that null is passed on to the constructor as it is.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppEvent_LoginWithCredentials_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppEvent.LoginWithCredentials.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

  override fun fromJson(reader: JsonReader): AppEvent.LoginWithCredentials.Payload? {
    var username: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "username" key overwrites the earlier value, so the last one in the object
        // wins.
        0 -> username = stringAdapter.fromJson(reader)
        1 -> password = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppEvent.LoginWithCredentials.Payload(
        username = username,
        password = password
    )
  }

  override fun toJson(writer: JsonWriter, value: AppEvent.LoginWithCredentials.Payload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written every time, username first and then password, with whatever the string
    // adapter emits for each value.
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AppEvent.LoginWithCredentials.Payload").append(')')
    }
}
