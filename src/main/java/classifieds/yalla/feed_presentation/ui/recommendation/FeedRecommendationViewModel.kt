/*
 * View model for a recommended-ads feed whose feed behaviour comes from the injected
 * FeedInteractor through Kotlin delegation. On creation it opens a "recommended" link built from
 * the recently stored identificator.
 */
package classifieds.yalla.feed_presentation.ui.recommendation

import classifieds.yalla.shared.conductor.ui.BaseViewModel
import feed.items.FeedInteractor
import app.navigation.ScreenNavigator
import app.ads.HomeFeedApi

class FeedRecommendationViewModel(
    private val router: ScreenNavigator,
    private val userStorage: HomeFeedApi,
    private val feedRecommendationDelegate: FeedInteractor
) : BaseViewModel(), FeedInteractor by feedRecommendationDelegate {

    override fun onCreate() {
        super.onCreate()
        openLink(presenterScope, "recommended") {
            // A null result is sent as an empty value, so the key is still present.
            val identificator = userStorage.loadRecent()
            val path = "v3/ads/recommendation-by-user"
            FeedInteractor.FeedLinkAction.Segment(
                path, mapOf(
                    "vip_count" to "4", "identificator" to identificator.orEmpty()
                )
            )
        }
    }

    override fun onDestroy() {
        // Delegated refresh runs before base teardown.
        refresh()
        super.onDestroy()
    }

    /**
     * Returns to the root screen, not just the previous one.
     */
    fun navigateBack() = router.popToRoot()
}
