/*
 * Immutable display state for a profile header; with every default taken, no badge, wallet,
 * analytics, upgrade or management entry shows, text fields are empty or null, and
 * loyaltyCardShows starts at -1.
 */
package classifieds.yalla.features.profile.my

data class UserProfileVm(
        val avatar: String? = null,
        val userName: String = "",
        val responseRate: String? = null,
        val isProBadge: Boolean = false,
        val packageName: String? = null,
        val loyaltyCardShows: Int = -1,
        val showFreedomCategoriesLimits: Boolean = false,
        val showAnalytics: Boolean = false,
        val showProfileManagement: Boolean = false,
        val showUpgradeProfile: Boolean = false,
        val showWallet: Boolean = false,
        val balance: String? = null,
        val walletBadgeVisibility: Boolean = false
)
