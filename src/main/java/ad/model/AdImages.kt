/*
 * Immutable holder of ad feature flags and an untyped image list, typed as AdItem.
 */
package ad.model

import ads2.AdItem

data class AdImages(
    val featureButtonEnable: Boolean,
    val canFreePushUp: Boolean,
    val isAdViewCampaignEnabled: Boolean,
    val isFreedom: Boolean,
    val isIdentity: Boolean,
    val images: List<Any?>
) : AdItem
