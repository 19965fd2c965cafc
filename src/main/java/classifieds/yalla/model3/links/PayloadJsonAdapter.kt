/*
 * Converts Payload objects to and from JSON objects with snake_case keys, reading all seventeen
 * fields as nullable values. fromJson matches each key by its position in the options table,
 * stores the value in a local, and clears one bit of a mask for each key it sees; unknown keys are
 * skipped. When every key was seen, Payload is built directly. Otherwise a reflective constructor
 * that takes the mask fills the missing fields with Payload's declared defaults, and that
 * constructor is cached across calls. toJson writes every field under its key in the same order.
 */
package classifieds.yalla.model3.links

import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.filter.data.model.FilterDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payload>() {
    /**
     * The index of a name in this list is what selectName returns. It must match the when branches
     * in fromJson and the mask bit each branch clears, since index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_id",
        "ad_owner",
        "chat_user_from",
        "chat_user_to",
        "ad_id",
        "user_id",
        "chat_id",
        "ad_ids",
        "package_id",
        "filter",
        "message_text",
        "message_type",
        "message_details",
        "submit_url",
        "next_page_url",
        "url",
        "custom_feed_url")

    /**
     * Shared by all seven Long fields, category_id through chat_id. It is looked up for the boxed
     * Long type, so the fields can hold null.
     */
    private val categoryIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "categoryId")

    private val adIdsAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "adIds")

    /**
     * Also used for message_type, because both fields are boxed Int values.
     */
    private val packageIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "packageId")

    private val filterAdapter: JsonAdapter<FilterDTO?> = moshi.adapter(FilterDTO::class.java,
        emptySet(), "filter")

    /**
     * Reused for every String field: message_text, submit_url, next_page_url, url and
     * custom_feed_url.
     */
    private val messageTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "messageText")

    private val messageDetailsAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "messageDetails")

    @Volatile
    private var constructorCache: Constructor<Payload>? = null

    override fun fromJson(reader: JsonReader): Payload {
        reader.beginObject()
        // Starts with all 32 bits set. Each key found clears bit n for option index n, so any set
        // bit among the low 17 marks a field that was absent.
        var mask = -1
        var categoryId: Long? = null
        var adOwner: Long? = null
        var chatUserFrom: Long? = null
        var chatUserTo: Long? = null
        var adId: Long? = null
        var userId: Long? = null
        var chatId: Long? = null
        var adIds: List<Long>? = null
        var packageId: Int? = null
        var filter: FilterDTO? = null
        var messageText: String? = null
        var messageType: Int? = null
        var messageDetails: Map<String, String>? = null
        var submitUrl: String? = null
        var nextPageUrl: String? = null
        var url: String? = null
        var customFeedUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = categoryIdAdapter.fromJson(reader)
                    // The bit is cleared with no null check on the value read, so an explicit JSON
                    // null is kept as null rather than replaced by a default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    adOwner = categoryIdAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    chatUserFrom = categoryIdAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    chatUserTo = categoryIdAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    adId = categoryIdAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    userId = categoryIdAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    chatId = categoryIdAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    adIds = adIdsAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    packageId = packageIdAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    filter = filterAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    messageText = messageTextAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    messageType = packageIdAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    messageDetails = messageDetailsAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    submitUrl = messageTextAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    nextPageUrl = messageTextAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    url = messageTextAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    customFeedUrl = messageTextAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                -1 -> {
                    // selectName returns -1 for an unrecognised key without consuming it, so both
                    // the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 17 properties were present: no defaults needed
        if (mask == 0xfffe0000.toInt()) {
            return Payload(
                categoryId,
                adOwner,
                chatUserFrom,
                chatUserTo,
                adId,
                userId,
                chatId,
                adIds,
                packageId,
                filter,
                messageText,
                messageType,
                messageDetails,
                submitUrl,
                nextPageUrl,
                url,
                customFeedUrl
            )
        } else {
            // Example: with only category_id and ad_id present, mask is 0xffffffee. Bits 1–3 and
            // 5–16 stay set, so the constructor uses Payload's declared defaults for those fifteen
            // parameters. The types listed mirror Payload's seventeen fields, followed by the Int
            // mask and the marker type. If they drift from Payload's declaration,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorCache
                    ?: Payload::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    FilterDTO::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorCache = it
                    }
            // The arguments must stay in the same order as the parameter types above, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                categoryId,
                adOwner,
                chatUserFrom,
                chatUserTo,
                adId,
                userId,
                chatId,
                adIds,
                packageId,
                filter,
                messageText,
                messageType,
                messageDetails,
                submitUrl,
                nextPageUrl,
                url,
                customFeedUrl,
                mask,
                null
            )
        }
    }

    /**
     * A null Payload throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Payload?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call in option order, with no check for null field values.
        // How nulls appear in the output is left to the field adapters and the writer.
        writer.beginObject()
        writer.name("category_id")
        categoryIdAdapter.toJson(writer, value.categoryId)
        writer.name("ad_owner")
        categoryIdAdapter.toJson(writer, value.adOwner)
        writer.name("chat_user_from")
        categoryIdAdapter.toJson(writer, value.chatUserFrom)
        writer.name("chat_user_to")
        categoryIdAdapter.toJson(writer, value.chatUserTo)
        writer.name("ad_id")
        categoryIdAdapter.toJson(writer, value.adId)
        writer.name("user_id")
        categoryIdAdapter.toJson(writer, value.userId)
        writer.name("chat_id")
        categoryIdAdapter.toJson(writer, value.chatId)
        writer.name("ad_ids")
        adIdsAdapter.toJson(writer, value.adIds)
        writer.name("package_id")
        packageIdAdapter.toJson(writer, value.packageId)
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.name("message_text")
        messageTextAdapter.toJson(writer, value.messageText)
        writer.name("message_type")
        packageIdAdapter.toJson(writer, value.messageType)
        writer.name("message_details")
        messageDetailsAdapter.toJson(writer, value.messageDetails)
        writer.name("submit_url")
        messageTextAdapter.toJson(writer, value.submitUrl)
        writer.name("next_page_url")
        messageTextAdapter.toJson(writer, value.nextPageUrl)
        writer.name("url")
        messageTextAdapter.toJson(writer, value.url)
        writer.name("custom_feed_url")
        messageTextAdapter.toJson(writer, value.customFeedUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payload").append(')')
    }
}
