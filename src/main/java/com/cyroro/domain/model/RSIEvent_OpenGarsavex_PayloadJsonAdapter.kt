/*
 * Maps the six-field payload of the OpenGarsavex event to and from a JSON object. Five fields are
 * strings and share one String adapter; portalConfiguration is typed Any, so its value goes
 * through Moshi's generic object adapter. Reading collects each field into a nullable local while
 * scanning keys in any order, then builds the Payload only after the object closes, failing if any
 * field was absent; writing emits all six keys in a fixed order.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_OpenGarsavex_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.OpenGarsavex.Payload>() {
    /**
     * Positions in this list are the branch numbers in fromJson, sessionUrl 0 through countryCode
     * 5; reordering names here means renumbering the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("sessionUrl", "sessionId",
        "priority", "portalConfiguration", "languageCode", "countryCode")

    /**
     * One adapter instance serves every String field; the name passed is just the label of the
     * first field that needed it.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sessionUrl")

    /**
     * With Any as the target, Moshi yields plain maps, lists, strings, doubles or booleans, so
     * {"a":1} comes back as a map holding 1.0.
     */
    val portalConfigurationAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java,
        emptySet(), "portalConfiguration")

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.OpenGarsavex.Payload"})"

    override fun fromJson(reader: JsonReader): RSIEvent.OpenGarsavex.Payload {
        var sessionUrl: String? = null
        var sessionId: String? = null
        var priority: String? = null
        var portalConfiguration: Any? = null
        var languageCode: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch rejects an explicit JSON null right away, while an absent key is
                    // caught only when building the result; a key seen twice keeps its last value.
                    sessionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionUrl",
                        "sessionUrl", reader)
                }
                1 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
                }
                2 -> {
                    priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                        "priority", reader)
                }
                3 -> {
                    portalConfiguration = portalConfigurationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("portalConfiguration", "portalConfiguration",
                            reader)
                }
                4 -> {
                    languageCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("languageCode", "languageCode", reader)
                }
                5 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("countryCode", "countryCode", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared; fields are checked in this
        // argument order, so an object lacking both priority and countryCode reports priority.
        return RSIEvent.OpenGarsavex.Payload(
            sessionUrl = sessionUrl ?: throw Util.missingProperty("sessionUrl", "sessionUrl",
                reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            portalConfiguration = portalConfiguration ?: throw Util.missingProperty("portalConfiguration",
                "portalConfiguration", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode",
                "languageCode", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.OpenGarsavex.Payload?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("sessionUrl")
        stringAdapter.toJson(writer, value.sessionUrl)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("portalConfiguration")
        // Written through the same generic adapter, which picks how to serialize from the value's
        // runtime type.
        portalConfigurationAdapter.toJson(writer, value.portalConfiguration)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
