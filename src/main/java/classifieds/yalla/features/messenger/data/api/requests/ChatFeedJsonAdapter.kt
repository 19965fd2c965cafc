/*
 * Converts ChatFeed to and from JSON with Moshi and hands each field to its own adapter. fromJson
 * skips unknown keys and rejects an explicit null for either field as soon as it is read. Once the
 * object closes, it rejects any field that never appeared. toJson writes feedId and then feedType.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatFeedJsonAdapter(moshi: Moshi) : JsonAdapter<ChatFeed>() {
    /**
     * selectName returns 0 for feedId and 1 for feedType, which matches the when branches below;
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedId", "feedType")

    private val feedIdAdapter: JsonAdapter<FeedId> = moshi.adapter(FeedId::class.java, emptySet(), "feedId")

    private val feedTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "feedType")

    override fun fromJson(reader: JsonReader): ChatFeed {
        // Both start null, so after the loop a null means the key was absent.
        var feedId: FeedId? = null
        var feedType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    feedId = feedIdAdapter.fromJson(reader)
                    if (feedId == null) {
                        throw JsonExceptions.unexpectedNull("feedId", "feedId", reader)
                    }
                }
                1 -> {
                    feedType = feedTypeAdapter.fromJson(reader)
                    if (feedType == null) {
                        throw JsonExceptions.unexpectedNull("feedType", "feedType", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in declaration order, so an object with neither key reports
        // feedId.
        if (feedId == null) {
            throw JsonExceptions.missingProperty("feedId", "feedId", reader)
        } else if (feedType == null) {
            throw JsonExceptions.missingProperty("feedType", "feedType", reader)
        } else {
            return ChatFeed(feedId, feedType)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatFeed?) {
        // The value must be non-null; callers that may pass null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedId")
        feedIdAdapter.toJson(writer, value.feedId)
        writer.name("feedType")
        feedTypeAdapter.toJson(writer, value.feedType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("ChatFeed")
            append(')')
        }
    }
}
