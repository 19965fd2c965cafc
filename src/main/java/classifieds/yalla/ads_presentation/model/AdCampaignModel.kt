/*
 * Holds one ad campaign and its list of key-value params as a Parcelable.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdCampaignModel(
    val id: Long,
    val type: String,
    val status: String,
    val params: List<AdCampaignParamModel>,
): Parcelable
