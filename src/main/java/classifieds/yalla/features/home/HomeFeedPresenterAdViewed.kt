/*
 * Records ad view analytics, adding a separate event first for ads where applying to a job is
 * available.
 */
package classifieds.yalla.features.home

import classifieds.yalla.features.feed.AdModel

internal suspend fun HomeFeedPresenter.adViewed(ad: AdModel) {
    if (ad.isApplyJobAvailable()) adAnalytics.trackEvent(
        searchSource,
        "ad",
        ad.optFields(),
    )
    // This always runs, using the current filter, current page and refresh flag.
    adAnalytics.trackAdViewed(
        searchSource,
        true,
        ad,
        loadFeedStateDispatcher.filter,
        isFeedRefreshing,
        loadFeedStateDispatcher.currentPage,
    )
}
