/*
 * Converts between JSON objects and Message values for Moshi, reading and writing ten known keys.
 * fromJson streams the object once and collects each value in a local. The options table routes
 * each key to a delegate adapter supplied by the Moshi instance passed in. When is_deleted was
 * present, fromJson calls Message's primary constructor. When it was absent, fromJson uses a
 * reflected defaults constructor, which it looks up once and caches in constructor. toJson needs a
 * non-null value and writes the same keys back.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.deeplink.data.model.DeeplinkActionButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class MessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Message>() {
    /**
     * selectName returns a key's index in this list, so positions 0 to 9 must match the branches
     * in fromJson, and is_deleted must stay at index 7 to match its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "payload",
        "created",
        "origin",
        "recipient",
        "media",
        "buttons",
        "is_deleted",
        "kind",
        "type",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "created")
    private val mediaListAdapter: JsonAdapter<List<Media>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Media::class.java),
            emptySet(),
            "media",
        )
    private val buttonListAdapter: JsonAdapter<List<DeeplinkActionButton>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeeplinkActionButton::class.java),
            emptySet(),
            "button",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "kind")

    /**
     * The defaults constructor is cached after its first lookup and is volatile so other threads
     * see the stored value; concurrent first calls may each do the reflective lookup and store it.
     */
    @Volatile
    private var constructor: Constructor<Message>? = null

    override fun fromJson(reader: JsonReader): Message {
        val constructor = this.constructor
        // Each cleared bit marks a defaulted constructor parameter that was read from JSON
        var mask = -1
        // Required fields start as null so an absent key can be told apart from a present one when
        // the Message is built.
        var id: String? = null
        var payload: String? = null
        var created: Long? = null
        var origin: Long? = null
        var recipient: Long? = null
        var media: List<Media>? = null
        var buttons: List<DeeplinkActionButton>? = null
        // If is_deleted is absent, this false is passed but ignored: bit 7 of mask stays set, so
        // the defaults constructor substitutes Message's own default.
        var isDeleted: Boolean? = false
        var kind: Int? = null
        var type: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull; if a key repeats, the later value
                    // overwrites the earlier one.
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    payload =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("payload", "payload", reader)
                }
                2 -> {
                    created =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("created", "created", reader)
                }
                3 -> {
                    origin = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("origin", "origin", reader)
                }
                4 -> {
                    recipient =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("recipient", "recipient", reader)
                }
                5 -> {
                    // media, buttons, kind and type accept null and are passed on unchanged.
                    media = mediaListAdapter.fromJson(reader)
                }
                6 -> {
                    buttons = buttonListAdapter.fromJson(reader)
                }
                7 -> {
                    isDeleted =
                        booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isDeleted", "is_deleted", reader)
                    // This clears bit 7 (0x80): -1 and 0xFFFFFF7F gives 0xFFFFFF7F, which is -129.
                    mask = mask and 0xFFFF_FF7F.toInt()
                }
                8 -> {
                    kind = integerAdapter.fromJson(reader)
                }
                9 -> {
                    type = integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // No other bit is ever cleared, so this test holds exactly when is_deleted was read; every
        // argument is then known and reflection is avoided.
        if (mask == 0xFFFF_FF7F.toInt()) {
            return Message(
                id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                payload ?: throw JsonExceptions.missingProperty("payload", "payload", reader),
                created ?: throw JsonExceptions.missingProperty("created", "created", reader),
                origin ?: throw JsonExceptions.missingProperty("origin", "origin", reader),
                recipient ?: throw JsonExceptions.missingProperty("recipient", "recipient", reader),
                media,
                buttons,
                isDeleted ?: false,
                kind,
                type,
            )
        }

        // The defaults constructor takes the ten fields followed by an Int mask and a marker
        // parameter.
        val resolvedConstructor = constructor ?: Message::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructor = it }

        // Absent required keys still throw missingProperty here; the marker slot receives null.
        return resolvedConstructor.newInstance(
            id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            payload ?: throw JsonExceptions.missingProperty("payload", "payload", reader),
            created ?: throw JsonExceptions.missingProperty("created", "created", reader),
            origin ?: throw JsonExceptions.missingProperty("origin", "origin", reader),
            recipient ?: throw JsonExceptions.missingProperty("recipient", "recipient", reader),
            media,
            buttons,
            isDeleted,
            kind,
            type,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("payload")
        stringAdapter.toJson(writer, value.payload)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("origin")
        longAdapter.toJson(writer, value.origin)
        writer.name("recipient")
        longAdapter.toJson(writer, value.recipient)
        writer.name("media")
        mediaListAdapter.toJson(writer, value.media)
        // The buttons key is filled from the Message property named button.
        writer.name("buttons")
        buttonListAdapter.toJson(writer, value.button)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value.isDeleted)
        writer.name("kind")
        integerAdapter.toJson(writer, value.kind)
        writer.name("type")
        integerAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity of 29 equals the length of the result: 21 characters for the prefix, 7 for
     * Message and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }
}
