/*
 * Builds analytics events for ad actions and sends them through a composite analytics provider.
 * The actions covered include favorites, activation, deletion, editing, sharing, job applications,
 * reports and listing views, and a few of them are also passed to the Adjust wrapper. Each method
 * fills a string-to-string property map from optional ad fields, tracking infos, a filter's query
 * map and the lister's online status. It then wraps that map with fixed screen, category, section,
 * element and action strings in an AnalyticsEvent. Suspend methods switch to the IO dispatcher
 * before doing this, and the class keeps no state between calls besides its injected
 * collaborators.
 */
package classifieds.yalla.features.tracking.analytics

import analytics.CompositeAnalytics
import categories.model.toCategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.shared.toCategoryId
import extensions.orZero
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

/**
 * Every method builds a fresh property map, so calls need no particular order and share no data.
 */
class AdAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val adjustAnalytics: AdjustAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The filter's query map goes in first, so a tracking info with the same name as a filter key
     * overwrites it. The event is sent even when the map ends up empty.
     */
    fun trackShowStatistics(screen: String, filter: FilterModel?, optFields: AnalyticsOptFields) {
        val properties = HashMap<String, String>()
        if (filter != null) {
            properties.putAll(filter.toQueryMap())
        }
        optFields.trackingInfos?.forEach { properties[it.name] = it.value }
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "statistics", "pop_up_window", "plate", "view", eventDetails = properties)
        )
    }

    /**
     * Runs on the IO dispatcher. Adding and removing share one event shape and differ only in the
     * action string and in which extra properties are added.
     */
    suspend fun addOrRemoveFavorites(
        screen: String,
        section: String,
        isAddFavorites: Boolean,
        ad: AdModel,
        label: String? = null,
        fromScreen: String? = null,
        filter: FilterModel? = null
    ) = withContext(coroutineDispatchers.io) {
        val properties = HashMap<String, String>()
        val optFields = ad.optFields()
        // event24h is recorded only for an add and only when the ad has one, so a removal never
        // carries it.
        if (isAddFavorites && optFields.event24h != null) {
            properties["event24h"] = optFields.event24h.toString()
        }
        // last_screen is recorded only for an add made from the "ad" screen with a known source
        // screen; every other case leaves the key out.
        if (isAddFavorites && screen == "ad") {
            if (fromScreen != null) {
                properties["last_screen"] = fromScreen
            }
        }
        if (isAddFavorites) {
            optFields.trackingInfos?.forEach { properties[it.name] = it.value }
        }
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        // old_price is recorded only when both prices are known and the current price is strictly
        // lower. Equal prices or a missing price leave the key out.
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        // is_identity is always written, as the text "true" or "false", so the key is present for
        // both adds and removals.
        properties["is_identity"] = "${optFields.isIdentity}"

        // The label goes into the property map and is also passed to the event as a separate
        // argument.
        if (label != null) {
            properties["label"] = label
        }

        // The filter's query map is merged after label and old_price, so a filter key of the same
        // name replaces those values.
        if (filter != null) {
            properties.putAll(filter.toQueryMap())
            // pin_type is added only for cluster or pin filtering. A non-empty geohash gives "2",
            // and a null or empty one gives "1".
            if (filter.hasClusterOrPinFiltering()) {
                // "2" when a geohash is set, "1" otherwise
                properties["pin_type"] = if (!filter.geohash.isNullOrEmpty()) "2" else "1"
            }
        }

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen,
                "favorites",
                section,
                "button",
                if (isAddFavorites) "add_favorite" else "remove_favorite",
                label,
                optFields,
                eventDetails = if (properties.isEmpty()) null else properties
            )
        )
        // Adjust is told about the ad only on an add, and only after the main event has been
        // passed to the provider.
        if (isAddFavorites) {
            adjustAnalytics.postAd(
                ad.id.toString(),
                ad.categoryId,
                ad.title,
                ad.price,
                ad.currency
            )
        }
    }

    /**
     * The section is "ppv_bp" when isBp is true and "ppv" otherwise. The only extra property is
     * old_price.
     */
    fun trackAdActivation(optFields: AnalyticsOptFields, isBp: Boolean) {
        val properties = HashMap<String, String>()
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                "my_ad",
                if (isBp) "ppv_bp" else "ppv",
                "activate",
                "button",
                "tap",
                optFields = optFields,
                eventDetails = properties
            )
        )
    }

    /**
     * Unlike the other ad events, this one builds its optional fields from just the ad id and
     * category id. The status string is stored under "sold". For example, price 80.0 and oldPrice
     * 100.0 give old_price "100.0", while a price of 100.0 leaves the key out.
     */
    fun trackAdDeactivation(
        screen: String,
        adId: Long,
        categoryId: CategoryIdModel,
        status: String,
        price: Double?,
        oldPrice: Double?
    ) {
        val properties = HashMap<String, String>()
        properties["sold"] = status
        properties["category_id"] = categoryId.id.toString()
        properties["ad_id"] = adId.toString()
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen,
                "ad",
                "deactivate",
                "button",
                "tap",
                optFields = AnalyticsOptFields(adId = adId, categoryId = categoryId.id),
                eventDetails = properties
            )
        )
    }

    /**
     * Runs on the IO dispatcher. The only property it can carry is old_price, under the same
     * strictly-lower rule used elsewhere.
     */
    suspend fun deleteAd(screen: String, optFields: AnalyticsOptFields) = withContext(
        coroutineDispatchers.io
    ) {
        val properties = HashMap<String, String>()
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "ad", "delete", "button", "tap", optFields = optFields, eventDetails = properties)
        )
    }

    /**
     * campaign_id is added only when a campaign id is given, written as its decimal text.
     */
    fun trackEditAd(screen: String, optFields: AnalyticsOptFields, campaignId: Long? = null) {
        val properties = HashMap<String, String>()
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        if (campaignId != null) {
            properties["campaign_id"] = "$campaignId"
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "ad", "edit_ad", "button", "tap", optFields = optFields, eventDetails = properties)
        )
    }

    /**
     * Sends a fixed "my_ad" event with no property map, so only the optional fields describe the
     * ad.
     */
    fun trackFreeVasPushUp(optFields: AnalyticsOptFields) {
        analyticsProvider.trackEvent(
            AnalyticsEvent("my_ad", "free_vas", "push_up", "button", "tap", optFields = optFields)
        )
    }

    /**
     * has_resume is set first, as "Yes" or "No". A tracking info named has_resume would replace
     * it, since those infos are copied afterwards.
     */
    fun trackApplyJob(screen: String, section: String, resumeUploaded: Boolean, optFields: AnalyticsOptFields?) {
        val properties = mutableMapOf(
            "has_resume" to when (resumeUploaded) {
                true -> "Yes"
                else -> "No"
            }
        )
        optFields?.trackingInfos?.forEach { properties[it.name] = it.value }
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "apply_job", section, "button", "tap", optFields = optFields, eventDetails = properties)
        )
    }

    /**
     * Runs on the IO dispatcher and returns the event it sent, because withContext yields the
     * value of the block's last expression.
     */
    suspend fun onApplyJobViewedFromFeeds(screen: String, section: String, optFields: AnalyticsOptFields?) = withContext(
        coroutineDispatchers.io
    ) {
        val properties = HashMap<String, String>()
        optFields?.trackingInfos?.forEach { properties[it.name] = it.value }
        val event = AnalyticsEvent(
            screen,
            "apply_job",
            section,
            "button",
            "view",
            optFields = optFields,
            eventDetails = properties
        )
        analyticsProvider.trackEvent(event)
        event
    }

    /**
     * pre_filled_information holds "true" or "false". It is set before the tracking infos are
     * copied, so an info with that name would replace it.
     */
    suspend fun onGetConsultedClicked(optFields: AnalyticsOptFields, isPreFilledInformation: Boolean) = withContext(coroutineDispatchers.io) {
        val properties = HashMap<String, String>()
        properties["pre_filled_information"] = isPreFilledInformation.toString()
        optFields.trackingInfos?.forEach { properties[it.name] = it.value }
        analyticsProvider.trackEvent(
            AnalyticsEvent("ad", "contact", "consultation", "button", "tap", optFields = optFields, eventDetails = properties)
        )
    }

    /**
     * The optional fields may be null. No property map is attached.
     */
    fun trackDeepLink(optFields: AnalyticsOptFields?) {
        analyticsProvider.trackEvent(
            AnalyticsEvent("ad", "listing", "deep_link", "ad", "tap", optFields = optFields)
        )
    }

    /**
     * Sends a fixed moderation-link tap event with no optional fields and no properties.
     */
    suspend fun openAdRejectedLink(screen: String) = withContext(coroutineDispatchers.io) {
        analyticsProvider.trackEvent(AnalyticsEvent(screen, "ad", "moderation_link", "button", "tap"))
    }

    /**
     * reject_reason is added only when one is given. The Adjust create-ad call follows the main
     * event and runs whether or not a reason was given.
     */
    suspend fun openPosting(screen: String, rejectReason: String?) = withContext(coroutineDispatchers.io) {
        val properties = HashMap<String, String>()
        if (rejectReason != null) {
            properties["reject_reason"] = rejectReason
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "post", "posting", "button", "tap", eventDetails = properties)
        )
        adjustAnalytics.trackCreateAd()
    }

    /**
     * Properties are written in a fixed order: lister_status, then tracking infos, then the
     * filter's query map. Each later source replaces keys set by an earlier one.
     */
    fun trackUserProfile(
        action: String,
        filterModel: FilterModel?,
        userStatus: UserStatus?,
        trackingInfos: List<AnalyticsTrackingInfo>?,
    ) {
        val properties = HashMap<String, String>()
        if (userStatus != null) {
            // An online lister is recorded as "online". Otherwise lastVisitTime is divided by 1000
            // and written as text. An offline lister with no lastVisitTime gets no lister_status
            // at all.
            val userActivity = if (userStatus.online) {
                "online"
            } else {
                userStatus.lastVisitTime?.let {
                    (it / 1000).toString()
                }
            }
            if (userActivity != null) {
                properties["lister_status"] = userActivity
            }
        }
        trackingInfos?.forEach { properties[it.name] = it.value }
        if (filterModel != null) {
            properties.putAll(filterModel.toQueryMap())
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent("ad", "ad", "user", "profile", action, eventDetails = properties)
        )
    }

    /**
     * Runs on the IO dispatcher. Reason codes 1 to 7 map to fixed labels, so for example 4 becomes
     * "duplicate". Any other code gives an empty label, and that label is still sent both as an
     * argument and under "label".
     */
    suspend fun reportAd(reportReason: Int, optFields: AnalyticsOptFields) = withContext(coroutineDispatchers.io) {
        val label = when (reportReason) {
            1 -> "spam"
            2 -> "ad_is_overdue"
            3 -> "prohibited_goods"
            4 -> "duplicate"
            5 -> "wrong_category"
            6 -> "fraud"
            7 -> "other"
            else -> ""
        }
        val properties = mapOf("label" to label)
        analyticsProvider.trackEvent(
            AnalyticsEvent("ad", "report", "list", "reason", "select", label, optFields, eventDetails = properties)
        )
    }

    /**
     * Tracking infos are copied first, then is_identity and old_price, then the filter's query
     * map. Later keys replace earlier ones of the same name.
     */
    fun trackShare(screen: String, element: String, action: String, filterModel: FilterModel?, optFields: AnalyticsOptFields) {
        val properties = HashMap<String, String>()
        optFields.trackingInfos?.forEach { properties[it.name] = it.value }
        properties["is_identity"] = "${optFields.isIdentity}"
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        if (filterModel != null) {
            properties.putAll(filterModel.toQueryMap())
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "share", "system_button", element, action, optFields = optFields, eventDetails = properties)
        )
    }

    /**
     * Reports a screen named "ad" to the provider instead of sending an event.
     */
    fun clearAdSession() {
        analyticsProvider.trackScreen("ad")
    }

    /**
     * Reports a screen named "my_ad" to the provider instead of sending an event.
     */
    fun clearMyAdSession() {
        analyticsProvider.trackScreen("my_ad")
    }

    /**
     * With no filter, the event details are null rather than an empty map.
     */
    fun trackAllSellerItems(screen: String, filter: FilterModel?) {
        val properties = filter?.toQueryMap()
        analyticsProvider.trackEvent(
            AnalyticsEvent(screen, "all_seller_items", "user", "button", "tap", eventDetails = properties)
        )
    }

    /**
     * Sends nothing to the analytics provider; it only asks Adjust to load the fields for the ad's
     * category. optFields.categoryId must be non-null, or the !! operator throws before orZero is
     * reached.
     */
    suspend fun trackPublishAd(optFields: AnalyticsOptFields) = withContext(coroutineDispatchers.io) {
        adjustAnalytics.loadCategoryFields(optFields.categoryId!!.orZero().toCategoryId().toCategoryIdModel())
    }

    /**
     * The section is "similar_ads" or "user_ads". isImpression picks "view" or "tap" and also sets
     * both impression flags on the event.
     */
    fun trackAdListing(
        isSimilarAd: Boolean,
        isImpression: Boolean,
        optFields: AnalyticsOptFields,
        filterModel: FilterModel?,
        totalCount: Int?,
        status: UserStatus?
    ) {
        val properties = HashMap<String, String>()
        if (optFields.event24h != null) {
            properties["event24h"] = optFields.event24h.toString()
        }
        if (totalCount != null) {
            properties["total_count"] = totalCount.toString()
        }
        properties["is_identity"] = "${optFields.isIdentity}"
        val responseRate = optFields.responseRate
        if (responseRate != null) {
            properties["response_rate"] = responseRate
        }
        val responseTime = optFields.responseTime
        if (responseTime != null) {
            properties["response_time"] = responseTime
        }
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        // Tracking infos and then filter keys are merged after the fixed keys. lister_status is
        // written last, so it replaces any earlier key with that name.
        optFields.trackingInfos?.forEach { properties[it.name] = it.value }
        if (filterModel != null) {
            properties.putAll(filterModel.toQueryMap())
        }
        if (status != null) {
            val userActivity = if (status.online) {
                "online"
            } else {
                status.lastVisitTime?.let {
                    (it / 1000).toString()
                }
            }
            if (userActivity != null) {
                properties["lister_status"] = userActivity
            }
        }
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                "ad",
                "listing",
                if (isSimilarAd) "similar_ads" else "user_ads",
                "ad",
                if (isImpression) "view" else "tap",
                optFields = optFields,
                impression = isImpression,
                countImpression = isImpression,
                eventDetails = properties
            )
        )
    }

    /**
     * isPpvInfo takes priority: when it is true, the section is "ppv_info" whatever isSellingAd
     * says. Otherwise the section is "selling_ads" or "sold_ads".
     */
    fun trackListingView(
        screen: String,
        isSellingAd: Boolean,
        isImpression: Boolean,
        trackEvent24h: Boolean,
        optFields: AnalyticsOptFields,
        totalCount: Int? = null,
        status: UserStatus? = null,
        isPpvInfo: Boolean = false,
        adStatus: Int? = null
    ) {
        val properties = HashMap<String, String>()
        if (totalCount != null) {
            properties["total_count"] = totalCount.toString()
        }
        properties["is_identity"] = "${optFields.isIdentity}"
        val responseRate = optFields.responseRate
        if (responseRate != null) {
            properties["response_rate"] = responseRate
        }
        val responseTime = optFields.responseTime
        if (responseTime != null) {
            properties["response_time"] = responseTime
        }
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        if (price != null && oldPrice != null && price < oldPrice) {
            properties["old_price"] = oldPrice.toString()
        }
        // event24h is recorded only when the caller asks for it and the ad has a value.
        if (trackEvent24h && optFields.event24h != null) {
            properties["event24h"] = optFields.event24h.toString()
        }
        // ad_status is written as the integer's decimal text and only when given.
        if (adStatus != null) {
            properties["ad_status"] = adStatus.toString()
        }
        if (status != null) {
            val userActivity = if (status.online) {
                "online"
            } else {
                status.lastVisitTime?.let {
                    (it / 1000).toString()
                }
            }
            if (userActivity != null) {
                properties["lister_status"] = userActivity
            }
        }
        // Tracking infos are copied last here, so any of them can replace a fixed key such as
        // total_count or lister_status.
        optFields.trackingInfos?.forEach { properties[it.name] = it.value }
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen,
                "listing",
                if (isPpvInfo) {
                    "ppv_info"
                } else {
                    if (isSellingAd) "selling_ads" else "sold_ads"
                },
                "ad",
                if (isImpression) "view" else "tap",
                optFields = optFields,
                impression = isImpression,
                countImpression = isImpression,
                eventDetails = properties
            )
        )
    }

    companion object {
        const val DEFAULT_SIZE = 8
    }
}
