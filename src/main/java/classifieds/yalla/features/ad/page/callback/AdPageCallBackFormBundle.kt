/*
 * Parcelable Conductor controller arguments that carry the ad, plus an optional source screen name
 * and filter that both default to null.
 */
package classifieds.yalla.features.ad.page.callback

import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdPageCallBackFormBundle constructor(val ad: AdModel, val fromScreen: String? = null,
                                                val filter: FilterModel? = null) : ControllerArgs, Parcelable
