/*
 * Routes a finished authentication result to the destination it was started for. It checks which
 * kind of extra the bundle carries and calls the matching navigation or link-resolving method on
 * the tab-menu presenter.
 */
package classifieds.yalla.features.main

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.splash.link.EditAdLink
import classifieds.yalla.features.splash.link.deeplink.EditAdDeepLink
import classifieds.yalla.shared.navigation.bundles.auth.ChatExtra
import classifieds.yalla.shared.navigation.bundles.auth.EditAdExtra
import classifieds.yalla.shared.navigation.bundles.auth.ProfileExtra
import classifieds.yalla.shared.navigation.bundles.auth.ProfileManagementExtra
import classifieds.yalla.shared.navigation.bundles.auth.TabNavigateExtra
import classifieds.yalla.shared.navigation.bundles.auth.WalletExtra

suspend fun TabMenuPresenter.handleAuthBundle(resultData: AuthBundle) {
    // Edit-ad extras carry either an in-app link or a deep link, each with its own navigation
    // path. Tab extras select a tab by id instead of resolving a link.
    when (val extra = resultData.extra) {
        is EditAdExtra -> when (val link = extra.link) {
            is EditAdLink -> navigateToAdEdit(link)

            is EditAdDeepLink -> navigateToEditAdFromDeepLink(link)
        }

        is ChatExtra -> resolveChatLink(extra.link)

        is ProfileExtra -> resolveLinkToProfile(extra.link)

        is TabNavigateExtra -> selectTab(extra.tabId)

        is ProfileManagementExtra -> resolveProfileManagementDeepLink(extra.link)

        is WalletExtra -> resolveWalletDeepLink(extra.link)
    }
}
