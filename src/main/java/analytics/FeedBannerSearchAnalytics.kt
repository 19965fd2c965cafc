package analytics

import classifieds.yalla.filter_presentation.model.FilterModel

/** Tracks a feed-banner search (tap or view) with the banner's filter and label. */
interface FeedBannerSearchAnalytics {
    fun trackSearch(screenName: String, action: Boolean, filterModel: FilterModel?, monetizationKey: String?)
}
