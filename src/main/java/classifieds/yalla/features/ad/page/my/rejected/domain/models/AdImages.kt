/*
 * Bundles an ad's image list with five boolean flags. Nothing here ties any flag to the images.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

import classifieds.yalla.model3.ImageModel

data class AdImages(
    val featureButtonEnable: Boolean,
    val canFreePushUp: Boolean,
    val isAdViewCampaignEnabled: Boolean,
    val isFreedom: Boolean,
    val isIdentity: Boolean,
    val images: List<ImageModel>
)
