/*
 * Converts ChatUpdatesRequest to and from JSON with Moshi. fromJson walks the object once, sends
 * each of the nine known keys to an adapter by its selectName index and skips the rest. ref, skip,
 * limit, syncTime and feedType must be present and non-null, while type, status, feedId and sort
 * may be absent or null. toJson writes all nine names in declaration order. Fields of the same
 * shape share one adapter.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatUpdatesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatUpdatesRequest>() {
    /**
     * Each name's position in this list is the index matched in fromJson, so reordering it
     * requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ref", "skip", "limit", "syncTime", "type", "status", "feedType", "feedId", "sort")

    private val refAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ref")

    /**
     * Shared by skip and limit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "skip")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "syncTime")

    /**
     * Shared by type and status, which accept null without a check.
     */
    private val intListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "type")

    /**
     * Has the same list type as intListAdapter but serves only feedType, whose null is rejected in
     * fromJson.
     */
    private val feedTypeListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "feedType")

    private val feedIdAdapter: JsonAdapter<FeedId?> = moshi.adapter(FeedId::class.java, emptySet(), "feedId")

    private val sortAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sort")

    override fun fromJson(reader: JsonReader): ChatUpdatesRequest {
        // Every field starts null, so once the object ends, a required field that is still null
        // means its key never appeared.
        var ref: String? = null
        var skip: Int? = null
        var limit: Int? = null
        var syncTime: Long? = null
        var type: List<Int>? = null
        var status: List<Int>? = null
        var feedType: List<Int>? = null
        var feedId: FeedId? = null
        var sort: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ref = refAdapter.fromJson(reader)
                    if (ref == null) {
                        throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                    }
                }
                1 -> {
                    skip = intAdapter.fromJson(reader)
                    if (skip == null) {
                        throw JsonExceptions.unexpectedNull("skip", "skip", reader)
                    }
                }
                2 -> {
                    limit = intAdapter.fromJson(reader)
                    if (limit == null) {
                        throw JsonExceptions.unexpectedNull("limit", "limit", reader)
                    }
                }
                3 -> {
                    syncTime = longAdapter.fromJson(reader)
                    if (syncTime == null) {
                        throw JsonExceptions.unexpectedNull("syncTime", "syncTime", reader)
                    }
                }
                // type and status stay null for either an explicit JSON null or an absent key, and
                // the constructor accepts both.
                4 -> type = intListAdapter.fromJson(reader)
                5 -> status = intListAdapter.fromJson(reader)
                6 -> {
                    feedType = feedTypeListAdapter.fromJson(reader)
                    if (feedType == null) {
                        throw JsonExceptions.unexpectedNull("feedType", "feedType", reader)
                    }
                }
                7 -> feedId = feedIdAdapter.fromJson(reader)
                8 -> sort = sortAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in this order, so when several are missing the error names
        // the first of ref, skip, limit, syncTime and feedType.
        if (ref == null) {
            throw JsonExceptions.missingProperty("ref", "ref", reader)
        } else if (skip == null) {
            throw JsonExceptions.missingProperty("skip", "skip", reader)
        } else if (limit == null) {
            throw JsonExceptions.missingProperty("limit", "limit", reader)
        } else if (syncTime == null) {
            throw JsonExceptions.missingProperty("syncTime", "syncTime", reader)
        } else if (feedType == null) {
            throw JsonExceptions.missingProperty("feedType", "feedType", reader)
        } else {
            // Arguments are passed by position in constructor order, so a new field in
            // ChatUpdatesRequest means updating this call, options and toJson together.
            return ChatUpdatesRequest(ref, skip, limit, syncTime, type, status, feedType, feedId, sort)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatUpdatesRequest?) {
        // The value must be non-null; wrap this adapter with nullSafe() to accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ref")
        refAdapter.toJson(writer, value.ref)
        writer.name("skip")
        intAdapter.toJson(writer, value.skip)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("syncTime")
        longAdapter.toJson(writer, value.syncTime)
        writer.name("type")
        // A null type, status, feedId or sort reaches the writer as a JSON null, which Moshi's
        // writer drops unless null serialization is enabled.
        intListAdapter.toJson(writer, value.type)
        writer.name("status")
        intListAdapter.toJson(writer, value.status)
        writer.name("feedType")
        feedTypeListAdapter.toJson(writer, value.feedType)
        writer.name("feedId")
        feedIdAdapter.toJson(writer, value.feedId)
        writer.name("sort")
        sortAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("ChatUpdatesRequest")
            append(')')
        }
    }
}
