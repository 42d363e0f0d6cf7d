/*
 * Maps ToastNotification to and from JSON objects with Moshi, following the same flow as the alert
 * adapter but shaped by the toast's constructor. dismissTime, position, style and
 * backgroundImageURL go through the constructor and are tracked by a four-bit mask. identifier,
 * imageURL, message, primaryAction, priority and title are assigned afterwards, and only when
 * present. The delegate adapters and the lazily cached reflective constructor persist across
 * calls.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import notification.Position
import notification.Priority
import notification.Style
import java.lang.reflect.Constructor

/**
 * Generated [JsonAdapter] for [ToastNotification].
 */
class ToastNotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToastNotification>() {

    /**
     * JSON names read by [fromJson], in selection order.
     */
    private val options = JsonReader.Options.of(
        "dismissTime",
        "position",
        "style",
        "backgroundImageURL",
        "identifier",
        "imageURL",
        "message",
        "primaryAction",
        "priority",
        "title"
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "dismissTime")
    private val positionAdapter = moshi.adapter<Position>(Position::class.java, emptySet(), "position")
    private val styleAdapter = moshi.adapter<Style>(Style::class.java, emptySet(), "style")
    /**
     * This String adapter also reads and writes imageURL, message and title, whose values may be
     * null.
     */
    private val backgroundImageURLAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "backgroundImageURL")
    /**
     * A separate String adapter, used for identifier, where a null result is rejected.
     */
    private val identifierAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifier")
    private val primaryActionAdapter = moshi.adapter<Action>(Action::class.java, emptySet(), "primaryAction")
    private val priorityAdapter = moshi.adapter<Priority>(Priority::class.java, emptySet(), "priority")

    /**
     * Cached reference to the synthetic defaults constructor of [ToastNotification].
     */
    @Volatile
    private var cachedConstructor: Constructor<ToastNotification>? = null

    /**
     * Function that deserializes an object of type [ToastNotification]
     * by mapping all fields from JSON [JsonReader].
     * @param reader - a [JsonReader].
     * @return - instance of the mapped [ToastNotification] class.
     */
    override fun fromJson(reader: JsonReader): ToastNotification {
        reader.beginObject()

        // dismissTime 0 and the null position and style are placeholders; when their mask bit
        // stays set, the synthetic constructor substitutes 5, Position.TOP and Style.INFO.
        var dismissTime: Int? = 0
        var position: Position? = null
        var style: Style? = null
        var backgroundImageUrl: String? = null
        var identifier: String? = null
        var imageUrl: String? = null
        var message: String? = null
        var primaryAction: Action? = null
        var priority: Priority? = null
        var title: String? = null

        // Bits 0 to 3 track dismissTime, position, style and backgroundImageURL; a bit still set
        // at the end tells the synthetic constructor to apply that parameter's default.
        var isMaskNotSet = -1
        // These flags record which non-constructor keys appeared, so an explicit null overwrites
        // the object's value while an absent key leaves it.
        var isImageURLSet = false
        var isMessageSet = false
        var isPrimaryActionSet = false
        var isPrioritySet = false
        var isTitleSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped along with their values rather than
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null aborts the read here, because dismissTime cannot hold null.
                    dismissTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dismissTime", "dismissTime", reader)
                    isMaskNotSet = isMaskNotSet and 0x00000001.inv()
                }
                1 -> {
                    // Position and style also reject null, unlike backgroundImageURL, whose null
                    // still clears bit 3 and replaces the default.
                    position = positionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                    isMaskNotSet = isMaskNotSet and 0x00000002.inv()
                }
                2 -> {
                    style = styleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("style", "style", reader)
                    isMaskNotSet = isMaskNotSet and 0x00000004.inv()
                }
                3 -> {
                    backgroundImageUrl = backgroundImageURLAdapter.fromJson(reader)
                    isMaskNotSet = isMaskNotSet and 0x00000008.inv()
                }
                4 -> {
                    // identifier is outside the constructor, so it sets no bit; null values are
                    // refused.
                    identifier = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                5 -> {
                    imageUrl = backgroundImageURLAdapter.fromJson(reader)
                    isImageURLSet = true
                }
                6 -> {
                    message = backgroundImageURLAdapter.fromJson(reader)
                    isMessageSet = true
                }
                7 -> {
                    primaryAction = primaryActionAdapter.fromJson(reader)
                    isPrimaryActionSet = true
                }
                8 -> {
                    priority = priorityAdapter.fromJson(reader)
                    isPrioritySet = true
                }
                9 -> {
                    title = backgroundImageURLAdapter.fromJson(reader)
                    isTitleSet = true
                }
            }
        }
        reader.endObject()
        // All four bits cleared means every constructor field appeared, so the public constructor
        // runs; the checks above guarantee the !! operands are non-null.
        val toastNotification = if (isMaskNotSet == 0xfffffff0.toInt()) {
            ToastNotification(
                dismissTime!!,
                position!!,
                style!!,
                backgroundImageUrl
            )
        } else {
            // For example, JSON holding only style gives mask -1 & ~4 = 0xfffffffb, so the
            // reflective call yields dismissTime 5, Position.TOP and a null backgroundImageURL
            // alongside the parsed style.
            val localConstructor = cachedConstructor ?: ToastNotification::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Position::class.java,
                Style::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // The final null fills the marker parameter of the synthetic constructor signature.
            localConstructor.newInstance(
                dismissTime,
                position,
                style,
                backgroundImageUrl,
                isMaskNotSet,
                null
            )
        }
        // Set the properties that the constructor does not take
        toastNotification.run {
            // Without an identifier key, the value assigned by Notification's default is kept.
            this.identifier = identifier ?: toastNotification.identifier
            // Present keys overwrite even with null; absent keys leave Notification's defaults in
            // place.
            if (isImageURLSet) this.imageURL = imageUrl
            if (isMessageSet) this.message = message
            if (isPrimaryActionSet) this.primaryAction = primaryAction
            if (isPrioritySet) this.priority = priority
            if (isTitleSet) this.title = title
        }
        return toastNotification
    }

    /**
     * Function that serializes an object of type [ToastNotification]
     * and writes all fields to JSON [JsonWriter].
     */
    override fun toJson(writer: JsonWriter, value: ToastNotification?) {
        // A null value is refused; callers needing null output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the ten names is written in a fixed order, whatever the values hold.
        writer.beginObject()
        with(writer) {
            name("dismissTime")
            intAdapter.toJson(writer, value.dismissTime)
            name("position")
            positionAdapter.toJson(writer, value.position)
            name("style")
            styleAdapter.toJson(writer, value.style)
            name("backgroundImageURL")
            backgroundImageURLAdapter.toJson(writer, value.backgroundImageURL)
            name("identifier")
            identifierAdapter.toJson(writer, value.identifier)
            name("imageURL")
            backgroundImageURLAdapter.toJson(writer, value.imageURL)
            name("message")
            backgroundImageURLAdapter.toJson(writer, value.message)
            name("primaryAction")
            primaryActionAdapter.toJson(writer, value.primaryAction)
            name("priority")
            priorityAdapter.toJson(writer, value.priority)
            name("title")
            backgroundImageURLAdapter.toJson(writer, value.title)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ToastNotification)"
}
