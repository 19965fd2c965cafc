/*
 * Reads and writes ChatUpdate as a JSON object with Moshi. fromJson walks the object's keys
 * through a fixed name table and hands each value to a per-type adapter that is built once from
 * the Moshi instance. It also records in a bit mask which properties with defaults the JSON
 * supplied. After the object closes, it checks the required properties and builds the instance. It
 * uses the plain constructor when no defaults are needed, and otherwise Kotlin's default-argument
 * constructor, found by reflection and cached. toJson writes all fifteen properties in declaration
 * order.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatUpdate>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this order, and inserting a name shifts every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedType",
            "ad", "opponent", "unread", "bottom", "isBlocked", "seen", "delivered", "updated",
            "isHidden", "threadId", "isWroteToThisChat", "isInitiator", "canSendText",
            "canSendImage")

    /**
     * One adapter per value type is shared by every property of that type; for example, intAdapter
     * reads both feedType and unread.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "feedType")

    /**
     * The adapter is typed as nullable, so a JSON null for ad is stored as null rather than
     * rejected.
     */
    private val chatAdAdapter: JsonAdapter<ChatAd?> = moshi.adapter<ChatAd?>(ChatAd::class.java,
            emptySet(), "ad")

    private val opponentAdapter: JsonAdapter<Opponent?> = moshi.adapter<Opponent?>(Opponent::class.java,
            emptySet(), "opponent")

    private val messageAdapter: JsonAdapter<Message> = moshi.adapter<Message>(Message::class.java,
            emptySet(), "bottom")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "isBlocked")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "seen")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "threadId")

    @Volatile
    private var cachedConstructor: Constructor<ChatUpdate>? = null

    override fun fromJson(reader: JsonReader): ChatUpdate {
        // The mask holds one bit per constructor parameter, and a set bit means "use the declared
        // default". Each defaulted property found in the JSON clears the bit at its parameter
        // position; for example, unread is parameter 3, so 0xfffffff7 clears bit 3.
        var mask = 0xffffffff.toInt()
        var feedType: Int? = null
        var ad: ChatAd? = null
        var opponent: Opponent? = null
        var unread: Int? = 0
        var bottom: Message? = null
        var isBlocked: Boolean? = false
        var seen: Long? = 0L
        var delivered: Long? = 0L
        var updated: Long? = 0L
        var isHidden: Boolean? = false
        var threadId: String? = null
        var isWroteToThisChat: Boolean? = false
        var isInitiator: Boolean? = false
        var canSendText: Boolean? = false
        var canSendImage: Boolean? = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against options and returns its index, or -1 for a name
            // not in the list.
            when (reader.selectName(options)) {
                // A JSON null for a non-nullable property fails at once with unexpectedNull.
                // feedType, bottom and threadId have no mask bit because they have no default; if
                // they are absent, that is caught only after the object ends.
                0 -> feedType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedType", "feedType", reader)
                1 -> ad = chatAdAdapter.fromJson(reader)
                2 -> opponent = opponentAdapter.fromJson(reader)
                3 -> {
                    unread = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unread", "unread", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> bottom = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottom", "bottom", reader)
                5 -> {
                    isBlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlocked", "isBlocked", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    seen = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seen", "seen", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    delivered = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivered", "delivered", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    updated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    isHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHidden", "isHidden", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId", "threadId", reader)
                11 -> {
                    isWroteToThisChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWroteToThisChat", "isWroteToThisChat", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    isInitiator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInitiator", "isInitiator", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    canSendText = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canSendText", "canSendText", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    canSendImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canSendImage", "canSendImage", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader stays positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8417 is the mask with all ten defaulted bits (3, 5–9 and 11–14) cleared, which
        // means every defaulted property appeared in the JSON. In that case the plain constructor
        // receives every value, and the !! calls cannot fail because those locals are never
        // reassigned to null.
        if (mask == 0xffff8417.toInt()) {
            return ChatUpdate(
                feedType = feedType ?: throw Util.missingProperty("feedType", "feedType", reader),
                ad = ad,
                opponent = opponent,
                unread = unread!!,
                bottom = bottom ?: throw Util.missingProperty("bottom", "bottom", reader),
                isBlocked = isBlocked!!,
                seen = seen!!,
                delivered = delivered!!,
                updated = updated!!,
                isHidden = isHidden!!,
                threadId = threadId ?: throw Util.missingProperty("threadId", "threadId", reader),
                isWroteToThisChat = isWroteToThisChat!!,
                isInitiator = isInitiator!!,
                canSendText = canSendText!!,
                canSendImage = canSendImage!!
            )
        } else {
            // Reaching this branch means at least one default is needed. The default-argument
            // constructor takes the fifteen values plus the mask and a marker, and substitutes the
            // declared default for each set bit. For example, JSON with only feedType, bottom and
            // threadId leaves the mask at 0xffffffff, so every optional property gets its default.
            val localConstructor = cachedConstructor
            // These parameter types must match the primary constructor's order exactly, with Int
            // for the mask and the marker class last; any mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val constructor = localConstructor ?: ChatUpdate::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                ChatAd::class.java,
                Opponent::class.java,
                Int::class.javaPrimitiveType,
                Message::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Two threads can both find the cache empty and both look up the constructor; they
                // get the same constructor, so the later write only replaces an equal value.
                this.cachedConstructor = it
            }
            // A missing required property throws missingProperty before the constructor runs; the
            // trailing null fills the marker parameter.
            return constructor.newInstance(
                feedType ?: throw Util.missingProperty("feedType", "feedType", reader),
                ad,
                opponent,
                unread,
                bottom ?: throw Util.missingProperty("bottom", "bottom", reader),
                isBlocked,
                seen,
                delivered,
                updated,
                isHidden,
                threadId ?: throw Util.missingProperty("threadId", "threadId", reader),
                isWroteToThisChat,
                isInitiator,
                canSendText,
                canSendImage,
                mask,
                null
            )
        }
    }

    /**
     * Each property is written through the adapter for its type, and ad and opponent are passed to
     * their adapters even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: ChatUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedType")
        intAdapter.toJson(writer, value_.feedType)
        writer.name("ad")
        chatAdAdapter.toJson(writer, value_.ad)
        writer.name("opponent")
        opponentAdapter.toJson(writer, value_.opponent)
        writer.name("unread")
        intAdapter.toJson(writer, value_.unread)
        writer.name("bottom")
        messageAdapter.toJson(writer, value_.bottom)
        writer.name("isBlocked")
        booleanAdapter.toJson(writer, value_.isBlocked)
        writer.name("seen")
        longAdapter.toJson(writer, value_.seen)
        writer.name("delivered")
        longAdapter.toJson(writer, value_.delivered)
        writer.name("updated")
        longAdapter.toJson(writer, value_.updated)
        writer.name("isHidden")
        booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("threadId")
        stringAdapter.toJson(writer, value_.threadId)
        writer.name("isWroteToThisChat")
        booleanAdapter.toJson(writer, value_.isWroteToThisChat)
        writer.name("isInitiator")
        booleanAdapter.toJson(writer, value_.isInitiator)
        writer.name("canSendText")
        booleanAdapter.toJson(writer, value_.canSendText)
        writer.name("canSendImage")
        booleanAdapter.toJson(writer, value_.canSendImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatUpdate)"
}
