/*
 * Converts GeoPackageResponse to and from a JSON object with Moshi, using one delegate adapter per
 * property that is resolved from the Moshi instance when this adapter is built. fromJson reads
 * keys in any order, matches each against options by index, keeps the decoded values in locals and
 * records in mask0 which of the two defaulted constructor parameters actually appeared. After the
 * object closes, it calls the primary constructor if both appeared. Otherwise it calls the
 * defaults constructor through reflection and caches it in constructorRef. toJson writes all seven
 * properties in one fixed order.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.util.Date

class GeoPackageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GeoPackageResponse>() {
  /**
   * The index of each name here is the number matched in fromJson's when branches, so reordering
   * this list without changing those branches sends values to the wrong properties.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("responseCode", "nextBy", "blockingSoftwareName", "details",
      "troubleshooterMessages", "taggedBoundaries", "isInOrNearExclusionBorder")

  private val responseCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "responseCode")

  /**
   * The Date format, and whether this lookup succeeds at all, depend on the Date adapter
   * registered on the Moshi instance passed in.
   */
  private val nextByAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "nextBy")

  private val blockingSoftwareNameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "blockingSoftwareName")

  private val detailsAdapter: JsonAdapter<DetailsResponse> =
      moshi.adapter(DetailsResponse::class.java, emptySet(), "details")

  private val troubleshooterMessagesAdapter:
      JsonAdapter<List<TroubleShooterMessageResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TroubleShooterMessageResponse::class.java), emptySet(), "troubleshooterMessages")

  private val taggedBoundariesAdapter: JsonAdapter<List<TaggedBoundaryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TaggedBoundaryResponse::class.java), emptySet(), "taggedBoundaries")

  /**
   * The boxed Boolean type matches the nullable local in fromJson, where a missing or null value
   * stays null rather than becoming false.
   */
  private val isInOrNearExclusionBorderAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInOrNearExclusionBorder")

  /**
   * Holds the reflective defaults constructor once it has been looked up. Volatile makes a stored
   * reference visible to other threads. Two threads racing may both look it up, which only repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GeoPackageResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GeoPackageResponse").append(')') }

  /**
   * Every key is optional while reading. Only responseCode is enforced afterwards, and the two
   * list fields may be absent but not explicitly null.
   */
  override fun fromJson(reader: JsonReader): GeoPackageResponse {
    var responseCode: String? = null
    var nextBy: Date? = null
    var blockingSoftwareName: String? = null
    var details: DetailsResponse? = null
    var troubleshooterMessages: List<TroubleShooterMessageResponse>? = null
    var taggedBoundaries: List<TaggedBoundaryResponse>? = null
    var isInOrNearExclusionBorder: Boolean? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for responseCode fails here. An absent key fails later at
        // construction with missingProperty.
        0 -> responseCode = responseCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
            "responseCode", reader)

        // nextBy, blockingSoftwareName, details and isInOrNearExclusionBorder accept null and
        // touch no mask bit, so they are passed to the constructor exactly as read.
        1 -> nextBy = nextByAdapter.fromJson(reader)

        2 -> blockingSoftwareName = blockingSoftwareNameAdapter.fromJson(reader)

        3 -> details = detailsAdapter.fromJson(reader)

        4 -> {
          troubleshooterMessages = troubleshooterMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("troubleshooterMessages", "troubleshooterMessages", reader)
          // Bit 0x10 (bit 4) stands for the fifth constructor parameter. It is cleared only after
          // a non-null list was stored, and that is what makes the unchecked cast in the
          // direct-constructor branch hold.
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          taggedBoundaries = taggedBoundariesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taggedBoundaries", "taggedBoundaries", reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> isInOrNearExclusionBorder = isInOrNearExclusionBorderAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both lists present, mask0 is -1 with 0x10 and 0x20 cleared, which equals 0x30.inv(). If
    // only troubleshooterMessages came, mask0 is 0x10.inv(): bit 0x20 is still set, so the else
    // branch runs and taggedBoundaries takes its declared default.
    if (mask0 == 0x30.inv()) {
      // All defaulted parameters were read, so the primary constructor is called directly.
      return GeoPackageResponse(
          responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
          nextBy = nextBy,
          blockingSoftwareName = blockingSoftwareName,
          details = details,
          troubleshooterMessages = troubleshooterMessages as List<TroubleShooterMessageResponse>,
          taggedBoundaries = taggedBoundaries as List<TaggedBoundaryResponse>,
          isInOrNearExclusionBorder = isInOrNearExclusionBorder,
      )
    } else {
      // The synthetic defaults constructor fills in the parameters whose bits are still set.
      val localConstructor: Constructor<GeoPackageResponse> = this.constructorRef ?:
          GeoPackageResponse::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
          String::class.java, DetailsResponse::class.java, List::class.java, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order. A null list whose bit is still set is
      // replaced by its default. The trailing null fills the marker parameter that only
      // distinguishes this synthetic constructor.
      return localConstructor.newInstance(
          responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
          nextBy,
          blockingSoftwareName,
          details,
          troubleshooterMessages,
          taggedBoundaries,
          isInOrNearExclusionBorder,
          mask0,
          null
      )
    }
  }

  /**
   * A null top-level value throws instead of writing JSON null. Each property is written under its
   * own key, including nullable ones, through the delegate adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GeoPackageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    responseCodeAdapter.toJson(writer, value_.responseCode)
    writer.name("nextBy")
    nextByAdapter.toJson(writer, value_.nextBy)
    writer.name("blockingSoftwareName")
    blockingSoftwareNameAdapter.toJson(writer, value_.blockingSoftwareName)
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.name("troubleshooterMessages")
    troubleshooterMessagesAdapter.toJson(writer, value_.troubleshooterMessages)
    writer.name("taggedBoundaries")
    taggedBoundariesAdapter.toJson(writer, value_.taggedBoundaries)
    writer.name("isInOrNearExclusionBorder")
    isInOrNearExclusionBorderAdapter.toJson(writer, value_.isInOrNearExclusionBorder)
    writer.endObject()
  }
}
