/*
 * Carries the isBusiness flag into the subscription info screen as parcelable controller
 * arguments.
 */
package classifieds.yalla.features.payment.ppv.controller.info

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInfoBundle(val isBusiness: Boolean) : ControllerArgs
