/*
 * Parcelable controller arguments that carry an optional coordinate, a request code and a
 * country-zoom flag, which is off by default.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditLocationBundle(
  val latLng: LatLng?,
  val requestCode: Int,
  val zoomToCurrentCountry: Boolean = false,
): ControllerArgs
