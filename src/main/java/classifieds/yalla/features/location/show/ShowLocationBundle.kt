/*
 * Parcelable controller arguments: a toolbar title and the coordinates to show.
 */
package classifieds.yalla.features.location.show

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowLocationBundle(
    val title: String,
    val lat: Double,
    val lng: Double
) : ControllerArgs
