/*
 * Parcelable outcome that pairs the chosen cell with the extra data, if there is any.
 */
package classifieds.yalla.shared.dialog.alert.list

import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertListDialogResult(val selectedCell: AlertListDialogCell, val extra: Extra?) : Parcelable
