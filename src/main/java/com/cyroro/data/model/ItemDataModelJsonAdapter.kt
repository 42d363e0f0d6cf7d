/*
 * Converts between JSON objects and ItemDataModel for Moshi, reading the ten known keys in any
 * order and always writing all ten back out. fromJson turns each key into an index through options
 * and decodes its value with one of four adapters resolved once from the Moshi instance. It also
 * clears one bit in a mask for each defaulted parameter it reads. If every defaulted parameter
 * arrived, it calls the normal constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, found by reflection and cached in constructorRef, so the absent parameters take
 * their declared defaults.
 */
package com.cyroro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ItemDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemDataModel>() {
  /**
   * The order of these names fixes the indices that selectName returns and that the when branches
   * match, so adding or moving a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "appLabel", "appAction",
      "externalUrl", "link", "image", "fullWidth", "platforms", "conditional", "customImage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "externalUrl")

  private val platformDataModelAdapter: JsonAdapter<PlatformDataModel> =
      moshi.adapter(PlatformDataModel::class.java, emptySet(), "platforms")

  private val conditionalDataModelAdapter: JsonAdapter<ConditionalDataModel> =
      moshi.adapter(ConditionalDataModel::class.java, emptySet(), "conditional")

  @Volatile
  private var constructorRef: Constructor<ItemDataModel>? = null

  public override fun fromJson(reader: JsonReader): ItemDataModel {
    var type: String? = null
    var appLabel: String? = null
    var appAction: String? = null
    // Starts as false, not null, because the defaults constructor takes a primitive boolean here
    // and reflection cannot pass null into it when the key is absent; the set mask bit still
    // selects the declared default.
    var externalUrl: Boolean? = false
    var link: String? = null
    var image: String? = null
    var fullWidth: Boolean? = false
    var platforms: PlatformDataModel? = null
    var conditional: ConditionalDataModel? = null
    var customImage: String? = null
    reader.beginObject()
    // Every bit starts set, meaning use the default; the branches clear bits 1 to 6, 8 and 9 for
    // the defaulted fields. type (bit 0) and platforms (bit 7) are never cleared and are enforced
    // with missingProperty instead.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // JSON null throws for every key, even defaulted ones; a repeated key is decoded again
          // and overwrites the earlier value.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          appLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLabel",
              "appLabel", reader)
          mask = mask and 0x0000002.inv()
        }
        2 -> {
          appAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appAction",
              "appAction", reader)
          mask = mask and 0x0000004.inv()
        }
        3 -> {
          externalUrl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalUrl",
              "externalUrl", reader)
          mask = mask and 0x0000008.inv()
        }
        4 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
          mask = mask and 0x0000010.inv()
        }
        5 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask = mask and 0x0000020.inv()
        }
        6 -> {
          fullWidth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullWidth",
              "fullWidth", reader)
          mask = mask and 0x0000040.inv()
        }
        7 -> {
          platforms = platformDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "platforms", "platforms", reader)
        }
        8 -> {
          conditional = conditionalDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "conditional", "conditional", reader)
          mask = mask and 0x0000100.inv()
        }
        9 -> {
          customImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customImage",
              "customImage", reader)
          mask = mask and 0x0000200.inv()
        }
      }
    }
    reader.endObject()
    // -895 is the inverse of 0x37E, the sum of the eight cleared bits
    // (0x2+0x4+0x8+0x10+0x20+0x40+0x100+0x200), so this holds only when every defaulted key was
    // read; the !! below cannot fail because each of those branches rejected null.
    if (mask == -895) {
      // All parameters with defaults are set, invoke the constructor directly
      return ItemDataModel(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          appLabel = appLabel!!,
          appAction = appAction!!,
          externalUrl = externalUrl!!,
          link = link!!,
          image = image!!,
          fullWidth = fullWidth!!,
          platforms = platforms ?: throw Util.missingProperty("platforms", "platforms", reader),
          conditional = conditional!!,
          customImage = customImage!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ItemDataModel> = this.constructorRef ?:
          ItemDataModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, PlatformDataModel::class.java,
          ConditionalDataModel::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask fills the synthetic int parameter: each set bit makes the constructor ignore the
      // passed value, null for unread strings and objects, and use the declared default. A missing
      // type or platforms throws before the call.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          appLabel,
          appAction,
          externalUrl,
          link,
          image,
          fullWidth,
          platforms ?: throw Util.missingProperty("platforms", "platforms", reader),
          conditional,
          customImage,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every key in the order of options, delegating to each field's adapter, so a round trip
   * turns omitted keys into explicit default values; a null model must go through nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: ItemDataModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("appLabel")
    stringAdapter.toJson(writer, value.appLabel)
    writer.name("appAction")
    stringAdapter.toJson(writer, value.appAction)
    writer.name("externalUrl")
    booleanAdapter.toJson(writer, value.externalUrl)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("fullWidth")
    booleanAdapter.toJson(writer, value.fullWidth)
    writer.name("platforms")
    platformDataModelAdapter.toJson(writer, value.platforms)
    writer.name("conditional")
    conditionalDataModelAdapter.toJson(writer, value.conditional)
    writer.name("customImage")
    stringAdapter.toJson(writer, value.customImage)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString(capacity = 41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ItemDataModel")
        append(')')
      }
  }
}
