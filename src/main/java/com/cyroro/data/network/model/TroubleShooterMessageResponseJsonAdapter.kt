/*
 * Reads and writes TroubleShooterMessageResponse, whose four properties are all optional, so
 * fromJson never throws for a missing or null key. One nullable String adapter handles text, rule
 * and help, a boxed Int adapter handles retry, and unknown keys are skipped.
 */
package com.cyroro.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TroubleShooterMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TroubleShooterMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "rule", "retry", "help")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "text")
    /**
     * The object type Integer, not the primitive, lets a JSON null for retry come back as null.
     */
    private val retryAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "retry"
    )

    override fun fromJson(reader: JsonReader): TroubleShooterMessageResponse {
        reader.beginObject()
        var text: String? = null
        var rule: String? = null
        var retry: Int? = null
        var help: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input {"text":"a","extra":1} the loop sets text to "a", skips extra and
                // leaves rule, retry and help null.
                0 -> text = stringAdapter.fromJson(reader)
                1 -> rule = stringAdapter.fromJson(reader)
                2 -> retry = retryAdapter.fromJson(reader)
                3 -> help = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TroubleShooterMessageResponse(
            text = text,
            rule = rule,
            retry = retry,
            help = help
        )
    }

    override fun toJson(writer: JsonWriter, value: TroubleShooterMessageResponse?) {
        // Only a null response object is rejected here; null properties inside it pass on to their
        // adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("rule")
        stringAdapter.toJson(writer, value.rule)
        writer.name("retry")
        retryAdapter.toJson(writer, value.retry)
        writer.name("help")
        stringAdapter.toJson(writer, value.help)
        writer.endObject()
    }

    /**
     * Names the adapter's target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TroubleShooterMessageResponse)"
}
