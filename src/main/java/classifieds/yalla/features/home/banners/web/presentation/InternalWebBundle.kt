/*
 * Parcelable screen arguments carrying the single URL the in-app web screen loads.
 */
package classifieds.yalla.features.home.banners.web.presentation

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class InternalWebBundle(
  val url: String
) : ControllerArgs
