/*
 * Converts PPVCampaignBuilderResponse to and from JSON with Moshi, mapping each snake_case key to
 * its Kotlin property. fromJson matches keys through the options table, hands each value to a
 * delegate adapter taken from Moshi at construction, and gathers results in locals before building
 * the object. Required keys (id, currency, country_id, prices, durations) make it throw when null
 * or absent, while a bit mask records whether limit and notification appeared, which picks between
 * the plain constructor and a reflectively cached defaults constructor. toJson writes all fourteen
 * keys in a fixed order.
 */
package classifieds.yalla.model3.payment.ppv

import classifieds.yalla.features.payment.ppv.model.CampaignProductPrice
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PPVCampaignBuilderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PPVCampaignBuilderResponse>() {
    /**
     * selectName returns the position of a matched key in this list, and the when branches in
     * fromJson are numbered by that position, so adding, removing or reordering a key means
     * renumbering those branches; for example count_free_ads is 6 and lands in freeAds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "country_id",
            "category_id", "category_name", "current_micromarket", "count_free_ads",
            "prices", "durations", "discount", "discount_limit", "limit", "notification", "products")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * This one non-null Int adapter serves both currency and country_id, just as
     * nullableIntAdapter serves count_free_ads and discount and nullableLongAdapter serves
     * category_id and discount_limit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currency")
    /**
     * javaObjectType asks Moshi for the boxed Long, which can carry null, whereas the primitive
     * Long::class.java above is used for the required id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "categoryId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "categoryName")
    private val micromarketAdapter: JsonAdapter<LoyaltyMicroMarketsCategoryDTO?> = moshi.adapter(LoyaltyMicroMarketsCategoryDTO::class.java, emptySet(), "micromarket")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "freeAds")
    /**
     * Types.newParameterizedType keeps the PPVPrice element type, so Moshi can choose an element
     * adapter instead of seeing a bare List.
     */
    private val pricesAdapter: JsonAdapter<List<PPVPrice>> = moshi.adapter(Types.newParameterizedType(List::class.java, PPVPrice::class.java), emptySet(), "prices")
    private val durationsAdapter: JsonAdapter<List<PPVDuration>> = moshi.adapter(Types.newParameterizedType(List::class.java, PPVDuration::class.java), emptySet(), "durations")
    private val limitAdapter: JsonAdapter<PostingLimit?> = moshi.adapter(PostingLimit::class.java, emptySet(), "limit")
    private val notificationAdapter: JsonAdapter<CampaignNotification?> = moshi.adapter(CampaignNotification::class.java, emptySet(), "campaignNotification")
    private val productsAdapter: JsonAdapter<List<CampaignProductPrice>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CampaignProductPrice::class.java), emptySet(), "products")
    @Volatile
    private var constructor: Constructor<PPVCampaignBuilderResponse>? = null

    /**
     * Reads one JSON object: each key fills its local, is skipped when unknown, or throws on null
     * in a required field; after the object closes the locals are checked and passed to a
     * constructor. A repeated key keeps its later value, since each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): PPVCampaignBuilderResponse? {
        // A null local means the key has not been read yet, or held JSON null for a nullable
        // field; required ones are checked only after endObject.
        var id: Long? = null
        var currency: Int? = null
        var countryId: Int? = null
        var categoryId: Long? = null
        var categoryName: String? = null
        var micromarket: LoyaltyMicroMarketsCategoryDTO? = null
        var freeAds: Int? = null
        var prices: List<PPVPrice>? = null
        var durations: List<PPVDuration>? = null
        var discount: Int? = null
        var discountLimit: Long? = null
        var limit: PostingLimit? = null
        var notification: CampaignNotification? = null
        var products: List<CampaignProductPrice>? = null
        // A cleared bit marks a defaulted parameter whose value was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are consumed here to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null for id is rejected at once through unexpectedNull, which names both the
                // property and the JSON key; currency, country_id, prices and durations follow the
                // same rule.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> currency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> countryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryId", "country_id", reader)
                // Nullable fields take the delegate's result unchanged, so a JSON null and an
                // absent key both end up as null.
                3 -> categoryId = nullableLongAdapter.fromJson(reader)
                4 -> categoryName = nullableStringAdapter.fromJson(reader)
                5 -> micromarket = micromarketAdapter.fromJson(reader)
                6 -> freeAds = nullableIntAdapter.fromJson(reader)
                7 -> prices = pricesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prices", "prices", reader)
                8 -> durations = durationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durations", "durations", reader)
                9 -> discount = nullableIntAdapter.fromJson(reader)
                10 -> discountLimit = nullableLongAdapter.fromJson(reader)
                11 -> {
                    // Reading limit clears bit 11: -1 ANDed with 0xfffff7ff gives 0xfffff7ff; this
                    // happens even when the value is JSON null, because the key itself was
                    // present.
                    limit = limitAdapter.fromJson(reader); mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    notification = notificationAdapter.fromJson(reader); mask0 = mask0 and 0xffffefff.toInt()
                }
                // products declares no default, so it is not tracked in the mask; an absent key
                // just passes null to the constructor.
                13 -> products = productsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Every defaulted parameter was given, so the primary constructor can be called directly
        if (mask0 == 0xffffe7ff.toInt()) {
            return PPVCampaignBuilderResponse(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                    countryId = countryId ?: throw Util.missingProperty("countryId", "country_id", reader),
                    categoryId = categoryId,
                    categoryName = categoryName,
                    micromarket = micromarket,
                    freeAds = freeAds,
                    prices = prices ?: throw Util.missingProperty("prices", "prices", reader),
                    durations = durations ?: throw Util.missingProperty("durations", "durations", reader),
                    discount = discount,
                    discountLimit = discountLimit,
                    limit = limit,
                    campaignNotification = notification,
                    products = products
            )
        }

        // Otherwise go through the synthetic defaults constructor, passing the mask
        val localConstructor: Constructor<PPVCampaignBuilderResponse> = this.constructor ?: PPVCampaignBuilderResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java, LoyaltyMicroMarketsCategoryDTO::class.java, Int::class.javaObjectType, List::class.java, List::class.java, Int::class.javaObjectType, Long::class.javaObjectType, PostingLimit::class.java, CampaignNotification::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caches the constructor found by getDeclaredConstructor, whose parameters are the
            // fourteen properties followed by an Int mask and a DefaultConstructorMarker, so later
            // calls skip the reflection.
            this.constructor = it
        }
        // Arguments follow declaration order, then mask0, whose set bits make the defaults
        // constructor use the declared null default for limit or notification, then null for the
        // marker slot; required values are still checked before the call.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                countryId ?: throw Util.missingProperty("countryId", "country_id", reader),
                categoryId,
                categoryName,
                micromarket,
                freeAds,
                prices ?: throw Util.missingProperty("prices", "prices", reader),
                durations ?: throw Util.missingProperty("durations", "durations", reader),
                discount,
                discountLimit,
                limit,
                notification,
                products,
                mask0,
                null
        )
    }

    /**
     * Writes all fourteen keys in the same order as the options table, passing nullable values to
     * their delegate adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: PPVCampaignBuilderResponse?) {
        // This adapter never writes a null for the whole object; a null argument throws before
        // anything reaches the writer.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("currency")
        intAdapter.toJson(writer, value_.currency)
        writer.name("country_id")
        intAdapter.toJson(writer, value_.countryId)
        writer.name("category_id")
        nullableLongAdapter.toJson(writer, value_.categoryId)
        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("current_micromarket")
        micromarketAdapter.toJson(writer, value_.micromarket)
        writer.name("count_free_ads")
        nullableIntAdapter.toJson(writer, value_.freeAds)
        writer.name("prices")
        pricesAdapter.toJson(writer, value_.prices)
        writer.name("durations")
        durationsAdapter.toJson(writer, value_.durations)
        writer.name("discount")
        nullableIntAdapter.toJson(writer, value_.discount)
        writer.name("discount_limit")
        nullableLongAdapter.toJson(writer, value_.discountLimit)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.name("notification")
        notificationAdapter.toJson(writer, value_.campaignNotification)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * Gives a readable label for this adapter when it is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PPVCampaignBuilderResponse)"
    }
}
