/*
 * One selectable row of the list dialog: an id and the text shown for it.
 */
package classifieds.yalla.shared.dialog.alert.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertListDialogCell(
        val id: Int,
        val title: String) : Parcelable
