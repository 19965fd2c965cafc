/*
 * Reads and writes FeedId as a JSON object with "adId", "userId1" and "userId2" keys. adId is
 * optional: an absent key and a JSON null both yield null. Each user id must be present and
 * non-null, or fromJson throws. Fields are collected into nullable locals during the key loop, and
 * the FeedId is built only after endObject.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedIdJsonAdapter(moshi: Moshi) : JsonAdapter<FeedId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "userId1", "userId2")
    private val adIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, setOf(), "adId")
    /**
     * One long adapter serves both user ids; the "userId1" name passed here only labels the
     * adapter lookup.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, setOf(), "userId1")

    override fun fromJson(reader: JsonReader): FeedId {
        var adId: Long? = null
        var userId1: Long? = null
        var userId2: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adId = adIdAdapter.fromJson(reader)
                1 -> userId1 = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("userId1", "userId1", reader)
                2 -> userId2 = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("userId2", "userId2", reader)
                -1 -> {
                    // Unknown keys come back as -1. Both the name and its value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedId(
            adId = adId,
            userId1 = userId1 ?: throw JsonExceptions.missingProperty("userId1", "userId1", reader),
            userId2 = userId2 ?: throw JsonExceptions.missingProperty("userId2", "userId2", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        // adId is written even when it is null. Whether that null appears in the output depends on
        // the writer's serializeNulls setting.
        adIdAdapter.toJson(writer, value.adId)
        writer.name("userId1")
        longAdapter.toJson(writer, value.userId1)
        writer.name("userId2")
        longAdapter.toJson(writer, value.userId2)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("FeedId").append(')')
    }
}
