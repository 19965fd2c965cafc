/*
 * Converts PPVStats to and from a JSON object with thirteen snake_case keys, one per constructor
 * parameter. fromJson accepts the keys in any order through the options table and stores each
 * value in a nullable local. It also keeps a bit mask of which defaulted parameters were read;
 * only the products key clears a bit. After the object closes, each required value is checked for
 * presence. The mask then picks either the plain constructor or the Kotlin synthetic
 * default-argument constructor, which is found by reflection once and cached. toJson always writes
 * all thirteen keys in a fixed order.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class PPVStatsJsonAdapter(moshi: Moshi) : JsonAdapter<PPVStats>() {
    /**
     * The index order here is the contract with the when branches in fromJson: selectName returns
     * 0 for campaign_type up to 12 for promotion_start_date, and -1 for any other name. Inserting
     * or reordering a key shifts every later branch, and every branch would need renumbering to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign_type",
            "impressions_in_the_feed", "currency", "budget_plan_per_day", "detailed_views",
            "opened_my_phone", "messaged_me", "favorited_my_ad", "products", "reach",
            "min_reach_plan_for_today", "max_reach_plan_for_today", "promotion_start_date")

    /**
     * Requested for the non-null campaignType, so fromJson treats a null result as an error and
     * reports both the Kotlin property name and the JSON key.
     */
    private val campaignTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "campaignType")

    /**
     * One adapter, requested with the primitive long type, serves all ten Long-valued keys in both
     * directions; feedImpressions is just the label passed when it is created.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(),
            "feedImpressions")

    /**
     * Used only for currency, which is read and written as an Int rather than a Long.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(),
            "currency")

    /**
     * The element type is the boxed Integer because a generic List cannot hold primitive ints; its
     * result may be null, and fromJson passes that null through for products.
     */
    private val productsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            kotlin.collections.emptySet(), "products")

    @Volatile
    private var cachedConstructor: Constructor<PPVStats>? = null

    /**
     * Each local stays null until its key is read, so after endObject a null local means the key
     * never appeared. A key that is repeated in the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PPVStats {
        var localCampaignType: String? = null
        var localFeedImpressions: Long? = null
        var localCurrency: Int? = null
        var localBudget: Long? = null
        var localDetailViews: Long? = null
        var localCallsCount: Long? = null
        var localChatsCount: Long? = null
        var localFavoritesCounts: Long? = null
        var localProducts: List<Int>? = null
        var localReach: Long? = null
        var localMinDailyReachPlan: Long? = null
        var localMaxDailyReachPlan: Long? = null
        var localStartTime: Long? = null

        // Starts with all 32 bits set; clearing bit n records that the parameter at constructor
        // position n was read. Only products, at position 8, clears a bit: 0xfffffeff is -1 with
        // bit 8 (0x100) cleared.
        var maskAccumulation = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A matched name is consumed by selectName, so each branch reads only the value.
            when (reader.selectName(options)) {
                0 -> {
                    localCampaignType = campaignTypeAdapter.fromJson(reader)
                    // A present-but-null value is rejected here at once, which keeps it apart from
                    // an absent key; the absent case is caught only after the object ends.
                    if (localCampaignType == null) {
                        throw JsonExceptions.unexpectedNull("campaignType", "campaign_type",
                                reader)
                    }
                }
                1 -> {
                    localFeedImpressions = longAdapter.fromJson(reader)
                    if (localFeedImpressions == null) {
                        throw JsonExceptions.unexpectedNull("feedImpressions",
                                "impressions_in_the_feed", reader)
                    }
                }
                2 -> {
                    localCurrency = intAdapter.fromJson(reader)
                    if (localCurrency == null) {
                        throw JsonExceptions.unexpectedNull("currency", "currency", reader)
                    }
                }
                3 -> {
                    localBudget = longAdapter.fromJson(reader)
                    if (localBudget == null) {
                        throw JsonExceptions.unexpectedNull("budget", "budget_plan_per_day",
                                reader)
                    }
                }
                4 -> {
                    localDetailViews = longAdapter.fromJson(reader)
                    if (localDetailViews == null) {
                        throw JsonExceptions.unexpectedNull("detailViews", "detailed_views",
                                reader)
                    }
                }
                5 -> {
                    localCallsCount = longAdapter.fromJson(reader)
                    if (localCallsCount == null) {
                        throw JsonExceptions.unexpectedNull("callsCount", "opened_my_phone",
                                reader)
                    }
                }
                6 -> {
                    localChatsCount = longAdapter.fromJson(reader)
                    if (localChatsCount == null) {
                        throw JsonExceptions.unexpectedNull("chatsCount", "messaged_me",
                                reader)
                    }
                }
                7 -> {
                    localFavoritesCounts = longAdapter.fromJson(reader)
                    if (localFavoritesCounts == null) {
                        throw JsonExceptions.unexpectedNull("favoritesCounts", "favorited_my_ad",
                                reader)
                    }
                }
                8 -> {
                    // Note: This has a nullable type so don't throw from here!
                    localProducts = productsAdapter.fromJson(reader)
                    // The bit is cleared even when products is JSON null, so an explicit null
                    // reaches the constructor instead of the default value.
                    maskAccumulation = maskAccumulation and 0xfffffeff.toInt()
                }
                9 -> {
                    localReach = longAdapter.fromJson(reader)
                    if (localReach == null) {
                        throw JsonExceptions.unexpectedNull("reach", "reach", reader)
                    }
                }
                10 -> {
                    localMinDailyReachPlan = longAdapter.fromJson(reader)
                    if (localMinDailyReachPlan == null) {
                        throw JsonExceptions.unexpectedNull("minDailyReachPlan",
                                "min_reach_plan_for_today", reader)
                    }
                }
                11 -> {
                    localMaxDailyReachPlan = longAdapter.fromJson(reader)
                    if (localMaxDailyReachPlan == null) {
                        throw JsonExceptions.unexpectedNull("maxDailyReachPlan",
                                "max_reach_plan_for_today", reader)
                    }
                }
                12 -> {
                    localStartTime = longAdapter.fromJson(reader)
                    if (localStartTime == null) {
                        throw JsonExceptions.unexpectedNull("startTime",
                                "promotion_start_date", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue has to follow skipName; otherwise the reader would still sit on
                    // the unknown key's value when the loop calls hasNext again.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the presence checks, so the whole object has been
        // read when a missing key is reported.
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used.
        if (maskAccumulation == 0xfffffeff.toInt()) {
            // These checks catch keys that were absent; they also smart-cast the nullable locals
            // to the non-null types that the constructor requires.
            if (localCampaignType == null) {
                throw JsonExceptions.missingProperty("campaignType", "campaign_type", reader)
            }
            if (localFeedImpressions == null) {
                throw JsonExceptions.missingProperty("feedImpressions",
                        "impressions_in_the_feed", reader)
            }
            if (localCurrency == null) {
                throw JsonExceptions.missingProperty("currency", "currency", reader)
            }
            if (localBudget == null) {
                throw JsonExceptions.missingProperty("budget", "budget_plan_per_day", reader)
            }
            if (localDetailViews == null) {
                throw JsonExceptions.missingProperty("detailViews", "detailed_views", reader)
            }
            if (localCallsCount == null) {
                throw JsonExceptions.missingProperty("callsCount", "opened_my_phone", reader)
            }
            if (localChatsCount == null) {
                throw JsonExceptions.missingProperty("chatsCount", "messaged_me", reader)
            }
            if (localFavoritesCounts == null) {
                throw JsonExceptions.missingProperty("favoritesCounts", "favorited_my_ad", reader)
            }
            if (localReach == null) {
                throw JsonExceptions.missingProperty("reach", "reach", reader)
            }
            if (localMinDailyReachPlan == null) {
                throw JsonExceptions.missingProperty("minDailyReachPlan",
                        "min_reach_plan_for_today", reader)
            }
            if (localMaxDailyReachPlan == null) {
                throw JsonExceptions.missingProperty("maxDailyReachPlan",
                        "max_reach_plan_for_today", reader)
            }
            if (localStartTime == null) {
                throw JsonExceptions.missingProperty("startTime", "promotion_start_date", reader)
            }
            return PPVStats(
                    localCampaignType,
                    localFeedImpressions,
                    localCurrency,
                    localBudget,
                    localDetailViews,
                    localCallsCount,
                    localChatsCount,
                    localFavoritesCounts,
                    localProducts,
                    localReach,
                    localMinDailyReachPlan,
                    localMaxDailyReachPlan,
                    localStartTime
            )
        } else {
            // Some defaults are needed: go through the synthetic constructor that takes the mask.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<PPVStats>? = cachedConstructor
            // The lookup runs only on the first call that needs a default; later calls reuse the
            // cached constructor.
            if (localConstructor == null) {
                // The synthetic signature is the thirteen parameter types in order, then an Int
                // mask, then the marker class. It must mirror PPVStats's parameter list exactly,
                // or getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = PPVStats::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, List::class.java, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localConstructor
            }
            // These repeat the presence checks of the direct branch, because each branch must
            // smart-cast the locals itself before passing them on.
            if (localCampaignType == null) {
                throw JsonExceptions.missingProperty("campaignType", "campaign_type", reader)
            }
            if (localFeedImpressions == null) {
                throw JsonExceptions.missingProperty("feedImpressions",
                        "impressions_in_the_feed", reader)
            }
            if (localCurrency == null) {
                throw JsonExceptions.missingProperty("currency", "currency", reader)
            }
            if (localBudget == null) {
                throw JsonExceptions.missingProperty("budget", "budget_plan_per_day", reader)
            }
            if (localDetailViews == null) {
                throw JsonExceptions.missingProperty("detailViews", "detailed_views", reader)
            }
            if (localCallsCount == null) {
                throw JsonExceptions.missingProperty("callsCount", "opened_my_phone", reader)
            }
            if (localChatsCount == null) {
                throw JsonExceptions.missingProperty("chatsCount", "messaged_me", reader)
            }
            if (localFavoritesCounts == null) {
                throw JsonExceptions.missingProperty("favoritesCounts", "favorited_my_ad", reader)
            }
            if (localReach == null) {
                throw JsonExceptions.missingProperty("reach", "reach", reader)
            }
            if (localMinDailyReachPlan == null) {
                throw JsonExceptions.missingProperty("minDailyReachPlan",
                        "min_reach_plan_for_today", reader)
            }
            if (localMaxDailyReachPlan == null) {
                throw JsonExceptions.missingProperty("maxDailyReachPlan",
                        "max_reach_plan_for_today", reader)
            }
            if (localStartTime == null) {
                throw JsonExceptions.missingProperty("startTime", "promotion_start_date", reader)
            }
            // The mask tells the constructor to use the default for every parameter whose bit is
            // still set, which here means products when it was absent. The trailing null fills the
            // marker slot. Reflection exceptions from newInstance propagate to the caller.
            return localConstructor.newInstance(
                    localCampaignType,
                    localFeedImpressions,
                    localCurrency,
                    localBudget,
                    localDetailViews,
                    localCallsCount,
                    localChatsCount,
                    localFavoritesCounts,
                    localProducts,
                    localReach,
                    localMinDailyReachPlan,
                    localMaxDailyReachPlan,
                    localStartTime,
                    maskAccumulation,
                    null
            )
        }
    }

    /**
     * Writes the same thirteen keys that fromJson reads, in options order. Output read back by
     * fromJson therefore always supplies products and goes through the direct constructor.
     */
    override fun toJson(writer: JsonWriter, value: PPVStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_type")
        campaignTypeAdapter.toJson(writer, value.campaignType)
        writer.name("impressions_in_the_feed")
        longAdapter.toJson(writer, value.feedImpressions)
        writer.name("currency")
        intAdapter.toJson(writer, value.currency)
        writer.name("budget_plan_per_day")
        longAdapter.toJson(writer, value.budget)
        writer.name("detailed_views")
        longAdapter.toJson(writer, value.detailViews)
        writer.name("opened_my_phone")
        longAdapter.toJson(writer, value.callsCount)
        writer.name("messaged_me")
        longAdapter.toJson(writer, value.chatsCount)
        writer.name("favorited_my_ad")
        longAdapter.toJson(writer, value.favoritesCounts)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("reach")
        longAdapter.toJson(writer, value.reach)
        writer.name("min_reach_plan_for_today")
        longAdapter.toJson(writer, value.minDailyReachPlan)
        writer.name("max_reach_plan_for_today")
        longAdapter.toJson(writer, value.maxDailyReachPlan)
        writer.name("promotion_start_date")
        longAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(PPVStats); the capacity is only an initial size
     * hint for the builder.
     */
    override fun toString(): String {
        return StringBuilder(30)
                .append("GeneratedJsonAdapter(").append("PPVStats").append(')')
                .toString()
    }
}
