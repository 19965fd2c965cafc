/*
 * Parcelable controller argument carrying the completeness tips shown below the screen's title
 * row.
 */
package classifieds.yalla.features.ad.page.my.recommend

import classifieds.yalla.features.ad.page.CompletenessTipItem

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class CompletenessBundle(
        val tips: List<CompletenessTipItem>) : ControllerArgs
