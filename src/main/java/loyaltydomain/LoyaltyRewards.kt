/*
 * Yes/no flags for loyalty perks; each defaults to false, so LoyaltyRewards() with no arguments
 * has every flag off.
 */
package loyaltydomain

data class LoyaltyRewards(
    val isAdditionalContacts: Boolean = false,
    val isBanner: Boolean = false,
    val isBranding: Boolean = false,
    val isCompetitorsAbsence: Boolean = false,
    val isHelloMessage: Boolean = false,
    val isPhotoGallery: Boolean = false,
    val isProIcon: Boolean = false,
    val isSocialNetworkLink: Boolean = false,
    val isUrl: Boolean = false,
    val isWorkTime: Boolean = false
)
