/*
 * Wraps a WalletDeepLink in a parcelable Extra so navigation can carry it as an argument.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import classifieds.yalla.features.splash.link.deeplink.WalletDeepLink
import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletExtra(val link: WalletDeepLink) : Extra
