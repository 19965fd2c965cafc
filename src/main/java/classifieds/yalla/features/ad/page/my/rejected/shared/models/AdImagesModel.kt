/*
 * Bundles an ad's image list with five Boolean flags as one AdItem. Every field has a default, so
 * AdImagesModel() gives an empty image list with all flags false.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.model3.ImageModel
import ads2.AdItem

data class AdImagesModel(
    val featureButtonEnable: Boolean = false,
    val canFreePushUp: Boolean = false,
    val isAdViewCampaignEnabled: Boolean = false,
    val isFreedom: Boolean = false,
    val isIdentity: Boolean = false,
    val images: List<ImageModel> = ArrayList()
) : AdItem
