/*
 * Parcelable arguments for the input dialog; requestCode is required and routes the result, while
 * every text field may be null.
 */
package classifieds.yalla.shared.dialog.alert.input.model

import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputAlertDialogBundle(
  val extra: Extra? = null,
  val requestCode: Int,
  val title: String? = null,
  val message: String? = null,
  val editHint: String? = null,
  val buttonTitle: String? = null
) : ControllerArgs
