package classifieds.yalla.loyalty_presentation.mapper

import loyaltydomain.LoyaltyRewards
import loyalty2.LoyaltyRewardsModel

/**
 * Copies each reward flag into the field of the same name.
 */
fun LoyaltyRewards.toRewardsModel() =
    LoyaltyRewardsModel(
        contacts = contacts,
        banner = banner,
        branding = branding,
        noCompetitors = noCompetitors,
        greetings = greetings,
        gallery = gallery,
        pro = pro,
        socialLinks = socialLinks,
        uniqueUrl = uniqueUrl,
        workHours = workHours
    )
