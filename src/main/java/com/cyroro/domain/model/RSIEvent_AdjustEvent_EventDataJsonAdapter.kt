/*
 * Maps RSIEvent.AdjustEvent.EventData to a JSON object with a numeric "amount" and a string
 * "currency", both required. The amount uses Moshi's adapter for the primitive double type, and
 * the currency uses a String adapter. fromJson gathers both in any order, skips other members, and
 * throws if either is null or missing. toJson writes amount, then currency.
 */
package com.cyroro.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RSIEvent_AdjustEvent_EventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RSIEvent.AdjustEvent.EventData>() {
    /**
     * Index 0 is "amount" and index 1 is "currency".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount",
            "currency")

    /**
     * Requested for the primitive double class; javaPrimitiveType is non-null for Double, so the
     * !! cannot fail.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(), "amount"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RSIEvent.AdjustEvent.EventData {
        // Held as a nullable Double so an absent amount can be told apart from 0.0.
        var amount: Double? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null amount causes a throw; it is not turned into 0.0.
                0 -> amount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"amount":4.99,"currency":"c"} yields amount 4.99 and currency "c".
        // {"currency":"c"} alone throws for amount before currency is checked.
        return RSIEvent.AdjustEvent.EventData(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RSIEvent.AdjustEvent.EventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Amount is written first and currency second, whatever the input order was.
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RSIEvent.AdjustEvent.EventData)"
    }
}
