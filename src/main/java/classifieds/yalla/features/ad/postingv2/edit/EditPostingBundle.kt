/*
 * Parcelable Conductor arguments that open the edit screen for an ad id, with edit mode on by
 * default.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.deeplink.data.model.Link
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditPostingBundle(
  val adId: Long,
  val isEditMode: Boolean = true,
  val isActivateMode: Boolean = false,
  val link: Link? = null
) : ControllerArgs
