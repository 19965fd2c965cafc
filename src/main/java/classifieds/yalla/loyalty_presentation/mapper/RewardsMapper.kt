/*
 * Copies a LoyaltyRewards into a new LoyaltyRewards; mapHeader uses this for its rewards.
 */
package classifieds.yalla.loyalty_presentation.mapper

import loyaltydomain.LoyaltyRewards

/**
 * Each of the ten flags is passed through unchanged.
 */
fun LoyaltyRewards.toRewardsModel() =
    LoyaltyRewards(
        isAdditionalContacts = isAdditionalContacts,
        isBanner = isBanner,
        isBranding = isBranding,
        isCompetitorsAbsence = isCompetitorsAbsence,
        isHelloMessage = isHelloMessage,
        isPhotoGallery = isPhotoGallery,
        isProIcon = isProIcon,
        isSocialNetworkLink = isSocialNetworkLink,
        isUrl = isUrl,
        isWorkTime = isWorkTime
    )
