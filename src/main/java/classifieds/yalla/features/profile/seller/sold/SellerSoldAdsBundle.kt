/*
 * Parcelable controller arguments for a seller's sold-ads screen; preview mode defaults off.
 */
package classifieds.yalla.features.profile.seller.sold

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class SellerSoldAdsBundle(val userId: Long, val isPreviewMode: Boolean = false) : ControllerArgs
