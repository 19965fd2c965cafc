/*
 * Parcelable holder pairing a default free-ads limit with per-item limit entries.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicFreeAdsLimitVM(
    val default: Long,
    val models: List<DynamicFreeAdsLimitsItemVM>
) : Parcelable
