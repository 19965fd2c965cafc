/*
 * Parcelable per-item limit entry: an id, a name, its LimitItem stats, and text prepared for
 * display.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcelable
import classifieds.yalla.features.profile.my.business.edit.data.api.LimitItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicFreeAdsLimitsItemVM(
    val id: Long,
    val name: String,
    val stats: List<LimitItem>,
    val adsLimitsForUI: CharSequence
) : Parcelable
