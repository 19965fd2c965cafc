/*
 * Converts a Subscription to and from a JSON object with the keys id, title, description,
 * new_ads_count, has_new_ads and filter. Each value goes to an adapter taken from the Moshi
 * instance at construction. Reading stores each key's value in a nullable local as the keys
 * arrive, in any order, and builds the Subscription only after the object closes. So a key holding
 * JSON null fails as soon as it is read, while a key that never appears fails at the end. Writing
 * emits all six keys in a fixed order and rejects a null Subscription.
 */
package classifieds.yalla.features.subscriptions.searches.model

import classifieds.yalla.filter.data.model.FilterDTO

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * The position of each name is the case number that selectName returns in fromJson, so
     * reordering these names means reordering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "description",
            "new_ads_count",
            "has_new_ads",
            "filter")

    /**
     * Shared by id and new_ads_count; the trailing name is only the field label passed to Moshi
     * for this lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Reused for both title and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasNewAds")

    private val filterAdapter: JsonAdapter<FilterDTO> = moshi.adapter(FilterDTO::class.java, emptySet(),
            "filter")

    override fun fromJson(reader: JsonReader): Subscription {
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var newAdsCount: Long? = null
        var hasNewAds: Boolean? = null
        var filter: FilterDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present id key with a JSON null value throws here instead of leaving id unset;
                // if the key repeats, the later value overwrites the earlier one.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
                        reader)
                3 -> newAdsCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newAdsCount", "new_ads_count",
                        reader)
                4 -> hasNewAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNewAds", "has_new_ads",
                        reader)
                5 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter", "filter",
                        reader)
                -1 -> {
                // Unknown name, skip it.
                    reader.skipName()
                    // The key and its whole value are discarded, including any nested object or
                    // array, so extra fields from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; keys that never appeared are detected only after this, in
        // the constructor arguments below.
        reader.endObject()
        // Checks run in argument order, so the first absent key is the one reported; for example,
        // a payload lacking has_new_ads fails with both hasNewAds and has_new_ads named in the
        // error.
        return Subscription(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                newAdsCount ?: throw Util.missingProperty("newAdsCount", "new_ads_count", reader),
                hasNewAds ?: throw Util.missingProperty("hasNewAds", "has_new_ads", reader),
                filter ?: throw Util.missingProperty("filter", "filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same snake_case spelling that fromJson matches, so the output
        // reads back through this adapter.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("new_ads_count")
        longAdapter.toJson(writer, value_.newAdsCount)
        writer.name("has_new_ads")
        booleanAdapter.toJson(writer, value_.hasNewAds)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Subscription)"
    }
}
