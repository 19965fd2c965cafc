/*
 * When Ukraine is the current country, decides in the given scope whether to send the user away
 * from the feed. The storage check keyed by the session value and the page-one-and-two flag must
 * both pass. The page-two flag then picks permissions over home. Otherwise nothing happens.
 */
package classifieds.yalla.features.home.delegate

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.home.HomeFeedStorage
import classifieds.yalla.features.location.CountryManager
import feed.items.FeedUkraineDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter

class FeedUkraineDelegateImpl(
    private val countryManager: CountryManager,
    private val homeFeedStorage: HomeFeedStorage,
    private val flagResolver: CompositeFlagStateResolver,
    private val multiModuleRouter: MultiModuleRouter,

): FeedUkraineDelegate {

    override fun observeUkraine(scope: CoroutineScope) {
        scope.launch {
            if (countryManager.isUkraineCurrent()) {
                // The value from DisplayInfo.sessionHash() is the key the storage check uses.
                val selectedCountry = DisplayInfo.sessionHash()
                if (homeFeedStorage.isNeedToShowSwitchToPolandBanner(selectedCountry) &&
                    flagResolver.isEnabled(FeatureFlag.IS_SWITCH_TO_POLAND_BANNER_PAGE_1_AND_2_ENABLED)
                ) {
                    // With the page-two flag on, routing goes to permissions; without it, to home.
                    if (flagResolver.isEnabled(FeatureFlag.IS_SWITCH_TO_POLAND_BANNER_PAGE_2_ENABLED)) {
                        multiModuleRouter.goToPermissions()
                    } else {
                        multiModuleRouter.goToHome()
                    }
                }
            }
        }
    }
}
