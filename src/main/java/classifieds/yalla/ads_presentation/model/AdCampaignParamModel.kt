/*
 * Holds one campaign parameter as a parcelable key and value pair.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdCampaignParamModel(
    val key: String,
    val value: String,
): Parcelable
