/*
 * Converts between JSON objects and NavigationBaseResponseDataModel with Moshi. fromJson reads the
 * keys config, topNavigation and sideNavigation, in any order, into local nullable slots. It hands
 * each value to a child adapter obtained from the Moshi instance at construction and builds the
 * model only if all three keys were seen. toJson writes the same three keys back in a fixed order
 * through the same child adapters. One navigation adapter serves both navigation keys because they
 * share a type.
 */
package com.cyroro.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [NavigationBaseResponseDataModel].
 */
internal class NavigationBaseResponseDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationBaseResponseDataModel>() {
  /**
   * The position of each name here is the number matched in fromJson's when branches, so
   * reordering the names would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config", "topNavigation",
      "sideNavigation")

  private val configAdapter: JsonAdapter<MenuConfigDataModel> =
      moshi.adapter(MenuConfigDataModel::class.java, emptySet(), "config")

  /**
   * This adapter is requested once and reused for sideNavigation as well; the topNavigation name
   * passed to Moshi is only a label.
   */
  private val navigationAdapter: JsonAdapter<NavigationDataModel> =
      moshi.adapter(NavigationDataModel::class.java, emptySet(), "topNavigation")

  override fun fromJson(reader: JsonReader): NavigationBaseResponseDataModel {
    var config: MenuConfigDataModel? = null
    var topNavigation: NavigationDataModel? = null
    var sideNavigation: NavigationDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins; a JSON null for any
      // known key throws at once instead of being stored.
      when (reader.selectName(options)) {
        0 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
            reader)

        1 -> topNavigation = navigationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("topNavigation", "topNavigation", reader)

        2 -> sideNavigation = navigationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sideNavigation", "sideNavigation", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so the loop
          // stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its slot null, and that becomes a missingProperty error
    // here, after the whole object has been consumed.
    return NavigationBaseResponseDataModel(
        config = config ?: throw Util.missingProperty("config", "config", reader),
        topNavigation = topNavigation ?: throw Util.missingProperty("topNavigation", "topNavigation",
            reader),
        sideNavigation = sideNavigation ?: throw Util.missingProperty("sideNavigation",
            "sideNavigation", reader)
    )
  }

  /**
   * A null model throws instead of being written as JSON null; callers that need null output must
   * use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: NavigationBaseResponseDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.name("topNavigation")
    navigationAdapter.toJson(writer, value_.topNavigation)
    writer.name("sideNavigation")
    navigationAdapter.toJson(writer, value_.sideNavigation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"NavigationBaseResponseDataModel"})"
}
