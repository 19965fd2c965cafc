/*
 * Carries the name of the opening screen as controller arguments.
 */
package classifieds.yalla.features.profile.bppush

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class BPPushBundle(val fromScreen: String) : ControllerArgs {
}
