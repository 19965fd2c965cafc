/*
 * Maps a domain AdImages to AdImagesModel by passing its five flags and then its images by
 * position. The flags share one type, so any reordering still compiles but swaps their values.
 */
@file:JvmName("AdImagesModelKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdImages

fun AdImages.asPresentation() = AdImagesModel(
    featureButtonEnable,
    canFreePushUp,
    isAdViewCampaignEnabled,
    isFreedom,
    isIdentity,
    images
)
