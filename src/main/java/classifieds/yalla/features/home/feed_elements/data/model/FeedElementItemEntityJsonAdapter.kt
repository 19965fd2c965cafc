/*
 * Converts FeedElementItemEntity to and from JSON by hand, with no reflection. One key table maps
 * each JSON name to a position, and a set of per-type Moshi adapters are looked up once in the
 * constructor and reused. fromJson gathers values into nullable locals while it walks the object,
 * then builds the entity, with id as the only required key. toJson writes the same keys back in
 * one fixed order through the same adapters.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import classifieds.yalla.features.messenger.data.api.responses.DeepLinkAction
import classifieds.yalla.model3.ad.AdTrackingInfo
import classifieds.yalla.model3.ad.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction to resolve child adapters, so any custom
 * adapters for Image, DeepLinkAction or AdTrackingInfo must already be registered when this
 * adapter is built.
 */
class FeedElementItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedElementItemEntity>() {
    /**
     * selectName returns a key's position in this list, and fromJson's when branches 0 to 20
     * depend on that order; inserting or reordering names without renumbering the branches would
     * put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "image",
        "images",
        "title",
        "order_id",
        "button_action",
        "currency",
        "symbol",
        "price",
        "price_type",
        "is_negotiable",
        "is_vip",
        "is_freedom",
        "is_ppv",
        "is_identity",
        "campaign_show",
        "tracking_info",
        "description",
        "title_color",
        "description_color",
        "background_color"
    )
  
    /**
     * Long::class.java is the primitive long type, so this adapter is meant for the non-null id;
     * the last argument only names the property in Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
  
    /**
     * Shared by all eight String properties (image, title, currency, symbol, description and the
     * three colour fields); the "image" label just comes from its first use.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "image")
  
    /**
     * Parameterized List<Image> type, so Moshi picks a list adapter that reads each element with
     * Image's own adapter.
     */
    private val imagesAdapter: JsonAdapter<List<Image>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(), "images")
  
    /**
     * javaObjectType gives the boxed Integer, which lets JSON null map to a Kotlin null; shared by
     * orderId and priceType.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "orderId")
  
    private val deepLinkActionAdapter: JsonAdapter<DeepLinkAction?> =
            moshi.adapter(DeepLinkAction::class.java, emptySet(), "deepLinkAction")
  
    /**
     * Kept separate from longAdapter because price is nullable, so it uses the boxed Long type
     * rather than the primitive one.
     */
    private val priceAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "price")
  
    /**
     * One boxed Boolean adapter serves all six flags, from isNegotiable through campaignShow.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isNegotiable")
  
    private val trackingInfoAdapter: JsonAdapter<List<AdTrackingInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdTrackingInfo::class.java),
            emptySet(), "trackingInfo")
  
    /**
     * Example: {"id": 7, "price": null, "foo": 1} gives id 7, price null and every other property
     * null, and foo is skipped. If a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): FeedElementItemEntity {
        // Every local starts as null, so a key that never appears stays null; id is nullable here
        // only so its absence can be detected after the loop.
        var id: Long? = null
        var image: String? = null
        var images: List<Image>? = null
        var title: String? = null
        var orderId: Int? = null
        var deepLinkAction: DeepLinkAction? = null
        var currency: String? = null
        var symbol: String? = null
        var price: Long? = null
        var priceType: Int? = null
        var isNegotiable: Boolean? = null
        var isVip: Boolean? = null
        var isFreedom: Boolean? = null
        var isPPV: Boolean? = null
        var isIdentity: Boolean? = null
        var campaignShow: Boolean? = null
        var trackingInfo: List<AdTrackingInfo>? = null
        var description: String? = null
        var titleColor: String? = null
        var descriptionColor: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for any
            // name not in the table.
            when (reader.selectName(this.options)) {
                // A null id is rejected immediately with an error naming both the property and its
                // JSON key, instead of waiting for the missing-key check.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> image = this.stringAdapter.fromJson(reader)
                2 -> images = this.imagesAdapter.fromJson(reader)
                3 -> title = this.stringAdapter.fromJson(reader)
                4 -> orderId = this.integerAdapter.fromJson(reader)
                5 -> deepLinkAction = this.deepLinkActionAdapter.fromJson(reader)
                6 -> currency = this.stringAdapter.fromJson(reader)
                7 -> symbol = this.stringAdapter.fromJson(reader)
                8 -> price = this.priceAdapter.fromJson(reader)
                9 -> priceType = this.integerAdapter.fromJson(reader)
                10 -> isNegotiable = this.booleanAdapter.fromJson(reader)
                11 -> isVip = this.booleanAdapter.fromJson(reader)
                12 -> isFreedom = this.booleanAdapter.fromJson(reader)
                13 -> isPPV = this.booleanAdapter.fromJson(reader)
                14 -> isIdentity = this.booleanAdapter.fromJson(reader)
                15 -> campaignShow = this.booleanAdapter.fromJson(reader)
                16 -> trackingInfo = this.trackingInfoAdapter.fromJson(reader)
                17 -> description = this.stringAdapter.fromJson(reader)
                18 -> titleColor = this.stringAdapter.fromJson(reader)
                19 -> descriptionColor = this.stringAdapter.fromJson(reader)
                20 -> backgroundColor = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, including nested objects or arrays, so the loop
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building the entity makes a malformed object fail here rather
        // than after a partly valid entity is created.
        reader.endObject()
        // An object without an id key fails here with missingProperty; all other properties pass
        // through, null or not.
        return FeedElementItemEntity(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            image = image,
            images = images,
            title = title,
            orderId = orderId,
            deepLinkAction = deepLinkAction,
            currency = currency,
            symbol = symbol,
            price = price,
            priceType = priceType,
            isNegotiable = isNegotiable,
            isVip = isVip,
            isFreedom = isFreedom,
            isPPV = isPPV,
            isIdentity = isIdentity,
            campaignShow = campaignShow,
            trackingInfo = trackingInfo,
            description = description,
            titleColor = titleColor,
            descriptionColor = descriptionColor,
            backgroundColor = backgroundColor
        )
    }
  
    /**
     * All 21 keys are written in the same order as options; whether null-valued keys actually
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FeedElementItemEntity?) {
        // A null entity is refused outright; callers that need to write null must use the
        // nullSafe() wrapper instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("image")
        this.stringAdapter.toJson(writer, value_.image)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value_.images)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("order_id")
        this.integerAdapter.toJson(writer, value_.orderId)
        writer.name("button_action")
        this.deepLinkActionAdapter.toJson(writer, value_.deepLinkAction)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value_.currency)
        writer.name("symbol")
        this.stringAdapter.toJson(writer, value_.symbol)
        writer.name("price")
        this.priceAdapter.toJson(writer, value_.price)
        writer.name("price_type")
        this.integerAdapter.toJson(writer, value_.priceType)
        writer.name("is_negotiable")
        this.booleanAdapter.toJson(writer, value_.isNegotiable)
        writer.name("is_vip")
        this.booleanAdapter.toJson(writer, value_.isVip)
        writer.name("is_freedom")
        this.booleanAdapter.toJson(writer, value_.isFreedom)
        writer.name("is_ppv")
        this.booleanAdapter.toJson(writer, value_.isPPV)
        writer.name("is_identity")
        this.booleanAdapter.toJson(writer, value_.isIdentity)
        writer.name("campaign_show")
        this.booleanAdapter.toJson(writer, value_.campaignShow)
        writer.name("tracking_info")
        this.trackingInfoAdapter.toJson(writer, value_.trackingInfo)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("title_color")
        this.stringAdapter.toJson(writer, value_.titleColor)
        writer.name("description_color")
        this.stringAdapter.toJson(writer, value_.descriptionColor)
        writer.name("background_color")
        this.stringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
  
    override fun toString(): String {
        // 43 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters,
        // "FeedElementItemEntity" has 21 and ")" has 1.
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(")
        sb.append("FeedElementItemEntity")
        sb.append(')')
        return sb.toString()
    }
}
