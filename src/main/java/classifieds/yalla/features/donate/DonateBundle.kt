/*
 * Parcelable controller arguments holding the flow id that the donate presenter forwards.
 */
package classifieds.yalla.features.donate

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class DonateBundle(val flowId: Int) : ControllerArgs
