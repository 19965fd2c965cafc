/*
 * Reads and writes FeedAds as a JSON object, handing each field to a nested adapter that Moshi
 * supplies when this adapter is built. fromJson walks the object's keys once and matches each one
 * against a fixed option list. It keeps the latest value for each field in a local variable, and
 * only after the closing brace does it check that both required fields were seen before building
 * the model. toJson writes the five keys in a fixed order.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.ads.data.model.AdFeedBannerDTO

class FeedAdsJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<FeedAds>() {
    /**
     * The indexes here are what selectName returns, so this order must match the 0..4 branches in
     * fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("items", "_links", "_relatedFeed", "_meta", "feed_banner")

    private val itemsAdapter: com.squareup.moshi.JsonAdapter<List<classifieds.yalla.model3.ad.FeedAd>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                classifieds.yalla.model3.ad.FeedAd::class.java), setOf(), "items")

    private val linksAdapter: com.squareup.moshi.JsonAdapter<classifieds.yalla.shared.data.model.PaginationLinks> =
        moshi.adapter(classifieds.yalla.shared.data.model.PaginationLinks::class.java, setOf(),
                "links")

    /**
     * This adapter has a nullable type, as do the meta and banner adapters, because these three
     * model fields may be null.
     */
    private val relatedFeedLinksAdapter:
        com.squareup.moshi.JsonAdapter<classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks?> =
        moshi.adapter(classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks::class.java, setOf(),
                "relatedFeedLinks")

    private val metaAdapter: com.squareup.moshi.JsonAdapter<classifieds.yalla.shared.data.model.PaginationMeta?> =
        moshi.adapter(classifieds.yalla.shared.data.model.PaginationMeta::class.java, setOf(), "meta")

    private val feedBannerAdapter: com.squareup.moshi.JsonAdapter<AdFeedBannerDTO?> =
        moshi.adapter(AdFeedBannerDTO::class.java, emptySet(),
            "feedBanner")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): classifieds.yalla.model3.ad.FeedAds {
        var items: List<classifieds.yalla.model3.ad.FeedAd>? = null
        var links: classifieds.yalla.shared.data.model.PaginationLinks? = null
        var relatedFeedLinks: classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks? =
            null
        var meta: classifieds.yalla.shared.data.model.PaginationMeta? = null
        var feedBanner: AdFeedBannerDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null items value fails at once, while a missing items key is
                    // only caught after the loop, with a missing-property error instead.
                    items = itemsAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("items", "items", reader)
                }
                1 -> {
                    links = linksAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("links", "_links", reader)
                }
                // Optional fields have no null check, so a null result is stored as is, and a
                // repeated key overwrites the earlier value.
                2 -> relatedFeedLinks = relatedFeedLinksAdapter.fromJson(reader)
                3 -> meta = metaAdapter.fromJson(reader)
                4 -> feedBanner = feedBannerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value must be skipped to keep the reader in step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a payload with items but no _links key stops here with a missing-property
        // error for links.
        return classifieds.yalla.model3.ad.FeedAds(
                items = items ?: throw JsonExceptions.missingProperty("items", "items",
                        reader),
                links = links ?: throw JsonExceptions.missingProperty("links", "_links",
                        reader),
                relatedFeedLinks = relatedFeedLinks,
                meta = meta,
                feedBanner = feedBanner
        )
    }

	override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: classifieds.yalla.model3.ad.FeedAds?):
            Unit {
        // This adapter accepts no null root value; a caller that needs one must wrap it in
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("_relatedFeed")
        relatedFeedLinksAdapter.toJson(writer, value_.relatedFeedLinks)
        writer.name("_meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("feed_banner")
        feedBannerAdapter.toJson(writer, value_.feedBanner)
        writer.endObject()
    }

	/**
	 * Capacity 29 is the exact length of the result: 21 for the prefix, 7 for the type name and 1
	 * for the closing parenthesis.
	 */
	override fun toString(): String =
            buildString(29) {
                append("GeneratedJsonAdapter(").append("FeedAds").append(')')
            }
}
