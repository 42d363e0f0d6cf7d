/*
 * Converts AlertNotification objects to and from JSON objects through Moshi, handing each field's
 * value to a delegate adapter obtained from the Moshi instance at construction. Reading collects
 * the ten known names into locals and builds the object through one of two constructor paths,
 * chosen by a bitmask of which constructor parameters were seen. It then assigns the remaining
 * properties only when their names appeared. Writing emits all ten names in a fixed order. Besides
 * the name options and delegate adapters, the reflective constructor cached on first use is the
 * only state kept between calls.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import notification.Priority
import java.lang.reflect.Constructor

/**
 * Generated [JsonAdapter] for [AlertNotification].
 */
class AlertNotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertNotification>() {

    /**
     * JSON names read by [fromJson], in selection order.
     */
    private val options = JsonReader.Options.of(
        "showClose",
        "tapToDismiss",
        "secondaryAction",
        "additionalAction",
        "identifier",
        "imageURL",
        "message",
        "primaryAction",
        "priority",
        "title"
    )

    /**
     * The third argument names the field for Moshi's lookup; this one Boolean adapter serves both
     * showClose and tapToDismiss.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "showClose")
    /**
     * One Action adapter is shared by secondaryAction, additionalAction and primaryAction.
     */
    private val actionAdapter = moshi.adapter<Action>(Action::class.java, emptySet(), "secondaryAction")
    /**
     * stringAdapter and nullableStringAdapter are requested the same way; only the identifier
     * branch rejects a null result, while imageURL, message and title keep it.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifier")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "imageURL")
    private val priorityAdapter = moshi.adapter<Priority>(Priority::class.java, emptySet(), "priority")

    /**
     * Cached reference to the synthetic defaults constructor of [AlertNotification].
     */
    @Volatile
    private var cachedConstructor: Constructor<AlertNotification>? = null

    /**
     * Function that deserializes an object of type [AlertNotification]
     * by mapping all fields from JSON [JsonReader].
     * @param reader - a [JsonReader].
     * @return - instance of the mapped [AlertNotification] class.
     */
    override fun fromJson(reader: JsonReader): AlertNotification {
        reader.beginObject()

        // These starting values are placeholders: when a constructor field is missing, its mask
        // bit stays set and the synthetic constructor replaces the passed false or null with the
        // declared default.
        var showClose: Boolean? = false
        var tapToDismiss: Boolean? = false
        var secondaryAction: Action? = null
        var additionalAction: Action? = null
        // identifier has no mask bit because it is not a constructor parameter; null here means
        // the key never appeared.
        var identifier: String? = null
        var imageUrl: String? = null
        var message: String? = null
        var primaryAction: Action? = null
        var priority: Priority? = null
        var title: String? = null

        // Starts with every bit set, and bits 0 to 3 are cleared as showClose, tapToDismiss,
        // secondaryAction and additionalAction are read; a bit still set asks the synthetic
        // constructor to use that parameter's default.
        var isMaskNotSet = -1
        // These flags mark non-constructor properties that were present in the JSON, so an
        // explicit null still overwrites the object's value while a missing key leaves it
        // untouched.
        var isImageURLSet = false
        var isMessageSet = false
        var isPrimaryActionSet = false
        var isPrioritySet = false
        var isTitleSet = false

        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped together with their values, so extra JSON keys do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null Boolean aborts the read with the exception built
                    // by Util.unexpectedNull.
                    showClose = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showClose", "showClose", reader)
                    isMaskNotSet = isMaskNotSet and 0x00000001.inv()
                }
                1 -> {
                    tapToDismiss = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tapToDismiss", "tapToDismiss", reader)
                    isMaskNotSet = isMaskNotSet and 0x00000002.inv()
                }
                2 -> {
                    // Action fields accept null yet still clear their bit, so an explicit null
                    // overrides the default.
                    secondaryAction = actionAdapter.fromJson(reader)
                    isMaskNotSet = isMaskNotSet and 0x00000004.inv()
                }
                3 -> {
                    additionalAction = actionAdapter.fromJson(reader)
                    isMaskNotSet = isMaskNotSet and 0x00000008.inv()
                }
                4 -> {
                    identifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    isImageURLSet = true
                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    isMessageSet = true
                }
                7 -> {
                    primaryAction = actionAdapter.fromJson(reader)
                    isPrimaryActionSet = true
                }
                8 -> {
                    priority = priorityAdapter.fromJson(reader)
                    isPrioritySet = true
                }
                9 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    isTitleSet = true
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffff0 means all four low bits were cleared, that is, every
        // constructor field was present, so the public constructor is used; the !! cannot fail
        // because those branches reject null.
        val alertNotification = if (isMaskNotSet == 0xfffffff0.toInt()) {
            AlertNotification(
                showClose!!,
                tapToDismiss!!,
                secondaryAction,
                additionalAction
            )
        } else {
            // Otherwise the reflective constructor is used. For example, with only showClose and
            // secondaryAction present the mask is -1 & ~1 & ~4 = 0xfffffffa, leaving bits 1 and 3
            // set so tapToDismiss and additionalAction take their defaults. The lookup runs only
            // while the cache is empty.
            val localConstructor = cachedConstructor ?: AlertNotification::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Action::class.java,
                Action::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // The trailing null fills the marker parameter that the synthetic constructor
            // signature requires.
            localConstructor.newInstance(
                showClose,
                tapToDismiss,
                secondaryAction,
                additionalAction,
                isMaskNotSet,
                null
            )
        }
        // Set the properties that the constructor does not take
        alertNotification.run {
            // A missing identifier keeps whatever value the constructed object already holds.
            this.identifier = identifier ?: alertNotification.identifier
            if (isImageURLSet) this.imageURL = imageUrl
            if (isMessageSet) this.message = message
            if (isPrimaryActionSet) this.primaryAction = primaryAction
            if (isPrioritySet) this.priority = priority
            if (isTitleSet) this.title = title
        }
        return alertNotification
    }

    /**
     * Function that serializes an object of type [AlertNotification]
     * and writes all fields to JSON [JsonWriter].
     */
    override fun toJson(writer: JsonWriter, value: AlertNotification?) {
        // Null values are rejected here; wrapping the adapter with nullSafe() lets callers write
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written on every call in this fixed order; null values are kept or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        with(writer) {
            name("showClose")
            booleanAdapter.toJson(writer, value.showClose)
            name("tapToDismiss")
            booleanAdapter.toJson(writer, value.tapToDismiss)
            name("secondaryAction")
            actionAdapter.toJson(writer, value.secondaryAction)
            name("additionalAction")
            actionAdapter.toJson(writer, value.additionalAction)
            name("identifier")
            stringAdapter.toJson(writer, value.identifier)
            name("imageURL")
            nullableStringAdapter.toJson(writer, value.imageURL)
            name("message")
            nullableStringAdapter.toJson(writer, value.message)
            name("primaryAction")
            actionAdapter.toJson(writer, value.primaryAction)
            name("priority")
            priorityAdapter.toJson(writer, value.priority)
            name("title")
            nullableStringAdapter.toJson(writer, value.title)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AlertNotification)"
}
