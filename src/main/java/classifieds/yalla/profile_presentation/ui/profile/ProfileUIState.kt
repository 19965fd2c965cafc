/*
 * Immutable data class holding what the profile screen renders: avatar, name, badges, wallet
 * balance and currency, and flags that toggle optional sections; every field has a default, so an
 * empty state needs no arguments.
 */
package classifieds.yalla.profile_presentation.ui.profile

data class ProfileUIState(
    val avatar: String? = null,
    val userName: String = "",
    val responseRate: String? = null,
    val isProBadge: Boolean = false,
    val packageName: String? = null,
    val loyaltyCardShows: Int = -1,
    val showFreedomCategoriesLimits: Boolean = false,
    val showEfficiency: Boolean = false,
    val showProfileManagement: Boolean = false,
    val showUpgradeProfile: Boolean = false,
    val isPoland: Boolean = false,
    val showWallet: Boolean = false,
    val balance: String? = null,
    val walletBadgeVisibility: Boolean = false,
    val currency: String = "",
)
