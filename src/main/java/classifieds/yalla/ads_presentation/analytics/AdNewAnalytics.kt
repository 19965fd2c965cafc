/*
 * Builds analytics events for ad interactions (opening or viewing ads in listings, favorites,
 * deletion, editing, profile taps, job applications, sell-faster offers) and hands them to a
 * composite tracker through trackEvent2. Each event method assembles a string map of details from
 * the ad's AnalyticsOptFields, the active filter's query map and its own arguments, then wraps it
 * in an AnalyticsEvent. Some taps and favorite additions also notify the ad-posting API, and
 * trackVas goes only to the sell-faster API. The class keeps no mutable state between calls, so
 * methods can be called in any order, and the suspend ones that use withContext do their work on
 * Dispatchers.Default.
 */
package classifieds.yalla.ads_presentation.analytics

import app.analytics.ad.toAnalyticsOptFields
import analytics.CompositeAnalytics
import categories.model.toCategoryIdModel
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.ads_presentation.model.AdUserStatusModel
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.filter_presentation.model.FilterModel
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.AdPostingApi
import common.model.Identifiable
import app.ads.SellFasterApi

/**
 * Every collaborator is injected; businessOperationProvider is read only by trackVas, and
 * getCategoryIdUseCase only by trackPublishAd.
 */
class AdNewAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val adjustAnalytics: AdPostingApi,
    private val businessOperationProvider: Identifiable,
    private val paymentsAnalyticsProvider: SellFasterApi
) {
    /**
     * Records one ad impression or tap; isView picks the "view" or "tap" action and also fills two
     * boolean slots of the event, and only taps also call updateAd.
     */
    suspend fun viewOrOpenAd(
        screen: String, isView: Boolean, ad: AdModel, filter: FilterModel,
        backButtonFeature: Boolean = false, adsTotalCount: Int? = null,
        component: String = "listing", section: String = "feed"
    ) = withContext(Dispatchers.Default) {
        val eventDetails = hashMapOf<String, String>()
        // total_count is added only when the caller supplies a count, so the map stays free of it
        // for unpaged screens.
        adsTotalCount?.let { count -> eventDetails["total_count"] = count.toString() }
        val optFields = ad.toAnalyticsOptFields()
        optFields.event24h?.let { event24h -> eventDetails["event24h"] = event24h.toString() }
        // Tracking infos are written under their own names, so a duplicate name keeps the last
        // value, and later puts such as the filter query map can overwrite them.
        optFields.trackingInfos?.forEach {
            eventDetails[it.name] = it.value
        }
        eventDetails["is_identity"] = optFields.isIdentity.toString()
        // old_price appears only when both prices exist and the price is strictly lower, e.g.
        // price 80 with oldPrice 100 records "100", while 100 against 100 records nothing.
        optFields.price?.let { price ->
            optFields.oldPrice?.let { oldPrice ->
                if (price < oldPrice) {
                    eventDetails["old_price"] = optFields.oldPrice.toString()
                }
            }
        }
        optFields.responseRate?.let { responseRate -> eventDetails["response_rate"] = responseRate }
        optFields.responseTime?.let { responseTime -> eventDetails["response_time"] = responseTime }
        // Label is the filter query rendered without its surrounding braces
        var label = if (!filter.isEmpty()) {
            // A query map printing as {a=1, b=2} yields the label "a=1, b=2".
            filter.toQueryMap().toString().replace("[{}]".toRegex(), "")
        } else {
            ""
        }
        if (backButtonFeature) {
            // The separator is appended only when the filter produced label text, so the
            // back-button case with an empty filter leaves the label empty.
            val separator = if (!filter.isEmpty()) {
                ", "
            } else {
                ""
            }
            label += separator
            eventDetails["back_button"] = true.toString()
        }
        // The filter's query map is copied in after the earlier keys, so any filter key with the
        // same name replaces the value set above.
        eventDetails.putAll(filter.toQueryMap())
        if (filter.hasClusterOrPinFiltering()) {
            // pin_type is "2" when a geohash is set and "1" otherwise, and is absent unless
            // cluster or pin filtering is active.
            eventDetails["pin_type"] = if (!filter.geohash.isNullOrEmpty()) {
                "2"
            } else {
                "1"
            }
        }
        val action = if (isView) { "view" } else { "tap" }
        // An empty details map is sent as null rather than as an empty map.
        val event = AnalyticsEvent(
            screen, component, section, "ad", action, label, optFields,
            isView, isView, eventDetails = eventDetails.takeIf { it.isNotEmpty() }
        )
        analyticsProvider.trackEvent2(event)
        if (!isView) {
            adjustAnalytics.updateAd(
                ad.id.toString(),
                ad.categoryId,
                ad.title,
                ad.price,
                ad.oldPrice,
                ad.currency
            )
        }
    }

    /**
     * Records adding or removing a favorite; several details are gathered only on add, and only an
     * add calls postAd.
     */
    suspend fun addOrRemoveFavorites(
        screen: String, section: String, isAddFavorites: Boolean, ad: AdModel, label: String? = null,
        fromScreen: String? = null, filter: FilterModel? = null
    ) = withContext(Dispatchers.Default) {
        val eventDetails = hashMapOf<String, String>()
        val optFields = ad.toAnalyticsOptFields()
        if (isAddFavorites) {
            optFields.event24h?.let { eventDetails["event24h"] = it.toString() }
        }
        // last_screen is kept only for additions made on the "ad" screen and only when fromScreen
        // is given.
        if (isAddFavorites && screen == "ad") {
            fromScreen?.let{ eventDetails["last_screen"] = it }
        }
        if (isAddFavorites) {
            optFields.trackingInfos?.forEach {
                eventDetails[it.name] = it.value
            }
        }
        optFields.price?.let { price ->
            optFields.oldPrice?.let { oldPrice ->
                if (price < oldPrice) {
                    eventDetails["old_price"] = optFields.oldPrice.toString()
                }
            }
        }
        eventDetails["is_identity"] = optFields.isIdentity.toString()
        // The label goes both into the details map and into the event's own label argument.
        label?.let { eventDetails["label"] = it }
        // Filter details and pin_type are added only when a filter is passed, using the same rules
        // as viewOrOpenAd.
        filter?.let { filter ->
            eventDetails.putAll(filter.toQueryMap())
            if (filter.hasClusterOrPinFiltering()) {
                eventDetails["pin_type"] = if (!filter.geohash.isNullOrEmpty()) {
                    "2"
                } else {
                    "1"
                }
            }
        }
        val action = if (isAddFavorites) "add_favorite" else "remove_favorite"
        val event = AnalyticsEvent(
            screen, "favorites", section, "button", action,
            label, optFields, eventDetails = eventDetails.takeIf { it.isNotEmpty() }
        )
        analyticsProvider.trackEvent2(event)
        if (isAddFavorites) {
            adjustAnalytics.postAd(ad.id.toString(), ad.categoryId, ad.title, ad.price, ad.currency)
        }
    }

    /**
     * Not suspend, so it runs on the caller's thread; is_identity is always set, so the details
     * map is never empty here.
     */
    fun trackListing(
        screen: String, isSelling: Boolean, isView: Boolean, showEvent24h: Boolean,
        optFields: AnalyticsOptFields, totalCount: Int? = null, userStatus: AdUserStatusModel? = null,
        isPpv: Boolean = false, adStatus: Int? = null
    ) {
        val eventDetails = hashMapOf<String, String>()
        totalCount?.let { count -> eventDetails["total_count"] = count.toString() }
        eventDetails["is_identity"] = optFields.isIdentity.toString()
        // Unlike viewOrOpenAd, response rate and time are converted with toString before storing.
        optFields.responseRate?.let { responseRate -> eventDetails["response_rate"] = responseRate.toString() }
        optFields.responseTime?.let { responseTime -> eventDetails["response_time"] = responseTime.toString() }
        optFields.price?.let { price ->
            optFields.oldPrice?.let { oldPrice ->
                if (price < oldPrice) {
                    eventDetails["old_price"] = optFields.oldPrice.toString()
                }
            }
        }
        // event24h is reported only when the caller asks for it through showEvent24h.
        if (showEvent24h) {
            optFields.event24h?.let { eventDetails["event24h"] = it.toString() }
        }
        adStatus?.let { eventDetails["ad_status"] = it.toString() }
        // lister_status is "online" for online users, otherwise the last visit time divided by
        // 1000.
        userStatus?.let {
            val value = if (it.online) {
                "online"
            } else {
                it.lastVisitTime.div(1000).toString()
            }
            eventDetails["lister_status"] = value
        }
        optFields.trackingInfos?.forEach {
            eventDetails[it.name] = it.value
        }
        val action = if (isView) "view" else "tap"
        // PPV takes precedence: an ad with both isPpv and isSelling set is reported under
        // "ppv_info".
        val section = when {
            isPpv -> "ppv_info"
            isSelling -> "selling_ads"
            else -> "sold_ads"
        }
        val analyticsEvent = AnalyticsEvent(
            screen, "listing", section, "ad", action, optFields = optFields,
            ignoreGA = isView, ignoreCrashlytics = isView, eventDetails = eventDetails
        )
        analyticsProvider.trackEvent2(analyticsEvent)
    }

    /**
     * Records a delete-button tap; apart from the optional old_price, the details come only from
     * optFields passed to the event.
     */
    suspend fun deleteAd(screen: String, optFields: AnalyticsOptFields) = withContext(Dispatchers.Default) {
        val eventDetails = hashMapOf<String, String>()
        optFields.price?.let { price ->
            optFields.oldPrice?.let { oldPrice ->
                if (price < oldPrice) {
                    eventDetails["old_price"] = optFields.oldPrice.toString()
                }
            }
        }
        val event = AnalyticsEvent(screen, "ad", "delete", "button", "tap",
            optFields = optFields, eventDetails = eventDetails)
        analyticsProvider.trackEvent2(event)
    }

    /**
     * Records an edit-button tap, adding campaign_id only when a campaign is given.
     */
    fun trackEditAd(screen: String, optFields: AnalyticsOptFields, campaignId: Long?) {
        val eventDetails = hashMapOf<String, String>()
        optFields.price?.let { price ->
            optFields.oldPrice?.let { oldPrice ->
                if (price < oldPrice) {
                    eventDetails["old_price"] = optFields.oldPrice.toString()
                }
            }
        }
        campaignId?.let { eventDetails["campaign_id"] = it.toString() }
        val event = AnalyticsEvent(
            screen, "ad", "edit_ad", "button",
            "tap", optFields = optFields, eventDetails = eventDetails
        )
        analyticsProvider.trackEvent2(event)
    }

    /**
     * Only the tracking infos of optFields are copied into the details; optFields itself is not
     * attached to this event.
     */
    fun trackProfileTap(screen: String, filter: FilterModel?, optFields: AnalyticsOptFields, feed: String?) {
        val eventDetails = hashMapOf<String, String>()
        filter?.toQueryMap()?.let { eventDetails.putAll(it) }
        optFields.trackingInfos?.forEach {
            eventDetails[it.name] = it.value
        }
        feed?.let { eventDetails["feed"] = it }
        val event = AnalyticsEvent(screen, "feed", "user", "profile", "tap", eventDetails = eventDetails)
        analyticsProvider.trackEvent2(event)
    }

    fun trackApplyJob(screen: String, section: String, hasResume: Boolean, fields: AnalyticsOptFields?) {
        // has_resume is always present as "Yes" or "No", and tracking infos are added only when
        // fields are given.
        val eventDetails = mutableMapOf("has_resume" to if (hasResume) { "Yes" } else { "No" })
        fields?.let {
            it.trackingInfos?.forEach { info ->
                eventDetails[info.name] = info.value
            }
        }
        val event = AnalyticsEvent(
            screen, "apply_job", section, "button", "tap",
            optFields = fields, eventDetails = eventDetails
        )
        analyticsProvider.trackEvent2(event)
    }

    /**
     * Sends no event of its own; it only calls loadCategories on the ad-posting API.
     */
    suspend fun trackAdvertiseButton() = withContext(Dispatchers.Default) {
        adjustAnalytics.loadCategories()
    }

    suspend fun trackPublishAd(optFields: AnalyticsOptFields) = withContext(Dispatchers.Default) {
        // The opt fields must carry a category id; a null one makes !! throw NullPointerException
        // before any lookup.
        val id = optFields.categoryId!!
        val category = getCategoryIdUseCase.getCategoryId(id)
        val identity = category.toCategoryIdModel()
        adjustAnalytics.loadCategoryFields(identity)
    }

    /**
     * Not wrapped in withContext, so it runs in the caller's context; section and action depend on
     * business status, PPV state and screen.
     */
    suspend fun trackVas(adModel: AdModel, fromScreen: String? = null, screen: String) {
        val isBusiness = adModel.businessModel?.isBusiness == true
        var section = if (isBusiness) { "vas_bp" } else { "vas" }
        var action = if (adModel.isPPV) { "sell_faster_update_button" } else { "sell_faster" }
        // On "my_profile" the defaults are replaced, e.g. a business ad there is sent as section
        // "ppv_bp" with action "activate" regardless of isPPV.
        if (screen == "my_profile") {
            section = if (isBusiness) { "ppv_bp" } else { "ppv" }
            action = "activate"
        }
        // A business id is sent only for business ads and is null for everyone else.
        val businessId = if (isBusiness) { businessOperationProvider.id() } else { null }
        paymentsAnalyticsProvider.sellFaster(
            screen, section = section, action = action, businessId = businessId,
            optFields = adModel.toAnalyticsOptFields(), fromScreen = fromScreen
        )
    }

    companion object
}
