/*
 * Reads and writes NavigationDataModel as a JSON object with an enabled boolean and an items list.
 * fromJson collects both keys in any order, skips unknown keys and needs both before it calls the
 * constructor. toJson writes enabled and then items. The list elements are handled by whatever
 * adapter Moshi supplies for ItemDataModel inside the list adapter.
 */
package com.cyroro.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [NavigationDataModel].
 */
internal class NavigationDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "items")

  /**
   * It is built for the primitive boolean type, which matches the non-null enabled property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * The parameterized List<ItemDataModel> type lets Moshi choose a collection adapter that passes
   * each element to the ItemDataModel adapter.
   */
  private val listAdapter: JsonAdapter<List<ItemDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemDataModel::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): NavigationDataModel {
    var enabled: Boolean? = null
    var items: List<ItemDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"enabled":true,"extra":1} sets enabled and skips extra, then fails at
      // construction because items never appeared.
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)

        1 -> items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NavigationDataModel(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * Both keys are written on every non-null call, so an empty list comes out as [] rather than
   * being left out.
   */
  override fun toJson(writer: JsonWriter, value_: NavigationDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("items")
    listAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"NavigationDataModel"})"
}
