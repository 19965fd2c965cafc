/*
 * Converts DeleteChatsRequest to and from a JSON object with "feeds" and "ref" keys. Reading walks
 * the object key by key and maps each name through the options table to a branch index. The
 * request is built only after endObject, so a missing "feeds" throws while a missing "ref" falls
 * back to "BulkHideChat". Writing always emits both keys, feeds first and then ref.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteChatsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteChatsRequest>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feeds", "ref")
    private val feedsAdapter: JsonAdapter<List<ChatFeed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatFeed::class.java),
            setOf(),
        "feeds"
    )
    private val refAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "ref")

    override fun fromJson(reader: JsonReader): DeleteChatsRequest {
        var feeds: List<ChatFeed>? = null
        var ref: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. An explicit JSON null for either key
            // throws rather than taking the default.
            when (reader.selectName(options)) {
                0 -> feeds = feedsAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("feeds", "feeds", reader)
                1 -> ref = refAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteChatsRequest(
            feeds = feeds ?: throw JsonExceptions.missingProperty("feeds", "feeds", reader),
            ref = ref ?: "BulkHideChat"
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteChatsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feeds")
        feedsAdapter.toJson(writer, value.feeds)
        writer.name("ref")
        refAdapter.toJson(writer, value.ref)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeleteChatsRequest").append(')')
    }
}
