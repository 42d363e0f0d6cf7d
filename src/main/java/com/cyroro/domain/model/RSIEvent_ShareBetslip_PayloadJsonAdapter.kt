/*
 * Converts the ShareBetslip payload, three required strings url, text and subject, with one shared
 * String adapter for all of them. fromJson scans keys in any order into nullable locals and builds
 * the Payload after the object closes, while toJson writes the three keys in declaration order.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RSIEvent_ShareBetslip_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RSIEvent.ShareBetslip.Payload>() {
    /**
     * Index in this list is the number matched in the when: url 0, text 1, subject 2.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url", "text", "subject")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    override fun toString(): String = "GeneratedJsonAdapter(${"RSIEvent.ShareBetslip.Payload"})"

    override fun fromJson(reader: JsonReader): RSIEvent.ShareBetslip.Payload {
        var url: String? = null
        var text: String? = null
        var subject: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Explicit null values fail here field by field; repeated keys leave the last
                    // value.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                }
                2 -> {
                    subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                        "subject", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked in the order url, text, subject, so for {"text":"t"} the error names
        // url.
        return RSIEvent.ShareBetslip.Payload(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.ShareBetslip.Payload?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Output order is fixed however the keys arrived: input subject, url, text is written back
        // as url, text, subject.
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.endObject()
    }
}
