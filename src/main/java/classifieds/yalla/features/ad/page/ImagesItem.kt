/*
 * Carries an ad's image list and five boolean flags, as an AppContextProvider item.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.ads_presentation.model.AdImageModel

data class ImagesItem(
        val featureButtonEnable: Boolean,
        val canFreePushUp: Boolean,
        val isAdViewCampaignEnabled: Boolean,
        val isFreedom: Boolean,
        val isIdentity: Boolean,
        val images: List<AdImageModel>
) : AppContextProvider {

    /**
     * Every instance returns 50, whatever its images or flags hold.
     */
    override fun id() = 50L
}
