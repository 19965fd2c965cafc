/*
 * Maps a BusinessModel into an AdBusiness by passing its seven fields, in order, to the AdBusiness
 * constructor.
 */
package classifieds.yalla.features.feed

import classifieds.yalla.ads.domain.model.AdBusiness

fun BusinessModel.toAdBusiness() = AdBusiness(
    companyName,
    isBusinessAvatar,
    isBusiness,
    avatar,
    noCompetitorsAds,
    adContacts,
    proBadgeAvailable,
)
