/*
 * Controller arguments that carry a base path, maps of headers and localizations, and a failed
 * payment record together.
 */
package classifieds.yalla.features.profile.my

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlutterBundle(
    val basePath: String,
    val headers: Map<String, String>,
    val localizations: Map<String, String>,
    val failPayment: FailedResponseBundle,
) : ControllerArgs
