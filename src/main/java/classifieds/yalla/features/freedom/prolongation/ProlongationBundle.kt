/*
 * Parcelable controller arguments that carry the list of confirmation items into the prolongation
 * screen.
 */
package classifieds.yalla.features.freedom.prolongation

import classifieds.yalla.features.freedom.model.ConfirmationItemValueVM
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProlongationBundle(val list: List<ConfirmationItemValueVM>) : ControllerArgs
