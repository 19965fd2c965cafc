/*
 * Parcelable arguments for the list dialog: the cells to show, a request code, and optional extra
 * data.
 */
package classifieds.yalla.shared.dialog.alert.list

import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertListDialogBundle(
        val extra: Extra? = null,
        val requestCode: Int,
        val items: List<AlertListDialogCell>) : ControllerArgs
