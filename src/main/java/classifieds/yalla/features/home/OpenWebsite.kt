/*
 * Navigates to the website screen, using whatever URL urlStorage returns at call time.
 */
package classifieds.yalla.features.home

import classifieds.yalla.features.business.bundle.WebsiteBundle
import screens.WebsiteScreen

internal suspend fun HomeFeedPresenter.openWebsite() {
    navigationRouter.navigateTo(
        WebsiteScreen(
            WebsiteBundle(
                urlStorage.getUrl()
            )
        )
    )
}
